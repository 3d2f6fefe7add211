/*
 * Drives HomeAdapter inside a real RecyclerView through Host, then checks what each row draws and
 * which listener calls a click makes. np() and rec() build now-playing and passou-log inputs.
 * player() and passou() flatten a row into one string of texts and V/I/G visibility letters, and
 * the calls list captures every HomeListener callback. Each test sets state through the adapter's
 * setters, calls settle() so the looper lays out the change, then reads rows by adapter position.
 * The station label decides the layout: the main station gets three passou rows plus podcast and
 * video rows, and another station gets nine passou rows.
 */
package app.home.feed;

import static app.home.feed.Host.*;
import static org.junit.Assert.*;

import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import app.database.*;
import com.lanrero.m80.R;
import app.home.feed.HomeAdapter.*;
import com.lanrero.m80.api.*;
import com.lanrero.m80.api.ApiPassouLog.*;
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
  /**
   * One entry per HomeListener call, in order: the method name followed by its arguments, so a
   * click can be compared with List.of(name, argument) and popped with remove(0).
   */
  private final List<List<Object>> calls = new ArrayList<>();
  /**
   * The listener is a dynamic proxy that only records and returns null, so every adapter callback
   * lands in calls without a hand-written fake.
   */
  private final HomeAdapter adapter = new HomeAdapter((HomeListener) Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[]{HomeListener.class}, (p, m, args) -> {
        calls.add(new ArrayList<>(List.of(m.getName())));
        // args is null for a method without parameters, so only the name is stored then.
        if (args != null) calls.get(calls.size() - 1).addAll(List.of(args));
        return null;
      }));

  private static Nowplaying np(String label, int songId, String title, String artist) {
    Nowplaying n = new Nowplaying();
    n.radioLabel = label;
    // Id and lyric get the same value, so a non-zero songId gives the song both, and 0 clears
    // both, which makes the player hide its lyric and like buttons.
    n.song.id = n.song.lyric = songId;
    n.song.title = title;
    n.song.artist.name = artist;
    // This artist is the show name, read third in player(); the info title and artist are what the
    // player falls back to when the song has no id, title or artist.
    n.artist = new Nowplaying.Artist();
    n.artist.name = "Manhãs";
    n.info = new Nowplaying.Info("info artist", "", "", "info title", null);
    return n;
  }

  /** Record of 2026-03-05 at hhmmss (info "ia/it hhmmss"); a null artist means no song. */
  private static ApiPassouLogRecord rec(String hhmmss, String artist, String title, String preview) {
    ApiPassouLogRecord r = new ApiPassouLogRecord();
    r.timeText = "2026-03-05T" + hhmmss;
    // prepare() runs only after timeText is set, since the hour a row shows, such as 14:05 for
    // 14:05:09, comes from that text.
    r.prepare();
    // The info fields carry the time too, so a row that falls back to them can be told apart, e.g.
    // "ia 08:00:00".
    r.info = new Info();
    r.info.artist = "ia " + hhmmss;
    r.info.title = "it " + hhmmss;
    if (artist == null) return r;
    r.song = new Song();
    r.song.artist = new Artist();
    r.song.artist.name = artist;
    r.song.title = title;
    r.song.preview = preview;
    return r;
  }

  private static String player(PlayerViewHolder p) {
    // The last three letters are lyric, like and loading bar: VVG means both buttons shown and the
    // bar gone.
    return text(p.songNameText, p.artistNameText, p.showNameText, p.radioNameText) + vis(p.lyricButton, p.likeButton, p.loadingBar);
  }

  private static String passou(PassouViewHolder r) {
    // The four letters are the passou heading, view-all button, divider and preview button; the
    // heading and view-all appear on the first row only, the divider on the last, and the preview
    // only when the song has one.
    return text(r.hourText, r.artistText, r.songText) + vis(r.passouText, r.viewAllButton, r.dividerLine, r.previewButton);
  }

  @Test
  public void mainStationShowsPlayerThreePassouRowsPodcastsAndVideos() throws Exception {
    RecyclerView list = show(adapter);
    adapter.setPlayerState(PlayerState.PlayerPlayingStream);
    adapter.setNowplaying(np("M80 FM", 7, "Take On Me", "a-ha"));
    // Four records arrive out of order; the rows show the three latest, newest first (14:05,
    // 12:00, 11:30), and drop 09:00.
    adapter.setPassouRecords(new ArrayList<>(List.of(rec("09:00:00", "A9", "S9", null),
        rec("14:05:09", "A14", "S14", "p"), rec("11:30:00", "A11", "S11", null), rec("12:00:59", "A12", "S12", null))));
    List<PodcastWithEpisode> podcasts = new ArrayList<>();
    for (int i = 0; i < 5; i++) { // dated 0, 3, 1, 4, 2 days: 3, 1, 4, 2 shown
      podcasts.add(new PodcastWithEpisode());
      // The image path comes back as a lowercased URL on the media host with "-square" before the
      // extension, e.g. "/Img/Show3.JPG" becomes ".../img/show3-square.jpg".
      podcasts.get(i).episode = new PodcastEpisode(i, i, "", new Date(i * 3 % 5 * 86_400_000L), "/Img/Show" + i + ".JPG", "", "", "");
    }
    adapter.setPodcasts(podcasts);
    List<MustSeeVideo> videos = new ArrayList<>();
    // Three videos are given but the videos row holds two buttons, so Video 2 is never shown.
    for (int i = 0; i < 3; i++) videos.add(new MustSeeVideo(new Date(0), "/v/" + i + ".jpg", i, "", "Video " + i));
    adapter.setVideos(videos);
    settle();

    // Six rows: player, three passou rows, podcasts and videos; Host's tall screen keeps them all
    // laid out.
    assertEquals(6, list.getChildCount());
    PlayerViewHolder p = row(list, 0);
    assertEquals("Take On Me|a-ha|Manhãs|NO AR|VVG", player(p));
    assertIcon(R.drawable.btn_pause_small, p.playButton);
    assertIcon(R.drawable.btn_like_small, p.likeButton);
    assertEquals("14:05|A14|S14|VVGV", passou(row(list, 1)));
    assertEquals("12:00|A12|S12|GGGG", passou(row(list, 2)));
    assertEquals("11:30|A11|S11|GGVG", passou(row(list, 3)));
    PodcastsViewHolder tiles = row(list, 4);
    VideosViewHolder clips = row(list, 5);
    assertEquals("Video 0|Video 1|", text(clips.firstTitle, clips.secondTitle));
    ImageButton[] buttons = {tiles.firstButton, tiles.secondButton, tiles.thirdButton, tiles.fourthButton, clips.firstButton, clips.secondButton};
    int[] shown = {3, 1, 4, 2};
    for (int i = 0; i < 6; i++) {
      // Podcast tiles use the square image variant while videos keep their path; tile 0 shows
      // show3, the newest podcast at four days.
      assertEquals(i < 4 ? "https://media.example/img/show" + shown[i] + "-square.jpg" : "https://media.example/v/" + (i - 4) + ".jpg", url(buttons[i]));
      buttons[i].performClick();
      // Comparing with podcasts.get(i) holds only if setPodcasts has put this same list in
      // newest-first order, since tile i shows shown[i], not podcast i.
      assertEquals(i < 4 ? List.of("onPodcastClick", podcasts.get(i)) : List.of("onVideoClick", videos.get(i - 4)), calls.remove(0));
    }
  }

  @Test
  public void anotherStationShowsNinePassouRowsFallingBackToTheInfo() throws Exception {
    RecyclerView list = show(adapter);
    adapter.setNowplaying(np("M80 Rock", 1, "t", "a"));
    settle();
    // With no records yet, the nine passou rows still exist, just empty.
    assertEquals(10, list.getChildCount());
    assertEquals("|||GGGG", passou(row(list, 9))); // no records yet
    List<ApiPassouLogRecord> records = new ArrayList<>();
    // Record 8 has no song and record 7 has an empty artist and title; both must fall back to the
    // info fields.
    for (int i = 1; i <= 9; i++) records.add(rec("0" + i + ":00:00", i == 8 ? null : i == 7 ? "" : "A" + i, i == 7 ? "" : "S" + i, null));
    adapter.setNowplaying(np("fm", 1, "t", "a"));
    adapter.setPassouRecords(records); // shown in the six rows first: row 3 has the divider
    settle();
    // Switching back to this station must lay the stored records out again over nine rows rather
    // than keep the six-row layout.
    adapter.setNowplaying(np("M80 Rock", 1, "t", "a"));
    settle();
    assertEquals(10, list.getChildCount());
    for (int r = 1; r <= 9; r++) {
      // Row r shows hour 10 - r, newest first; rows 2 and 3 hold records 8 and 7, so they show the
      // info text, e.g. "ia 08:00:00|it 08:00:00".
      String t = "0" + (10 - r) + ":00", song = r == 2 || r == 3 ? "ia " + t + ":00|it " + t + ":00|" : "A" + (10 - r) + "|S" + (10 - r) + "|";
      // Heading and view-all are visible on row 1 only, the divider on row 9 only; no record has a
      // preview.
      assertEquals(t + "|" + song + (r == 1 ? "VV" : "GG") + (r == 9 ? "VG" : "GG"), passou(row(list, r)));
    }

    for (String main : new String[]{"fm", null}) { // a station without a label counts as the main one
      // Each pass starts from the nine-row layout, so the switch to the main station is tested
      // every time.
      adapter.setNowplaying(np("M80 Rock", 1, "t", "a"));
      adapter.setNowplaying(np(main, 1, "t", "a"));
      settle();
      // The main station collapses back to six rows with podcasts at 4 and videos at 5, even
      // though no podcasts or videos were set.
      assertEquals(6, list.getChildCount());
      assertTrue(row(list, 4) instanceof PodcastsViewHolder);
      assertTrue(row(list, 5) instanceof VideosViewHolder);
    }
  }

  @Test
  public void likeStateAndShowPayloadsRedrawOnlyTheirViews() throws Exception {
    RecyclerView list = show(adapter);
    adapter.setPlayerState(PlayerState.PlayerPlayingStream);
    adapter.setNowplaying(np("M80 FM", 7, "Take On Me", "a-ha"));
    settle();
    PlayerViewHolder p = row(list, 0);
    assertIcon(R.drawable.btn_pause_small, p.playButton);
    assertIcon(R.drawable.btn_like_small, p.likeButton);

    // A text and the play icon are spoiled by hand, so the next asserts show which views a payload
    // update redraws and which it leaves alone.
    p.songNameText.setText("x");
    p.playButton.setImageDrawable(null);
    adapter.updateLiked(7, true);
    adapter.updateLiked(8, false); // other song: ignored
    settle();
    assertIcon(R.drawable.btn_like_red_small, p.likeButton);
    // Only the like icon changed: the song text stays "x" and the play button still has no
    // drawable.
    assertEquals("x|a-ha|Manhãs|NO AR|VVG", player(p));
    assertNull(p.playButton.getDrawable());

    p.likeButton.setImageDrawable(null);
    // The state change redraws the play icon and loading bar, but not the like icon cleared just
    // above.
    adapter.setPlayerState(PlayerState.PlayerBufferingStream);
    settle();
    assertIcon(R.drawable.btn_play_small, p.playButton);
    assertEquals("x|a-ha|Manhãs|NO AR|VVV", player(p));
    assertNull(p.likeButton.getDrawable());

    // 4 is View.INVISIBLE; the show update below must leave the bar as set, even though the state
    // is still buffering.
    p.loadingBar.setVisibility(4);
    p.playButton.setImageDrawable(null);
    adapter.setNowplaying(np("m80 fm", 0, "", null)); // no id, lyric, title, artist: info instead
    settle();
    // Texts come from the info fields, and lyric and like become invisible since id and lyric are
    // 0; the loading bar keeps the hand-set INVISIBLE.
    assertEquals("info title|info artist|Manhãs|NO AR|III", player(p));
    assertNull(p.playButton.getDrawable());
    // The same holder is kept, so the new show was drawn into the existing row.
    assertSame(p, row(list, 0));
  }

  @Test
  public void radioNameLoadingBarAndPlayIconFollowThePlayerState() throws Exception {
    RecyclerView list = show(adapter);
    // Each pair is a label and the radio name expected while a stream or preview plays; the first
    // two count as the main station.
    String[][] labels = {{"m80 fm", "NO AR"}, {"FM", "NO AR"}, {"M80 Rock", "ROCK"}, {"Smooth fm", "SMOOTH FM"}};
    for (PlayerState s : PlayerState.values()) {
      String n = s.name();
      adapter.setPlayerState(s);
      for (String[] label : labels) {
        // Every other state shows "NO AR" whatever the label, so the rock label reads ROCK only
        // while the state name ends in Stream or Preview.
        String want = n.endsWith("Stream") || n.endsWith("Preview") ? label[1] : "NO AR", at = label[0] + " " + s;
        // The name is checked twice, after a new show and after the same state is set again, so
        // both update paths must set it.
        adapter.setNowplaying(np(label[0], 1, "t", "a"));
        settle();
        PlayerViewHolder p = row(list, 0);
        assertEquals("new show " + at, want, p.radioNameText.getText().toString());
        adapter.setPlayerState(s);
        settle();
        assertEquals(at, want, p.radioNameText.getText().toString());
        // The bar shows only for starting and buffering states, and the pause icon only for
        // playing ones.
        assertEquals(n.contains("Starting") || n.contains("Buffering") ? "V" : "G", vis(p.loadingBar));
        assertIcon(n.contains("Playing") ? R.drawable.btn_pause_small : R.drawable.btn_play_small, p.playButton);
      }
    }
  }
}
