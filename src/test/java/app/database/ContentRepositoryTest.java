/*
 * Runs ContentRepository against a local ContentServer that serves a fresh copy of the sample
 * data, with one server, database and repository per test. reset stops polling and drops the
 * repository, Retrofit and database singletons before and after each test. start builds the
 * repository and observes its lists, while await and settle pump the main looper until a check
 * holds or a quiet period passes. Checks read LiveData values directly, along with the database
 * through db on AppDatabase.EXECUTOR, SharedPreferences and the server's recorded votes. Tests
 * rewrite server files on disk mid-test to make a new reply visible, and advance the looper clock
 * in POLL steps to drive polling.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.AppStartTest;
import app.network.RetrofitClient;

import com.lanrero.m80.R;
import com.lanrero.m80.api.ApiPassouLog;
import com.lanrero.m80.api.Nowplaying;
import com.lanrero.m80.database.AppDatabase;
import com.lanrero.m80.database.DbRadio;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.Collectors;

import androidx.core.util.Pair;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import player.PlayerState;
import radioserver.ContentServer;

/** ContentRepository against the content server stand-in (a copy of stubs/server/data per test). */
@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {

    /**
     * The content version the server reports; a first sync must store it under AppContentVersion,
     * and storing it in advance marks the stored content as current.
     */
    private static final String VERSION = "7-3.2.5";
    /**
     * The polling interval, used to move the fake clock by exactly one poll.
     */
    private static final Duration POLL = Duration.ofSeconds(15);

    private Application app;
    private Path data;
    private ContentServer server;
    private ContentRepository repo;

    @Before
    public void setUp() throws Exception {
        // Also run before each test, in case another test class left singletons behind.
        reset();
        data = AppStartTest.copySampleData();
        server = ContentServer.start(0, data);
        System.setProperty("m80.api.base", "http://127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
        // Robolectric neither creates the manifest's providers (Picasso finds its Context there) nor
        // keeps a background looper (Picasso's dispatcher) alive from one test to the next.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lanrero.m80.com.squareup.picasso");
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    @After
    public void tearDown() {
        reset();
        server.stop(); // a second stop is harmless
        System.clearProperty("m80.api.base");
    }

    private static void reset() {
        // Polling is stopped before the instance is dropped, or its posted loop would keep running
        // into the next test.
        ContentRepository old = ContentRepository.instance;
        if (old != null) old.stopAutoRefresh();
        ContentRepository.instance = null;
        RetrofitClient.retrofit = null;
        AppDatabase db = AppDatabase.INSTANCE;
        // INSTANCE is cleared before close, so the next getInstance opens a fresh database instead
        // of returning the closing one.
        AppDatabase.INSTANCE = null;
        if (db != null) db.close();
    }

    @Test
    public void firstStartLoadsAllContentIntoTheDatabaseAndStoresTheVersion() {
        // Taken before start so the stored AppContentLastUpdate can be bounded on both sides.
        long before = System.currentTimeMillis();
        start();
        await("radios", () -> list(repo.radiosLive).size() == 3);
        await("videos", () -> list(repo.videosLive).size() == 4);
        // Eleven episodes in all, each with its extra info row.
        await("episodes with infos", () -> episodes().size() == 11
                && episodes().stream().allMatch(e -> e.extraInfo != null));
        await("podcasts from the web service", () -> list(repo.podcastsLive).size() == 3
                && list(repo.podcastsLive).stream().allMatch(p -> p.getText() != null));
        await("episode info", () -> list(repo.episodeInfoLive).size() == 3);

        // Radios come out as 30, 43, 35, not sorted by id.
        assertEquals(List.of(30, 43, 35), map(list(repo.radiosLive), DbRadio::getRadioId));
        assertEquals("https://radio.example/podcasts/morning", podcast(11).getMessage());
        EpisodeWithExtraInfo first = episodes().stream().filter(e -> e.episode.getEpisodeId() == 1101).findAny().get();
        assertEquals("Morning Show: Monday wake-up", first.episode.getTitulo());
        assertEquals(1800000, first.extraInfo.getDuration());
        assertEquals("Backstage with The Neon Coast", list(repo.videosLive).get(0).getTitle());
        assertEquals(501, list(repo.videosLive).get(0).getVideoId());

        // The empty default makes a missing key fail the check.
        assertEquals(VERSION, prefs().getString("AppContentVersion", ""));
        long stored = prefs().getLong("AppContentLastUpdate", 0);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());
    }

    @Test
    public void aStoredVersionReloadsOnlyInAnotherHourOrForAnEmptyTable() throws Exception {
        while (LocalTime.now().getMinute() == 59 && LocalTime.now().getSecond() > 40) Thread.sleep(500);
        // Stored rows with old names, so a reload shows up as a changed name or count.
        db(d -> {
            d.insertRadios(new DbRadio(30, 1, "Old radio", "logo", null, "M80FM", "nowplaying.xml", null, null, null, null));
            d.insertPodcasts(new Podcast(11, null, null, new java.sql.Date(0), "Old name", 0, null));
            d.insertEpisodes(new PodcastEpisode(1101, 11, null, new java.sql.Date(0), null, null, null, "Old"));
            d.insertVideos(new MustSeeVideo(new java.sql.Date(0), null, 501, null, "Old video"));
            return null;
        });

        // same version within the hour, no empty table: nothing is loaded
        storeVersion(System.currentTimeMillis());
        start();
        await("version check", () -> VERSION.equals(repo.headerLive.getValue()));
        // Gives a load that must not happen time to land before the counts are checked.
        settle();
        await("stored content", () -> list(repo.videosLive).size() == 1 && list(repo.radiosLive).size() == 1);
        assertEquals("Old name", podcast(11).getPodcastName());

        // an empty table: only that table is loaded
        db(d -> { d.deleteVideos(); return null; });
        restart();
        await("videos", () -> list(repo.videosLive).size() == 4);
        settle();
        assertEquals("Old name", podcast(11).getPodcastName());
        assertEquals(1, list(repo.radiosLive).size());

        // another hour: podcasts and videos refresh, radios stay
        long hourAgo = System.currentTimeMillis() - 3_600_000;
        storeVersion(hourAgo);
        // The file is changed on disk so a refreshed video title can be told apart from the stored
        // one.
        Files.writeString(data.resolve("videos.xml"),
                Files.readString(data.resolve("videos.xml")).replace("Backstage with", "Backstage again with"));
        restart();
        await("podcast refresh", () -> "Morning Show".equals(podcast(11).getPodcastName()));
        await("video refresh", () -> !list(repo.videosLive).isEmpty() && list(repo.videosLive).get(0).getTitle().startsWith("Backstage again"));
        await("new episodes", () -> info(1104) != null);
        settle();
        // After the hourly refresh the radio list still holds only the stored radio.
        assertEquals(List.of("Old radio"), map(list(repo.radiosLive), DbRadio::getRadioName));
        // The refresh writes a newer AppContentLastUpdate.
        assertTrue(prefs().getLong("AppContentLastUpdate", 0) > hourAgo);
    }

    @Test
    public void aForeignKeyFailureSavesPodcastsAndEpisodesThenEachInfoAloneRecordingFailures() throws Exception {
        FirebaseCrashlytics crash = FirebaseCrashlytics.getInstance();
        // Both records are cleared so that only this sync's reports are counted.
        crash.intKeys.clear();
        crash.exceptions.clear();
        start();
        // Episode 1302 vanishes right after each insert, so its extra info fails the foreign key.
        db(d -> {
            d.getPodcastCount();
            // The trigger deletes episode 1302 right after it is inserted, so inserting its extra
            // info then fails the foreign key.
            AppDatabase.INSTANCE.a.q("CREATE TRIGGER drop1302 AFTER INSERT ON DbPodcastEpisode WHEN NEW.episodeId = 1302"
                    + " BEGIN DELETE FROM DbPodcastEpisode WHERE episodeId = 1302; END");
            return null;
        });
        await("failure reported", () -> !crash.exceptions.isEmpty());

        // The recorded exception carries the SQLite foreign-key message, compared in lower case.
        assertTrue(crash.exceptions.get(0).getMessage().toLowerCase().contains("foreign key constraint failed"));
        assertEquals(1, crash.intKeys.size());
        // Exactly one key, at index 0, names the one episode whose info failed; the other infos
        // were each saved.
        assertEquals(Integer.valueOf(1302), crash.intKeys.get("dbPodcastEpisodesExtraInfoToInsertWithError_0"));
        assertEquals("The stories behind the records.", podcast(12).getText());
        assertEquals("Top of the Decade: 1983", db(d -> d.getEpisodeById(1303)).getTitulo());
        assertNull(db(d -> d.getEpisodeById(1302)));
        for (int id : new int[] {1101, 1201, 1304})
            assertTrue("info " + id, info(id).getDuration() > 0);
        // Each saved info keeps its own duration: 1303's is 3660000 ms.
        assertEquals(3660000, info(1303).getDuration());
        assertFalse("a failed sync still ends", repo.database.syncing);
    }

    @Test
    public void pollingFetchesTheCurrentRadiosFileAndPublishesChangedItems() throws Exception {
        AtomicInteger published = new AtomicInteger();
        start();
        // Counts every value published, to show later that an equal item publishes nothing.
        repo.nowPlayingLive.observeForever(n -> published.incrementAndGet());
        await("first poll", () -> songId() == 7001);
        // The main radio's label is FM.
        assertEquals("FM", repo.nowPlayingLive.getValue().getRadioLabel());
        await("not liked", () -> repo.lastPlayedLive.getValue() != null);
        assertEquals(7001, repo.lastPlayedLive.getValue().getSongId());
        assertFalse(repo.lastPlayedLive.getValue().isLike());
        awaitNocover(); // its album image lives on media.example, which can't be reached

        // the radio's own file, a stored like
        db(d -> { d.updateSong(new SongLike(7002, true)); return null; });
        repo.setRadio(radio(43, "M80 Rock", "nowplaying_m80_rock.xml"));
        // One poll interval passes, so the next poll reads the rock radio's own file.
        shadowOf(Looper.getMainLooper()).idleFor(POLL);
        await("rock", () -> songId() == 7002);
        assertEquals("M80 Rock", repo.nowPlayingLive.getValue().getRadioLabel());
        await("liked", () -> repo.lastPlayedLive.getValue().getSongId() == 7002);
        assertTrue(repo.lastPlayedLive.getValue().isLike());

        // no file on the radio: picked by its id
        repo.setRadio(radio(35, "M80 80s", ""));
        shadowOf(Looper.getMainLooper()).idleFor(POLL);
        await("80s", () -> songId() == 7003);

        // an equal item is dropped
        int count = published.get();
        // Another poll that returns the same 7003 item must not raise the count.
        shadowOf(Looper.getMainLooper()).idleFor(POLL);
        settle();
        assertEquals(count, published.get());

        // stop: the reply in flight is dropped and no poll follows
        nowPlayingFile("nowplaying_m80_80.xml", 7004);
        repo.refreshNowPlaying();
        repo.stopAutoRefresh();
        settle();
        // Two poll intervals pass and the value is still 7003, so the reply was dropped and no
        // poll was scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(POLL.multipliedBy(2));
        settle();
        assertEquals(7003, songId());

        // only NoPlayer and PlayerPausedStream start polling again
        repo.setPlayerState(PlayerState.PlayerPlayingStream);
        shadowOf(Looper.getMainLooper()).idleFor(POLL);
        settle();
        assertEquals(7003, songId());
        repo.setPlayerState(PlayerState.PlayerPausedStream);
        await("restart on pause", () -> songId() == 7004);
        repo.stopAutoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(POLL);
        // A new song is written while polling is stopped, so the test can see NoPlayer restart it.
        nowPlayingFile("nowplaying_m80_80.xml", 7005);
        repo.setPlayerState(PlayerState.NoPlayer);
        await("restart without player", () -> songId() == 7005);
        // stopping and starting again within 15 s still leaves a single loop
        repo.stopAutoRefresh();
        repo.setPlayerState(PlayerState.PlayerPausedStream);
        assertEquals(1, queued(repo.runnable));
    }

    /**
     * Walks the main looper's pending messages through the hidden mMessages head and each
     * message's next link, counting those whose callback is this exact Runnable.
     */
    static int queued(Runnable runnable) throws Exception {
        java.lang.reflect.Field head = android.os.MessageQueue.class.getDeclaredField("mMessages");
        java.lang.reflect.Field next = android.os.Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        int count = 0;
        for (Object m = head.get(Looper.getMainLooper().getQueue()); m != null; m = next.get(m)) {
            if (((android.os.Message) m).getCallback() == runnable) count++;
        }
        return count;
    }

    @Test
    public void explicitItemsArePublishedAndStopPolling() throws Exception {
        start();
        await("first poll", () -> songId() == 7001);
        await("like state", () -> repo.lastPlayedLive.getValue() != null);
        awaitNocover();

        // Cleared so the next await sees a new cover published for the explicit item.
        repo.coverLive.setValue(null);
        // An explicit item stops polling at once and keeps the FM label; it has no song id, so the
        // like state becomes null and the cover falls back to nocover.
        repo.setNowPlayingInfo("Lena Marlowe", "", "Paper Hearts", "Pop", 200, 10, new Date());
        assertFalse(repo.autoRefreshing);
        assertEquals("Paper Hearts", repo.nowPlayingLive.getValue().getInfo().getTitle());
        assertEquals("FM", repo.nowPlayingLive.getValue().getRadioLabel());
        await("no song, no like", () -> repo.lastPlayedLive.getValue() == null);
        awaitNocover(); // no image at all

        // NoPlayer turns polling back on, so the next explicit call can be seen turning it off
        // again.
        repo.setPlayerState(PlayerState.NoPlayer);
        assertTrue(repo.autoRefreshing);
        repo.setNowPlayingFromInfo("Iron Valley", "shows/rock.jpg", "Steel Highway", "Rock", "10:00");
        assertFalse(repo.autoRefreshing);
        assertEquals("Steel Highway", repo.nowPlayingLive.getValue().getInfo().getTitle());
        // The image path is kept exactly as given, relative.
        assertEquals("shows/rock.jpg", repo.nowPlayingLive.getValue().getImagePath());

        repo.setPlayerState(PlayerState.NoPlayer);
        // The title is escaped twice: XML parsing turns &amp;amp; into &amp;, and the published
        // title has that escape undone as well, giving Rock & Roll.
        repo.loadNowPlayingXml("<nowplaying><song><id>7009</id><title>Rock &amp;amp; Roll</title></song></nowplaying>");
        assertFalse(repo.autoRefreshing);
        await("xml item", () -> songId() == 7009);
        assertEquals("Rock & Roll", repo.nowPlayingLive.getValue().getSong().getTitle());
        await("like of 7009", () -> repo.lastPlayedLive.getValue() != null && repo.lastPlayedLive.getValue().getSongId() == 7009);

        // The sleep timer reads -1 before any timer is set.
        assertEquals(Integer.valueOf(-1), repo.getSleepTimerLive().getValue());
        repo.setSleepTimer(30);
        assertEquals(Integer.valueOf(30), repo.getSleepTimerLive().getValue());
        repo.setHeader("Podcasts");
        assertEquals("Podcasts", repo.getHeaderLive().getValue());
    }

    @Test
    public void saveFavoriteSendsTheVoteAndStoresTheLikeOnlyOnAReply() throws Exception {
        start();
        await("first like state", () -> repo.lastPlayedLive.getValue() != null);

        repo.saveFavorite(7001, true);
        // The server records the vote as 1, and only after that reply does the like reach LiveData
        // and the database.
        await("vote 1", () -> Integer.valueOf(1).equals(server.votes().get(7001)));
        await("liked", () -> repo.lastPlayedLive.getValue().isLike());
        assertTrue(db(d -> d.getSongById(7001)).isLike());

        repo.saveFavorite(7001, false);
        await("vote 0", () -> Integer.valueOf(0).equals(server.votes().get(7001)));
        await("unliked", () -> !repo.lastPlayedLive.getValue().isLike());
        assertFalse(db(d -> d.getSongById(7001)).isLike());

        // With the server stopped the vote gets no reply, so the like stays false in both places.
        server.stop();
        repo.saveFavorite(7001, true);
        settle();
        assertFalse(repo.lastPlayedLive.getValue().isLike());
        assertFalse(db(d -> d.getSongById(7001)).isLike());
    }

    @Test
    public void lyricArticleAndPassouRepliesArePublished() throws Exception {
        start();
        repo.loadLyric(7001);
        repo.loadTempDeVerBody(501);
        await("lyric", () -> repo.lyricLive.getValue() != null);
        await("article", () -> repo.tempDeVerBodyLive.getValue() != null);
        assertEquals("Midnight Radio", repo.lyricLive.getValue().getTitle());
        assertEquals(501, repo.tempDeVerBodyLive.getValue().getId());

        // the log is prepared: times read, newest first
        String day = "M80_2026-12-16.xml";
        // Records are written out of order as 09:00, 11:00, 10:00, and the published log must list
        // them as 11:00, 10:00, 09:00.
        passouFile(day, "09:00", "11:00", "10:00");
        repo.getPassouLog(day);
        await("passou", () -> repo.passouLogLive.getValue() != null);
        ApiPassouLog log = repo.passouLogLive.getValue();
        // timeText holds the full stamp, for example 2026-12-16T11:00:00, whose characters 11 to
        // 15 are 11:00.
        assertEquals(List.of("11:00", "10:00", "09:00"), map(log.getRecords(), r -> r.timeText.substring(11, 16)));
        assertTrue(log.getRecords().stream().allMatch(r -> r.getTime() != null));

        // the same file within 15 s is skipped; 15 s later it is fetched again
        passouFile(day, "12:00");
        repo.getPassouLog(day);
        settle();
        assertSame(log, repo.passouLogLive.getValue());
        // lastPassou pairs the file name with its fetch time; moving that time 15 s back makes the
        // same file due again.
        repo.lastPassou = new Pair<>(day, new Date(System.currentTimeMillis() - 15_000));
        repo.getPassouLog(day);
        await("refetch", () -> repo.passouLogLive.getValue().getRecords().size() == 1);

        // a failed request does not block an immediate retry
        repo.getPassouLog("M80_2026-12-17.xml");
        settle();
        passouFile("M80_2026-12-17.xml", "08:00", "07:00");
        repo.getPassouLog("M80_2026-12-17.xml");
        await("retry", () -> repo.passouLogLive.getValue().getRecords().size() == 2);
    }

    @Test
    public void nextEpisodesAndProgressKeepStoredPositions() throws Exception {
        // Rows stored in advance: 1102 with a saved position of 5000 and duration 1, and 1199 with
        // no info row.
        db(d -> {
            d.insertPodcasts(new Podcast(11, null, null, new java.sql.Date(0), "Morning Show", 0, null));
            d.insertEpisodes(new PodcastEpisode(1101, 11, null, new java.sql.Date(0), null, null, null, "Old 1"),
                    new PodcastEpisode(1102, 11, null, new java.sql.Date(0), null, null, null, "Old 2"),
                    new PodcastEpisode(1199, 11, null, new java.sql.Date(0), null, null, null, "No info"));
            d.insertEpisodeExtraInfos(new EpisodeExtraInfo(1101, 0, 1800000), new EpisodeExtraInfo(1102, 5000, 1));
            return null;
        });
        // The version is stored as of now, so start doesn't reload podcasts over these rows.
        storeVersion(System.currentTimeMillis());
        start();

        // The rows show what this call did: 1102 is retitled but keeps its stored position and
        // duration, 1103 is added with 1950000 ms at position 0, and 1104 is not added.
        repo.loadNextEpisodes(11, 2, 3);
        await("new episode", () -> info(1103) != null);
        PodcastEpisode updated = db(d -> d.getEpisodeById(1102));
        assertEquals("Morning Show: Tuesday requests", updated.getTitulo());
        assertEquals(5000, info(1102).getCurrentPosition());
        assertEquals(1, info(1102).getDuration());
        PodcastEpisode added = db(d -> d.getEpisodeById(1103));
        assertEquals(11, added.getFkPodcastId());
        assertEquals("Morning Show: Wednesday quiz", added.getTitulo());
        assertEquals(1950000, info(1103).getDuration());
        assertEquals(0, info(1103).getCurrentPosition());
        assertNull(db(d -> d.getEpisodeById(1104)));

        // A position with a positive duration is saved, duration included.
        repo.updateProgress(1101, new Pair<>(60000, 1799000));
        await("progress", () -> info(1101).getCurrentPosition() == 60000);
        assertEquals(1799000, info(1101).getDuration());
        // A zero position, a zero duration and an episode without an info row are all ignored, so
        // 1101 keeps 60000 of 1799000 and 1199 gets no row.
        repo.updateProgress(1101, new Pair<>(0, 1800000));
        repo.updateProgress(1101, new Pair<>(70000, 0));
        repo.updateProgress(1199, new Pair<>(1000, 2000));
        settle();
        assertEquals(60000, info(1101).getCurrentPosition());
        assertEquals(1799000, info(1101).getDuration());
        assertNull(info(1199));
    }

    private void start() {
        // Every list is observed so its value is filled and kept current for getValue() in the
        // checks.
        repo = ContentRepository.initialize(app);
        for (LiveData<?> live : List.of(repo.radiosLive, repo.podcastsLive, repo.episodesLive, repo.videosLive, repo.episodeInfoLive))
            live.observeForever(x -> { });
    }

    private void restart() {
        // The database and preferences stay; only the repository is built again, as on an app
        // restart.
        repo.stopAutoRefresh();
        ContentRepository.instance = null;
        start();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    private void storeVersion(long lastUpdate) {
        // commit writes before it returns, so the repository started next reads these values.
        prefs().edit().putString("AppContentVersion", VERSION).putLong("AppContentLastUpdate", lastUpdate).commit();
    }

    private <T> T db(Function<LocalDataDao, T> work) {
        LocalDataDao dao = AppDatabase.getInstance(app).getDao();
        try {
            // Runs on AppDatabase.EXECUTOR and blocks for the result; any failure is rethrown
            // unchecked.
            return AppDatabase.EXECUTOR.submit(() -> work.apply(dao)).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private EpisodeExtraInfo info(int id) {
        return db(d -> d.getEpisodeExtraInfo(id));
    }

    private Podcast podcast(int id) {
        return db(d -> d.getPodcastById(id));
    }

    private List<EpisodeWithExtraInfo> episodes() {
        List<EpisodeWithExtraInfo> all = new ArrayList<>();
        for (PodcastWithEpisodes p : list(repo.episodesLive)) all.addAll(p.episodes);
        return all;
    }

    private int songId() {
        Nowplaying n = repo.nowPlayingLive.getValue();
        // -1 while nothing has been published yet.
        return n == null ? -1 : n.getSong().getId();
    }

    private static DbRadio radio(int id, String name, String file) {
        // Position 1 with a null stream URL and inner name; only the id, name and now-playing file
        // vary.
        return new DbRadio(id, 1, name, "logo", null, null, file, null, null, null, null);
    }

    private void nowPlayingFile(String file, int songId) throws Exception {
        // A minimal item: 7004 gives id 7004 and the title Song 7004.
        Files.writeString(data.resolve("nowplaying").resolve(file),
                "<nowplaying><song><id>" + songId + "</id><title>Song " + songId + "</title></song></nowplaying>");
    }

    private void passouFile(String file, String... times) throws Exception {
        // Each time t becomes a record stamped 2026-12-16Tt:00 and titled At t, in the order
        // given.
        StringBuilder xml = new StringBuilder("<log>");
        for (String t : times)
            xml.append("<record><time>2026-12-16T").append(t).append(":00</time><song><title>At ").append(t)
                    .append("</title></song></record>");
        Files.writeString(data.resolve("now_playing_logs").resolve(file), xml.append("</log>").toString());
    }

    private static <T> List<T> list(LiveData<List<T>> live) {
        List<T> value = live.getValue();
        // A list not yet published reads as empty, so size checks just keep waiting.
        return value == null ? List.of() : value;
    }

    private static <T, R> List<R> map(List<T> items, Function<T, R> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    /** The cover becomes the bundled nocover image; Picasso delivers after its own delays, so the clock moves. */
    private void awaitNocover() {
        await("cover", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return repo.coverLive.getValue() != null;
        });
        assertTrue(repo.coverLive.getValue().sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.nocover)));
    }

    /**
     * Runs queued main-thread work without moving the clock and then checks; it fails after 20 s
     * of real time and sleeps 20 ms between passes.
     */
    private static void await(String what, BooleanSupplier ok) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ok.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Gives replies that must not change anything the time to arrive. */
    private static void settle() {
        // Waits 800 ms of real time while still running main-thread work.
        long end = System.currentTimeMillis() + 800;
        await("settle", () -> System.currentTimeMillis() >= end);
    }
}
