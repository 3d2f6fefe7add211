/*
 * Builds database files in the first version's schema with plain SQLite, then opens them through
 * the app's DAO to check the step to version 2. A file at user_version 1 must keep its radio rows,
 * with five new columns null, and take full version-2 rows afterwards, with or without a
 * room_master_table holding an older identity hash. A file whose DbSong table differs from the
 * expected schema must fail on first use with an IllegalStateException that shows the expected and
 * found tables.
 */
package com.lanrero.m80.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** Files left by version 1 of the app open at version 2. */
public class MigrationTest extends DatabaseTestBase {

    /**
     * The version-1 radio table: six columns, keyed by radioName rather than radioId.
     */
    private static final String RADIO_V1 = "CREATE TABLE `DbRadio` (`radioId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `radioName` TEXT NOT NULL, `radioImage` TEXT NOT NULL, `streamUrl` TEXT, `innerName` TEXT, PRIMARY KEY(`radioName`))";
    /**
     * Kept apart from the other tables so a test can swap in a DbSong that does not match.
     */
    private static final String SONG = "CREATE TABLE `DbSong` (`songId` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, PRIMARY KEY(`songId`))";
    /**
     * The remaining tables in their expected form, with the episode tables cascading deletes from
     * their parents.
     */
    private static final String[] OTHER_TABLES = {
        "CREATE TABLE `DbPodcast` (`podcastId` INTEGER NOT NULL, `imageUrl` TEXT, `message` TEXT, `mostRecentEpisode` INTEGER, `podcastName` TEXT, `position` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`podcastId`))",
        "CREATE TABLE `DbPodcastEpisode` (`episodeId` INTEGER NOT NULL, `fkPodcastId` INTEGER NOT NULL, `audioFilename` TEXT, `data` INTEGER, `imageUrl` TEXT, `sinopse` TEXT, `texto` TEXT, `titulo` TEXT, PRIMARY KEY(`episodeId`), FOREIGN KEY(`fkPodcastId`) REFERENCES `DbPodcast`(`podcastId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX `index_DbPodcastEpisode_fkPodcastId` ON `DbPodcastEpisode` (`fkPodcastId`)",
        "CREATE TABLE `DbPodcastEpisodeExtraInfo` (`fkPodcastEpisodeId` INTEGER NOT NULL, `currentPosition` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`fkPodcastEpisodeId`), FOREIGN KEY(`fkPodcastEpisodeId`) REFERENCES `DbPodcastEpisode`(`episodeId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX `index_DbPodcastEpisodeExtraInfo_fkPodcastEpisodeId` ON `DbPodcastEpisodeExtraInfo` (`fkPodcastEpisodeId`)",
        "CREATE TABLE `DbTemDeVer` (`data` INTEGER, `imageUrl` TEXT, `id` INTEGER NOT NULL, `smallText` TEXT, `title` TEXT, PRIMARY KEY(`id`))",
    };

    /** Writes Albuns.db as version 1 left it: two radios, user_version 1, then extra statements. */
    private static void writeVersionOneFile(String songTable, String... extra) {
        // The path the app's database singleton opens, so the next dao() call finds this file.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("Albuns.db");
        // The databases directory may not exist yet in a fresh test application.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            db.execSQL(RADIO_V1);
            db.execSQL(songTable);
            for (String sql : OTHER_TABLES) db.execSQL(sql);
            db.execSQL("INSERT INTO DbRadio VALUES (30, 1, 'FM', 'logo-fm', 'https://stream/30', 'M80FM')");
            // Null stream URL and inner name check that nullable version-1 columns come through.
            db.execSQL("INSERT INTO DbRadio VALUES (7, 2, 'Rock', 'logo-rock', NULL, NULL)");
            // Extra statements run before the version is set, so they become part of the version-1
            // file.
            for (String sql : extra) db.execSQL(sql);
            // user_version 1 makes the next open run the migration to version 2.
            db.setVersion(1);
        } finally {
            db.close();
        }
    }

    private void assertRadiosKeptWithNewColumnsNull() throws Exception {
        assertEquals(2, (int) io(dao()::getRadioCount));
        List<DbRadio> radios = observe(dao().getRadios()).await(l -> l.size() == 2);
        // Radio 30 keeps its six version-1 values and gains five nulls; position 1 puts it first.
        assertEquals(new DbRadio(30, 1, "FM", "logo-fm", "https://stream/30", "M80FM", null, null, null, null, null).toString(),
                radios.get(0).toString());
        assertEquals("Rock", radios.get(1).getRadioName());
        assertNull(radios.get(1).getStreamUrl());
        for (DbRadio r : radios) {
            assertNull(r.getNowPlayingFile());
            assertNull(r.getNowPlayingLogFile());
            assertNull(r.getTritonBroadcasterName());
            assertNull(r.getTritonStationName());
            assertNull(r.getTritonMountName());
        }
        // The migrated file takes version-2 rows.
        io(() -> dao().insertRadios(radio(9, 3, "New")));
        // Radio 9 adds a third row beside the two migrated ones.
        assertEquals(3, (int) io(dao()::getRadioCount));
    }

    @Test
    public void versionOneFileWithoutMasterTableOpensWithItsRadiosKept() throws Exception {
        writeVersionOneFile(SONG);
        assertRadiosKeptWithNewColumnsNull();
    }

    @Test
    public void versionOneFileWithAnOlderSchemaHashOpensWithItsRadiosKept() throws Exception {
        // A master table whose hash does not match the current schema must not stop the migration.
        writeVersionOneFile(SONG, "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                "INSERT INTO room_master_table VALUES (42, '0123456789abcdef0123456789abcdef')");
        assertRadiosKeptWithNewColumnsNull();
    }

    @Test
    public void fileWhoseSchemaDoesNotMatchFailsWithTheMismatch() throws Exception {
        // DbSong with a nullable liked column in place of isLike.
        writeVersionOneFile("CREATE TABLE `DbSong` (`songId` INTEGER NOT NULL, `liked` INTEGER, PRIMARY KEY(`songId`))");
        try {
            // The mismatch surfaces on the first DAO call; io rethrows the IllegalStateException
            // itself rather than wrapped.
            io(dao()::getRadioCount);
            fail("opened a file with a wrong DbSong table");
        } catch (IllegalStateException e) {
            // The message names the table with its entity class and gives the expected schema,
            // then the found one with the wrong column.
            assertTrue(e.getMessage(), e.getMessage().contains("DbSong(com.lanrero.m80.database.DbSong).\n Expected:\n"));
            assertTrue(e.getMessage(), e.getMessage().contains(" Found:\n"));
            assertTrue(e.getMessage(), e.getMessage().contains("liked"));
        }
    }
}
