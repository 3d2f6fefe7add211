/*
 * Exercises the DAO's write methods and reads the rows back one by one on the database executor.
 * Plain inserts ignore existing keys, while update, upsert, save, delete-by-ids, replaceAll and
 * syncPodcastsAndEpisodes each change a different set of rows; the tests check what remains in
 * each table, including rows removed by foreign-key cascade. The sync test also reads the id lists
 * the DAO hands to the crash reporter as custom keys split into 1000-character pieces.
 */
package com.lanrero.m80.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.database.EpisodeExtraInfo;
import app.database.LocalDataDao;
import app.database.Podcast;
import app.database.PodcastEpisode;
import app.database.SongLike;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Writes through the app's DAO and reads the rows back. */
public class LocalDataDaoTest extends DatabaseTestBase {

    /**
     * Built per test instance against the singleton the base class reset after the previous test.
     */
    private final LocalDataDao dao = dao();

    private void assertExtraInfo(int episodeId, int position, int duration) throws Exception {
        EpisodeExtraInfo info = io(() -> dao.getEpisodeExtraInfo(episodeId));
        // Null means no extra info row for that episode.
        assertNotNull("extra info of " + episodeId, info);
        assertEquals(episodeId, info.getFkPodcastEpisodeId());
        assertEquals(position, info.getCurrentPosition());
        assertEquals(duration, info.getDuration());
    }

    private void assertEpisodes(PodcastEpisode... expected) throws Exception {
        // Checking the count first ensures no episode beyond the expected ones remains.
        assertEquals(expected.length, (int) io(dao::getEpisodeCount));
        for (PodcastEpisode e : expected) assertEquals(e, io(() -> dao.getEpisodeById(e.getEpisodeId())));
    }

    @Test
    public void podcastsEpisodesAndExtraInfosAreReadBackWithEveryField() throws Exception {
        // Only the id and a zero position are set, so every nullable column, the date included, is
        // stored and read back as null.
        Podcast noDate = new Podcast(2, null, null, null, null, 0, null);
        io(() -> {
            dao.insertPodcasts(podcast(1, 3), noDate);
            dao.insertEpisodes(episode(11, 1, 3));
            dao.insertEpisodeExtraInfos(new EpisodeExtraInfo(11, 1500, 3000));
        });
        assertEquals(podcast(1, 3), io(() -> dao.getPodcastById(1)));
        assertEquals(noDate, io(() -> dao.getPodcastById(2)));
        // The date survives the round trip with its millisecond value.
        assertEquals(day(3), io(() -> dao.getEpisodeById(11)).getDate());
        assertEpisodes(episode(11, 1, 3));
        assertExtraInfo(11, 1500, 3000);
        assertEquals(2, (int) io(dao::getPodcastCount));
        assertNull(io(() -> dao.getPodcastById(3)));

        // Inserting again keeps the stored podcast and extra info (IGNORE); updates change them.
        io(() -> {
            // Inserts ignore existing keys, so podcast(1, 9) and the new extra info are dropped.
            dao.insertPodcasts(podcast(1, 9));
            dao.insertEpisodeExtraInfos(new EpisodeExtraInfo(11, 1, 1));
        });
        assertEquals(podcast(1, 3), io(() -> dao.getPodcastById(1)));
        assertExtraInfo(11, 1500, 3000);
        io(() -> dao.updateEpisodeExtraInfos(new EpisodeExtraInfo(11, 2000, 3000)));
        assertExtraInfo(11, 2000, 3000);
    }

    @Test
    public void songLikesAreReadBack() throws Exception {
        // updateSong creates the row for an id not stored yet, and a second call flips isLike.
        io(() -> dao.updateSong(new SongLike(5, true)));
        assertTrue(io(() -> dao.getSongById(5)).isLike());
        io(() -> dao.updateSong(new SongLike(5, false)));
        SongLike song = io(() -> dao.getSongById(5));
        assertEquals(5, song.getSongId());
        assertFalse(song.isLike());
        // An unknown song id gives null.
        assertNull(io(() -> dao.getSongById(6)));
    }

    @Test
    public void upsertPodcastsInsertsNewPodcastsAndUpdatesStoredOnes() throws Exception {
        io(() -> dao.insertPodcasts(podcast(1, 1), podcast(2, 2)));
        Podcast changed = podcast(1, 5);
        changed.setPodcastName("renamed");
        // Stored podcast 1 is overwritten field for field, podcast 3 is added, and podcast 2, not
        // passed, stays as it was.
        io(() -> dao.upsertPodcasts(changed, podcast(3, 3)));
        assertEquals(changed, io(() -> dao.getPodcastById(1)));
        assertEquals(podcast(2, 2), io(() -> dao.getPodcastById(2)));
        assertEquals(podcast(3, 3), io(() -> dao.getPodcastById(3)));
    }

    @Test
    public void savePodcastsKeepsOnlyTheGivenPodcasts() throws Exception {
        io(() -> {
            dao.insertPodcasts(podcast(1, 1), podcast(2, 2));
            dao.insertEpisodes(episode(11, 1, 1), episode(21, 2, 2));
        });
        Podcast changed = podcast(2, 7);
        changed.setText("new text");
        // Podcast 1 is not in the list, so it is deleted along with its episode 11; podcast 2 is
        // updated and podcast 3 added.
        io(() -> dao.savePodcasts(changed, podcast(3, 3)));
        assertEquals(2, (int) io(dao::getPodcastCount));
        assertNull(io(() -> dao.getPodcastById(1)));
        assertEquals(changed, io(() -> dao.getPodcastById(2)));
        assertEquals(podcast(3, 3), io(() -> dao.getPodcastById(3)));
        // Podcast 2 was kept, not deleted and re-inserted: its episode is still there.
        assertEpisodes(episode(21, 2, 2));
    }

    @Test
    public void deletingAPodcastRemovesItsEpisodesAndTheirExtraInfos() throws Exception {
        io(() -> {
            dao.insertPodcasts(podcast(1, 1), podcast(2, 2));
            dao.insertEpisodes(episode(11, 1, 1), episode(12, 1, 2), episode(21, 2, 2));
            dao.insertEpisodeExtraInfos(new EpisodeExtraInfo(11, 1, 9), new EpisodeExtraInfo(21, 2, 9));
            // The ids passed are kept: podcast 1 goes, and the cascade removes episodes 11 and 12
            // and extra info 11.
            dao.deletePodcastsByIds(Collections.singletonList(2L)); // keeps 2, deletes the rest
        });
        assertEquals(1, (int) io(dao::getPodcastCount));
        assertEpisodes(episode(21, 2, 2));
        assertNull(io(() -> dao.getEpisodeExtraInfo(11)));
        assertExtraInfo(21, 2, 9);
    }

    @Test
    public void replaceAllKeepsTheOldEpisodesListedAndAddsTheNewOnes() throws Exception {
        io(() -> {
            dao.insertPodcasts(podcast(1, 1));
            dao.insertEpisodes(episode(11, 1, 1), episode(12, 1, 2), episode(13, 1, 3));
            dao.insertEpisodeExtraInfos(new EpisodeExtraInfo(11, 5, 50), new EpisodeExtraInfo(13, 7, 70));
        });
        PodcastEpisode kept = episode(11, 1, 4);
        kept.setTitulo("new title");
        // Arguments are podcasts, stored episodes to keep and update, new episodes, and new extra
        // infos.
        io(() -> dao.replaceAll(Arrays.asList(podcast(1, 8)), Arrays.asList(kept),
                Arrays.asList(episode(14, 1, 8)), Arrays.asList(new EpisodeExtraInfo(14, 0, 80))));
        assertEquals(podcast(1, 8), io(() -> dao.getPodcastById(1)));
        assertEpisodes(kept, episode(14, 1, 8));
        // Episode 11 is updated in place, so its extra info survives; episodes 12 and 13, not
        // listed, are deleted and take 13's extra info with them.
        assertExtraInfo(11, 5, 50);
        assertExtraInfo(14, 0, 80);
        assertNull(io(() -> dao.getEpisodeExtraInfo(13)));
        // The syncing flag is clear once replaceAll returns.
        assertFalse(dao.syncing);
    }

    @Test
    public void syncPodcastsAndEpisodesKeepsTheListedEpisodesAndLeavesTheIdListsWithTheCrashReporter() throws Exception {
        // Cleared first so only keys written by this sync are read.
        FirebaseCrashlytics.getInstance().stringKeys.clear();
        io(() -> {
            dao.insertPodcasts(podcast(1, 1));
            dao.insertEpisodes(episode(11, 1, 1), episode(12, 1, 2));
        });
        PodcastEpisode kept = episode(11, 1, 5);
        kept.setSinopse("changed");
        List<PodcastEpisode> toUpdate = new ArrayList<>(Arrays.asList(kept));
        // 300 ids with no stored rows, enough to push the joined id list past one 1000-character
        // key.
        for (int id = 1000; id < 1300; id++) toUpdate.add(episode(id, 1, 1)); // not stored: updates nothing
        // Episode 12, not listed, is removed; episode 11 is updated and 19 inserted.
        io(() -> dao.syncPodcastsAndEpisodes(Arrays.asList(podcast(1, 9)), toUpdate, Arrays.asList(episode(19, 1, 9))));

        assertEquals(podcast(1, 9), io(() -> dao.getPodcastById(1)));
        assertEpisodes(kept, episode(19, 1, 9));
        assertFalse(dao.updatingEpisodes);

        // "11, 1000, ..., 1299" has 2 + 300 × 4 digits plus 300 two-character separators: 1802
        // characters.
        String ids = toUpdate.stream().map(e -> String.valueOf(e.getEpisodeId())).collect(Collectors.joining(", "));
        // Keys carry the start offset of their piece: _0 holds characters 0 to 999 and _1000 the
        // remaining 802, so there is no _2000.
        String first = FirebaseCrashlytics.getInstance().stringKeys.get("dbPodcastEpisodesToUpdate_0");
        assertEquals(1000, first.length());
        assertEquals(ids, first + FirebaseCrashlytics.getInstance().stringKeys.get("dbPodcastEpisodesToUpdate_1000"));
        assertFalse(FirebaseCrashlytics.getInstance().stringKeys.containsKey("dbPodcastEpisodesToUpdate_2000"));
        // The insert list is just "19", so it fits in the _0 key.
        assertEquals("19", FirebaseCrashlytics.getInstance().stringKeys.get("dbPodcastEpisodesToInsert_0"));
        assertFalse(FirebaseCrashlytics.getInstance().stringKeys.containsKey("dbPodcastEpisodesToInsert_1000"));
    }

    @Test
    public void replaceRadiosAndReplaceVideosKeepOnlyTheNewRows() throws Exception {
        io(() -> {
            dao.replaceRadios(radio(1, 1, "A"), radio(2, 2, "B"));
            // Each replace removes every earlier row, so only radio 3 and video 3 remain.
            dao.replaceRadios(radio(3, 1, "C"));
            dao.replaceVideos(Arrays.asList(video(1, 1), video(2, 2)));
            dao.replaceVideos(Arrays.asList(video(3, 3)));
        });
        assertEquals(1, (int) io(dao::getRadioCount));
        assertEquals(1, (int) io(dao::getVideoCount));
        io(() -> {
            // With no rows, replaceRadios empties the table; replaceVideos does the same with an
            // empty list.
            dao.replaceRadios();
            dao.replaceVideos(Collections.emptyList());
        });
        assertEquals(0, (int) io(dao::getRadioCount));
        assertEquals(0, (int) io(dao::getVideoCount));
    }
}
