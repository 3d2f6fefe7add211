package app.home.feed;

import static android.view.View.*;
import static org.junit.Assert.*;

import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import app.database.*;
import com.lanrero.m80.R;
import com.lanrero.m80.api.*;
import java.lang.reflect.Proxy;
import java.sql.Date;
import java.util.*;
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
        calls.add(new ArrayList<>(List.of(m.getName())));
        if (args != null) calls.get(calls.size() - 1).addAll(List.of(args));
        return null;
      }));

  private static Nowplaying np(String label, int songId, String title, String artist) {
    Nowplaying n = new Nowplaying();
    n.radioLabel = label;
    n.song.id = n.song.lyric = songId;
    n.song.title = title;
    n.song.artist.name = artist;
    n.artist = new Nowplaying.Artist();
    n.artist.name = "Manhãs";
    n.info.artist = "info artist";
    n.info.title = "info title";
    return n;
  }

  /** Record of 2026-03-05 at hhmmss (info "ia/it hhmmss"); a null artist means no song. */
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
  public void mainStationShowsPlayerThreePassouRowsPodcastsAndVideos() throws Exception {
    RecyclerView list = Host.show(adapter);
    adapter.setPlayerState(PlayerState.PlayerPlayingStream);
    adapter.setNowplaying(np("M80 FM", 7, "Take On Me", "a-ha"));
    adapter.setPassouRecords(new ArrayList<>(List.of(rec("09:00:00", "A9", "S9", null),
        rec("14:05:09", "A14", "S14", null), rec("11:30:00", "A11", "S11", null), rec("12:00:59", "A12", "S12", null))));
    List<PodcastWithEpisode> podcasts = new ArrayList<>();
    for (int i = 0; i < 5; i++) { // dated 0, 3, 1, 4, 2 days: newest first is 3, 1, 4, 2 (0 left out)
      podcasts.add(new PodcastWithEpisode());
      podcasts.get(i).episode = new PodcastEpisode(i, i, "", new Date(i * 3 % 5 * 86_400_000L), "/Img/Show" + i + ".JPG", "", "", "");
    }
    adapter.setPodcasts(podcasts);
    List<MustSeeVideo> videos = new ArrayList<>();
    for (int i = 0; i < 3; i++) videos.add(new MustSeeVideo(new Date(0), "/v/" + i + ".jpg", i, "", "Video " + i));
    adapter.setVideos(videos);
    Host.settle();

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
    HomeAdapter.PodcastsViewHolder tiles = Host.row(list, 4);
    HomeAdapter.VideosViewHolder clips = Host.row(list, 5);
    ImageButton[] buttons = {tiles.firstButton, tiles.secondButton, tiles.thirdButton, tiles.fourthButton, clips.firstButton, clips.secondButton};
    int[] shown = {3, 1, 4, 2};
    for (int i = 0; i < 6; i++) {
      assertEquals(i < 4 ? "https://media.example/img/show" + shown[i] + "-square.jpg" : "https://media.example/v/" + (i - 4) + ".jpg", Host.url(buttons[i]));
      buttons[i].performClick();
      assertEquals(i < 4 ? List.of("onPodcastClick", podcasts.get(i)) : List.of("onVideoClick", videos.get(i - 4)), calls.remove(0));
      if (i < 4) assertEquals(shown[i], podcasts.get(i).episode.getEpisodeId());
    }
    assertEquals("Video 0|Video 1|", text(clips.firstTitle, clips.secondTitle));
  }

  @Test
  public void anotherStationShowsNinePassouRowsFallingBackToTheInfo() throws Exception {
    RecyclerView list = Host.show(adapter);
    adapter.setNowplaying(np("M80 Rock", 1, "t", "a"));
    Host.settle();
    assertEquals(10, list.getChildCount());
    assertEquals("|||", text(((HomeAdapter.PassouViewHolder) Host.row(list, 9)).hourText)); // no records yet
    List<ApiPassouLog.ApiPassouLogRecord> records = new ArrayList<>();
    for (int i = 1; i <= 9; i++) records.add(rec("0" + i + ":00:00", i == 8 ? null : i == 7 ? "" : "A" + i, i == 7 ? "" : "S" + i, i == 9 ? "p" : null));
    adapter.setPassouRecords(records);
    Host.settle();
    for (int r = 1; r <= 9; r++) {
      HomeAdapter.PassouViewHolder row = Host.row(list, r);
      String t = "0" + (10 - r) + ":00";
      assertEquals(t + (r == 2 || r == 3 ? "|ia " + t + ":00|it " + t + ":00|" : "|A" + (10 - r) + "|S" + (10 - r) + "|"), text(row.hourText, row.artistText, row.songText));
      assertEquals(r == 1 ? VISIBLE : GONE, row.previewButton.getVisibility());
      assertEquals(r == 1 ? VISIBLE : GONE, row.passouText.getVisibility());
      assertEquals(r == 9 ? VISIBLE : GONE, row.dividerLine.getVisibility());
    }
    ((HomeAdapter.PassouViewHolder) Host.row(list, 1)).previewButton.performClick();
    assertEquals(List.of("onPreviewClick", records.get(0), 1), calls.get(0));

    adapter.setNowplaying(np("fm", 1, "t", "a"));
    Host.settle();
    assertEquals(6, list.getChildCount());
    assertTrue(Host.row(list, 4) instanceof HomeAdapter.PodcastsViewHolder);
    assertTrue(Host.row(list, 5) instanceof HomeAdapter.VideosViewHolder);
  }

  @Test
  public void likeStateAndShowPayloadsRedrawOnlyTheirViews() throws Exception {
    RecyclerView list = Host.show(adapter);
    adapter.setPlayerState(PlayerState.PlayerPlayingStream);
    adapter.setNowplaying(np("M80 FM", 7, "Take On Me", "a-ha"));
    Host.settle();
    HomeAdapter.PlayerViewHolder p = Host.row(list, 0);
    Host.assertIcon(R.drawable.btn_pause_small, p.playButton);
    Host.assertIcon(R.drawable.btn_like_small, p.likeButton);

    p.songNameText.setText("x");
    p.playButton.setImageDrawable(null);
    adapter.updateLiked(7, true);
    Host.settle();
    Host.assertIcon(R.drawable.btn_like_red_small, p.likeButton);
    adapter.updateLiked(8, false); // another song: ignored
    Host.settle();
    Host.assertIcon(R.drawable.btn_like_red_small, p.likeButton);
    assertEquals("x", p.songNameText.getText().toString());
    assertNull(p.playButton.getDrawable());

    p.likeButton.setImageDrawable(null);
    adapter.setPlayerState(PlayerState.PlayerBufferingStream);
    Host.settle();
    assertEquals(VISIBLE, p.loadingBar.getVisibility());
    Host.assertIcon(R.drawable.btn_play_small, p.playButton);
    assertEquals("x", p.songNameText.getText().toString());
    assertNull(p.likeButton.getDrawable());

    p.loadingBar.setVisibility(GONE);
    p.playButton.setImageDrawable(null);
    adapter.setNowplaying(np("m80 fm", 0, "", null)); // no id, lyric, title, artist: info instead
    Host.settle();
    assertEquals("info title|info artist|Manhãs|NO AR|", text(p.songNameText, p.artistNameText, p.showNameText, p.radioNameText));
    assertEquals(INVISIBLE, p.lyricButton.getVisibility());
    assertEquals(INVISIBLE, p.likeButton.getVisibility());
    assertEquals(GONE, p.loadingBar.getVisibility());
    assertNull(p.playButton.getDrawable());
    assertSame(p, Host.row(list, 0));
  }

  @Test
  public void radioNameLoadingBarAndPlayIconFollowThePlayerState() throws Exception {
    RecyclerView list = Host.show(adapter);
    String[][] labels = {{"m80 fm", "NO AR"}, {"FM", "NO AR"}, {"M80 Rock", "ROCK"}, {"Smooth fm", "SMOOTH FM"}};
    for (PlayerState s : PlayerState.values()) {
      String n = s.name();
      adapter.setPlayerState(s);
      for (String[] label : labels) {
        String want = n.endsWith("Stream") || n.endsWith("Preview") ? label[1] : "NO AR";
        adapter.setNowplaying(np(label[0], 1, "t", "a"));
        Host.settle();
        HomeAdapter.PlayerViewHolder p = Host.row(list, 0);
        assertEquals(label[0] + " new show, " + s, want, p.radioNameText.getText().toString());
        adapter.setPlayerState(s);
        Host.settle();
        assertEquals(label[0] + " " + s, want, p.radioNameText.getText().toString());
        assertEquals(n.contains("Starting") || n.contains("Buffering") ? VISIBLE : GONE, p.loadingBar.getVisibility());
        Host.assertIcon(n.contains("Playing") ? R.drawable.btn_pause_small : R.drawable.btn_play_small, p.playButton);
      }
    }
  }
}
