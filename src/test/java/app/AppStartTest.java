/*
 * Boots M80Application and HomeActivity under Robolectric against a local ContentServer that
 * serves a temporary copy of the sample data. The test drives the UI through clicks, menu picks
 * and clock advances, and await pumps the main looper until each expected text, image or state
 * appears. The static setup clears the repository, database and Retrofit singletons so they are
 * rebuilt against the server's address, and the teardown stops polling before the server goes
 * away. Screens are checked through rowText, shows and showsServerImage, and each one is passed to
 * the show hook, which LaunchSession overrides. The 1000dp-tall screen gives the home list room to
 * lay out its rows, which matters because rowText reads only rows that have a view holder.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.ContentRepository;
import app.home.HomeActivity;
import app.home.feed.HomeAdapter;
import app.network.RetrofitClient;
import app.podcast.ui.EpisodeAdapter;
import app.podcast.ui.EpisodeListActivity;
import app.podcast.ui.PodcastListActivity;
import app.podcast.ui.PodcastListAdapter;

import com.lanrero.m80.R;
import com.lanrero.m80.database.AppDatabase;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import player.PlayerState;
import player.RadioPlayer;
import radioserver.ContentServer;

/**
 * Starts the app as a user does (its Application, the launcher screen) against the content
 * server stand-in, and walks its jobs: the home feed with its images, the lyric, play, like,
 * another station and back, a podcast's episodes and the podcast grid. LaunchSession runs the
 * same walk and shows each screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = M80Application.class, qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Shared by the whole class: started once before the test and stopped after it.
     */
    static ContentServer server;
    /**
     * Root of the temporary copy the server serves; showsServerImage also reads the expected
     * images from it.
     */
    static Path data;

    @BeforeClass
    public static void startServer() throws IOException {
        // Cleared so the app builds the repository, database and Retrofit client afresh, pointed
        // at this class's server, instead of reusing ones left by an earlier test class.
        ContentRepository.instance = null;
        AppDatabase.INSTANCE = null;
        RetrofitClient.retrofit = null;
        // The main and rock stations' passou logs under today's name, as the home screen asks for them.
        data = copySampleData();
        // Today's file name is the station prefix, then the date as yyyy-MM-dd, then .xml;
        // REPLACE_EXISTING lets the copy overwrite a file when today is the sample's own day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String station : new String[] {"M80_", "M80ROCK_"}) {
            Files.copy(data.resolve("now_playing_logs/" + station + "2026-12-16.xml"),
                    data.resolve("now_playing_logs/" + station + today + ".xml"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        // Started on port 0, with the actual port read back through port() for both the API base
        // and the image host rewriting.
        server = ContentServer.start(0, data);
        System.setProperty("m80.api.base", "http://127.0.0.1:" + server.port());
    }

    /**
     * A fresh copy of the content server stand-in's sample data, free to change.
     */
    public static Path copySampleData() throws IOException {
        // Each call makes a new directory, so tests that edit files don't affect one another.
        Path data = Files.createTempDirectory("m80-data");
        Path source = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk lists a directory before its contents, so each parent exists before a
            // file is copied into it; the root relativizes to an empty path and resolves to data
            // itself.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
        }
        return data;
    }

    @AfterClass
    public static void stopServer() {
        // Polling is stopped first so that no poll runs against the server after it has stopped.
        ContentRepository.getInstance().stopAutoRefresh();
        ContentRepository.instance = null;
        AppDatabase.INSTANCE = null;
        RetrofitClient.retrofit = null;
        server.stop();
    }

    /**
     * What a screen shows; the launcher session prints it and writes a screenshot.
     */
    protected void show(String name, Activity activity) {
    }

    /**
     * One long walk, because later steps depend on earlier state: the song liked at home, the
     * station switched, and the podcast tile opened.
     */
    @Test
    public void appStartsAndEachScreenDoesItsJob() throws Exception {
        // A Picasso left from an earlier test has lost its dispatcher thread. The new one loads as the
        // device's network would: the image hosts' requests reach the content server, same path.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // Requests to media.example or radio.example go over http to the local server with the
        // same path, so a cover at media.example/upload/album/neon_coast_radio.jpg is served from
        // data's upload/album folder; requests to any other host pass through unchanged.
        OkHttpClient images = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            boolean imageHost = url.host().equals("media.example") || url.host().equals("radio.example");
            return chain.proceed(!imageHost ? chain.request() : chain.request().newBuilder()
                    .url(url.newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build()).build());
        }).build();
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .downloader(new OkHttp3Downloader(images)).build());
        // Every source prepares as a 180 s file after a 200 ms delay, so RadioPlayer's prepared
        // listener runs and a Playing state can be reached.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 200));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A couple of poll cycles, content sync and the passou log.
        await(() -> rowText(home.list, 0).contains("Midnight Radio") && rowText(home.list, 1).contains("10:58")
                && rowText(home.list, 5).contains(" "));
        // Two 15 s clock advances, after which row 0 must mention The Neon Coast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        await(() -> home.adapter.podcasts != null && home.adapter.podcasts.size() == 3);
        assertTrue(rowText(home.list, 0).contains("The Neon Coast"));
        // Positions 0 and 4 must hold these holder types, or the casts fail.
        HomeAdapter.PlayerViewHolder player = (HomeAdapter.PlayerViewHolder) home.list.findViewHolderForAdapterPosition(0);
        HomeAdapter.PodcastsViewHolder tiles = (HomeAdapter.PodcastsViewHolder) home.list.findViewHolderForAdapterPosition(4);
        await(() -> showsServerImage(player.coverImage, "upload/album/neon_coast_radio.jpg")
                && showsServerImage(tiles.firstButton, "upload/podcasts/show1_ep1-square.jpg"));
        show("home", home);

        player.lyricButton.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String lyric = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The lyric reaches the dialog with a line break between verses and with no markup left,
        // which the absence of < checks.
        assertTrue(lyric, lyric.contains("verse one: the dial glows late at night\nSample lyric, verse two") && !lyric.contains("<"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        player.playButton.performClick();
        // Waits for the state RadioPlayer reports once the 200 ms preparation ends, then for the
        // button's icon to follow it.
        await(() -> ContentRepository.getInstance().getPlayerStateLive().getValue() == PlayerState.PlayerPlayingStream);
        await(() -> shows(player.playButton, R.drawable.btn_pause_small));
        player.likeButton.performClick();
        await(() -> home.adapter.liked && shows(player.likeButton, R.drawable.btn_like_red_small));
        // Read on AppDatabase.EXECUTOR and waited for with get(); the like must be stored, and the
        // server must have counted one vote for 7001.
        assertTrue(AppDatabase.EXECUTOR.submit(() -> ContentRepository.getInstance().database.getSongById(7001)).get().isLike());
        assertEquals(Integer.valueOf(1), server.votes().get(7001));
        show("home-playing-liked", home);

        // The menu offers the stations; the rock station's song and ten rows come with the next poll.
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        // This check fixes the menu order as index 0 Podcasts, 1 M80 FM, 2 M80 Rock, 3 M80 80s;
        // the clicks below use indexes 2 and 1.
        assertEquals("Podcasts M80 FM M80 Rock M80 80s", Stream.of(0, 1, 2, 3).map(i -> menu.getItem(i).getTitle()).collect(Collectors.joining(" ")));
        shadowOf(home).clickMenuItem(menu.getItem(2).getItemId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The rock feed has ten rows against the main feed's six; its last row is checked in full
        // to pin the column order of a passou record.
        await(() -> home.adapter.getItemCount() == 10 && rowText(home.list, 0).contains("Steel Highway")
                && showsServerImage(player.coverImage, "upload/album/iron_valley_steel.jpg")
                && rowText(home.list, 9).equals("09:04 | Copper Tide | Hollow Pines"));
        show("home-rock", home);
        ((HomeAdapter.PassouViewHolder) home.list.findViewHolderForAdapterPosition(1)).viewAllButton.performClick();
        // The view-all dialog ends with the same 09:04 record, with its two texts in the other
        // order around a dash.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("09:04  Hollow Pines - Copper Tide\n"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        player.playButton.performClick();
        // home.radios index 1 is the rock radio, so the player must have started that stream
        // afresh instead of toggling the earlier one.
        await(() -> RadioPlayer.getInstance().url.equals(home.radios.get(1).getStreamUrl()) && RadioPlayer.getInstance().prepared
                && ContentRepository.getInstance().getPlayerStateLive().getValue() == PlayerState.PlayerPlayingStream);
        shadowOf(home).clickMenuItem(menu.getItem(1).getItemId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Back on the main station the feed returns to six rows with its own song and passou time.
        await(() -> home.adapter.getItemCount() == 6 && rowText(home.list, 0).contains("Midnight Radio")
                && rowText(home.list, 1).contains("10:58"));

        ((HomeAdapter.PodcastsViewHolder) home.list.findViewHolderForAdapterPosition(4)).firstButton.performClick();
        // Robolectric records the started Intent without opening the screen, so the test builds
        // EpisodeListActivity from that Intent.
        Intent open = shadowOf(home).getNextStartedActivity();
        EpisodeListActivity episodes = Robolectric.buildActivity(EpisodeListActivity.class, open).setup().get();
        await(() -> episodes.adapter.getItemCount() > 1 && rowText(episodes.list, 0).contains(" ")
                && showsServerImage(((EpisodeAdapter.EpisodeViewHolder) episodes.list.findViewHolderForAdapterPosition(0)).coverImage,
                "upload/podcasts/show1-square.jpg"));
        // The opened list must belong to the podcast of the first tile's episode.
        assertEquals(home.adapter.podcasts.get(0).episode.getFkPodcastId(), episodes.adapter.getPodcastData().podcast.getPodcastId());
        show("episodes", episodes);

        PodcastListActivity grid = Robolectric.buildActivity(PodcastListActivity.class).setup().get();
        // The grid is its own activity, started directly; its adapter must hold two items, and
        // item 1's first button must show the third show's image.
        await(() -> grid.adapter.getItemCount() == 2 && showsServerImage(((PodcastListAdapter.PodcastListViewHolder)
                grid.list.findViewHolderForAdapterPosition(1)).firstButton, "upload/podcasts/show3-square.jpg"));
        show("podcasts", grid);
    }

    /**
     * Whether the view shows that drawable's picture.
     */
    public static boolean shows(android.widget.ImageView view, int drawable) {
        // Compares pixels through sameAs against the resource decoded afresh; a drawable that
        // isn't a BitmapDrawable, or no drawable at all, gives false.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), drawable));
    }

    /**
     * Whether the view shows the content server's image at that path (told by a corner's colour).
     */
    static boolean showsServerImage(android.widget.ImageView view, String path) throws IOException {
        byte[] served = Files.readAllBytes(data.resolve(path));
        // The served file is decoded from the test's copy and only pixel (1, 1) is compared, so
        // the check relies on the sample images differing at that pixel.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1)
                == BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(1, 1);
    }

    /**
     * Pumps the main looper until the condition holds, for at most 20 s of real time.
     */
    public static void await(java.util.concurrent.Callable<Boolean> condition) {
        // Each pass moves the looper clock 100 ms and then sleeps 50 ms of real time for
        // background threads, so ten passes advance the clock one second. A condition that throws,
        // such as a failed cast, ends the wait at once with an AssertionError.
        long end = System.currentTimeMillis() + 20_000;
        try {
            while (System.currentTimeMillis() < end) {
                // The clock moves too, for the image loader's batched deliveries.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (condition.call()) return;
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met in 20 s");
    }

    /**
     * The visible texts of one row of a list, joined with " | ".
     */
    public static String rowText(RecyclerView list, int position) {
        // A row without a view holder, such as one not laid out, gives an empty string instead of
        // an error.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        List<String> texts = new ArrayList<>();
        if (holder != null) collectTexts(holder.itemView, texts);
        return String.join(" | ", texts);
    }

    static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree and empty texts are skipped, so the joined
        // string holds only visible text, in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
