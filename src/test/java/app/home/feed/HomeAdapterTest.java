package app.home.feed;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.database.MustSeeVideo;
import app.database.PodcastEpisode;
import app.database.PodcastWithEpisode;
import com.lanrero.m80.R;
import com.lanrero.m80.api.ApiPassouLog;
import com.lanrero.m80.api.Nowplaying;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.sql.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import player.PlayerState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAdapterTest {
    private final List<List<Object>> calls = new ArrayList<>();
    private final HomeAdapter adapter = new HomeAdapter((HomeAdapter.HomeListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{HomeAdapter.HomeListener.class}, (p, m, args) -> {
                List<Object> call = new ArrayList<>(List.of(m.getName()));
                call.addAll(Arrays.asList(args));
                return calls.add(call) ? null : null;
            }));

    private static Nowplaying np(String label, int songId, int lyric, String title, String artist) {
        Nowplaying n = new Nowplaying();
        n.radioLabel = label;
        n.song.id = songId;
        n.song.lyric = lyric;
        n.song.title = title;
        n.song.artist.name = artist;
        n.artist = new Nowplaying.Artist();
        n.artist.name = "Manhãs";
        n.info.artist = "info artist";
        n.info.title = "info title";
        return n;
    }

    /** A passou record at 2026-03-05 hhmmss; artist null means no song. */
    private static ApiPassouLog.ApiPassouLogRecord rec(String hhmmss, String artist, String title, String preview) {
        ApiPassouLog.ApiPassouLogRecord r = new ApiPassouLog.ApiPassouLogRecord();
        r.timeText = "2026-03-05T" + hhmmss;
        r.prepare();
        if (artist != null) {
            r.song = new ApiPassouLog.Song();
            r.song.artist = new ApiPassouLog.Artist();
            r.song.artist.name = artist;
            r.song.title = title;
            r.song.preview = preview;
        }
        r.info = new ApiPassouLog.Info();
        r.info.artist = "ia " + hhmmss;
        r.info.title = "it " + hhmmss;
        return r;
    }

    private static String text(TextView... views) {
        StringBuilder s = new StringBuilder();
        for (TextView v : views) s.append(v.getText()).append('|');
        return s.toString();
    }

    @Test
    public void mainStationFeedShowsPlayerThreePassouRowsPodcastsAndVideos() throws Exception {
        RecyclerView list = Host.show(adapter);
        Nowplaying now = np("M80 FM", 7, 1, "Take On Me", "a-ha");
        adapter.setPlayerState(PlayerState.PlayerPlayingStream);
        adapter.setNowplaying(now);
        adapter.setPassouRecords(new ArrayList<>(List.of(rec("09:00:00", "A9", "S9", null),
                rec("14:05:09", "A14", "S14", "p.mp3"), rec("11:30:00", "A11", "S11", null), rec("12:00:59", "A12", "S12", null))));
        List<PodcastWithEpisode> podcasts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            PodcastWithEpisode p = new PodcastWithEpisode();
            p.episode = new PodcastEpisode(i, i, "a", new Date((i * 3 % 5) * 86_400_000L), "/Img/Show" + i + ".JPG", "", "", "E" + i);
            podcasts.add(p);
        }
        adapter.setPodcasts(podcasts);
        List<MustSeeVideo> videos = new ArrayList<>();
        for (int i = 0; i < 3; i++) videos.add(new MustSeeVideo(new Date(0), "/v/" + i + ".jpg", i, "", "Video " + i));
        adapter.setVideos(videos);
        Host.settle(list);

        assertEquals(6, list.getChildCount());
        HomeAdapter.PlayerViewHolder player = Host.row(list, 0);
        assertEquals("Take On Me|a-ha|Manhãs|NO AR|", text(player.songNameText, player.artistNameText, player.showNameText, player.radioNameText));
        assertEquals(VISIBLE, player.lyricButton.getVisibility());
        assertEquals(VISIBLE, player.likeButton.getVisibility());
        Host.assertIcon(R.drawable.btn_pause_small, player.playButton);
        Host.assertIcon(R.drawable.btn_like_small, player.likeButton);

        String[] passou = {"14:05|A14|S14|", "12:00|A12|S12|", "11:30|A11|S11|"};
        for (int r = 1; r <= 3; r++) {
            HomeAdapter.PassouViewHolder row = Host.row(list, r);
            assertEquals(passou[r - 1], text(row.hourText, row.artistText, row.songText));
            assertEquals(r == 1 ? VISIBLE : GONE, row.passouText.getVisibility());
            assertEquals(r == 1 ? VISIBLE : GONE, row.viewAllButton.getVisibility());
            assertEquals(r == 3 ? VISIBLE : GONE, row.dividerLine.getVisibility());
        }

        // newest episode first: dates 0,3,1,4,2 days -> Show3, Show1, Show4, Show2 (Show0 left out)
        HomeAdapter.PodcastsViewHolder tiles = Host.row(list, 4);
        ImageButton[] buttons = {tiles.firstButton, tiles.secondButton, tiles.thirdButton, tiles.fourthButton};
        int[] shown = {3, 1, 4, 2};
        for (int i = 0; i < 4; i++) {
            assertEquals("https://media.example/img/show" + shown[i] + "-square.jpg", Host.url(buttons[i]));
            buttons[i].performClick();
            assertEquals(List.of("onPodcastClick", podcasts.get(i)), calls.remove(0));
            assertEquals(shown[i], podcasts.get(i).episode.getEpisodeId());
        }
        HomeAdapter.VideosViewHolder clips = Host.row(list, 5);
        assertEquals("Video 0|Video 1|", text(clips.firstTitle, clips.secondTitle));
        ImageButton[] clipButtons = {clips.firstButton, clips.secondButton};
        for (int i = 0; i < 2; i++) {
            assertEquals("https://media.example/v/" + i + ".jpg", Host.url(clipButtons[i]));
            clipButtons[i].performClick();
            assertEquals(List.of("onVideoClick", videos.get(i)), calls.remove(0));
        }
    }
}
