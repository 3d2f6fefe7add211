/*
 * Drives the podcast grid adapter and the episode list adapter inside a RecyclerView under
 * Robolectric, then reads back what each bound view holder shows. The grid test checks two
 * podcasts per row, the square cover URL built from each image path, the placeholder and empty
 * tiles, and the (podcast, index) pair that a tile click reports. The episode tests bind one
 * podcast with four episodes through bind(), then check ordering, time formats, stripes, the
 * description toggle, and how the playing position, player state and progress move between rows.
 * Every data change is followed by settle() before any row is read.
 */
package app.podcast.ui;

import static app.home.feed.Host.*;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageButton;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import app.database.*;
import app.podcast.ui.EpisodeAdapter.EpisodeViewHolder;
import com.lanrero.m80.R;
import java.sql.Date;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import player.PlayerState;

/** The podcast grid (PodcastListAdapter) and a podcast's episode list (EpisodeAdapter). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PodcastAdaptersTest {
  /**
   * Shared by both episode tests; bind() and the later setters all act on this one instance, so
   * the selection test works on the rows that bind() laid out.
   */
  private final EpisodeAdapter adapter = new EpisodeAdapter(null);
  private final PodcastWithEpisodes podcast = new PodcastWithEpisodes();
  /**
   * Set by show() in each test and read by row() and line().
   */
  private RecyclerView list;

  @Test
  public void gridShowsTwoPerRowAndReportsPositions2rAnd2rPlus1() throws Exception {
    List<List<Object>> calls = new ArrayList<>();
    PodcastListAdapter grid = new PodcastListAdapter((p, position) -> calls.add(List.of(p, position)));
    list = show(grid);
    List<Podcast> podcasts = new ArrayList<>();
    // Podcasts 0 to 3 get an image path and podcast 4 gets null, so the loop covers a cover URL,
    // the no-cover icon and, at index 5, a slot with no podcast.
    for (int i = 0; i < 5; i++) podcasts.add(new Podcast(i, i < 4 ? "/a/Show" + i + ".JPG" : null, "", null, "P" + i, i, ""));
    grid.setPodcasts(podcasts);
    settle();
    // Five podcasts at two per row give three rows, the last with one podcast.
    assertEquals(3, list.getChildCount());
    for (int i = 0; i < 6; i++) {
      // Index i sits in row i / 2, in the first tile when even and the second when odd; e.g. i = 3
      // is row 1, second tile.
      PodcastListAdapter.PodcastListViewHolder r = row(list, i / 2);
      ImageButton tile = i % 2 == 0 ? r.firstButton : r.secondButton;
      if (i < 4) assertEquals("https://radio.example/a/show" + i + "-square.jpg", url(tile));
      if (i == 4) assertIcon(R.drawable.nocover, tile);
      if (i == 5) assertNull(tile.getDrawable());
      tile.performClick();
      // A click on a filled tile reports its podcast with its list index (2r or 2r+1); the empty
      // sixth slot reports nothing.
      assertEquals(i < 5 ? List.of(List.of(podcasts.get(i), i)) : List.of(), calls);
      calls.clear();
    }
    // Rebinding row 1 with only podcast 2 must clear the tile that showed podcast 3, both its
    // image and its click.
    grid.setPodcasts(podcasts.subList(0, 3)); // row 1 loses its second podcast
    settle();
    PodcastListAdapter.PodcastListViewHolder last = row(list, 1);
    assertNull(last.secondButton.getDrawable());
    last.secondButton.performClick();
    assertEquals(List.of(), calls);
  }

  /**
   * Builds an episode of podcast 1 titled "Ep id", with current position and duration in
   * milliseconds.
   */
  private static EpisodeWithExtraInfo episode(int id, String day, int current, int duration) {
    EpisodeWithExtraInfo e = new EpisodeWithExtraInfo();
    e.episode = new PodcastEpisode(id, 1, "", Date.valueOf(day), "", "", "", "Ep " + id);
    e.extraInfo = new EpisodeExtraInfo(id, current, duration);
    return e;
  }

  /** Title, date, times, background and date colour of row r. */
  private String line(int r) {
    EpisodeViewHolder h = row(list, r);
    return text(h.titleText, h.dateText, h.currentTimeText, h.durationText)
        + Integer.toHexString(((ColorDrawable) h.episodeBackground.getBackground()).getColor()) + "|" + Integer.toHexString(h.dateText.getCurrentTextColor());
  }

  private void bind() throws Exception {
    podcast.podcast = new Podcast(1, "/P/Cover.JPG", "", null, "Pod", 0, "<b>About</b>");
    // Dates are out of order and the times cover 999 ms, a negative value, and values under and
    // over an hour, so ordering and every time format show up.
    podcast.episodes = new ArrayList<>(List.of(episode(1, "2026-01-10", 0, 999), episode(2, "2026-03-20", 125_000, 3_725_000),
        episode(3, "2026-03-05", 3_725_000, 7_200_000), episode(4, "2025-12-01", -5, -5)));
    list = show(adapter);
    adapter.setPodcast(podcast);
    settle();
  }

  @Test
  public void episodesShowNewestFirstWithTimesDatesStripesAndDescription() throws Exception {
    bind();
    assertEquals(4, list.getChildCount());
    // Rows come newest date first (Ep 2, Ep 3, Ep 1, Ep 4) with backgrounds alternating 5000000
    // and 0; 125 000 ms reads 02:05 and 3 725 000 ms reads 01:02:05, hours appearing only from one
    // hour up.
    assertEquals("Ep 2|20 Março 2026|02:05| | 01:02:05|5000000|ff000000", line(0));
    assertEquals("Ep 3|05 Março 2026|01:02:05| | 02:00:00|0|ff000000", line(1));
    // With 999 ms or -5 as duration the duration text stays empty while the current time reads
    // 00:00.
    assertEquals("Ep 1|10 Janeiro 2026|00:00||5000000|ff000000", line(2));
    assertEquals("Ep 4|01 Dezembro 2025|00:00||0|ff000000", line(3));
    EpisodeViewHolder first = row(list, 0);
    // The seek bar runs from the stored position up to the stored duration.
    assertEquals("125000/3725000", first.seekBar.getProgress() + "/" + first.seekBar.getMax());
    assertEquals("https://radio.example/p/cover-square.jpg", url(first.coverImage));
    // The HTML description shows as plain text and starts hidden; each click on the description
    // button toggles it and swaps the info icon.
    assertEquals("About|G", text(first.descriptionText) + vis(first.descriptionText));
    first.descriptionButton.performClick();
    assertEquals("V", vis(first.descriptionText));
    assertIcon(R.drawable.icon_info_close, first.descriptionButton);
    first.descriptionButton.performClick();
    assertEquals("G", vis(first.descriptionText));
    assertIcon(R.drawable.icon_info, first.descriptionButton);
  }

  @Test
  public void selectionPlayIconsAndProgressGoToThePlayingRowOnly() throws Exception {
    bind();
    // Position 1 is Ep 3, the second row after sorting; it gets a black background and white date
    // text.
    adapter.setPlayingPosition(1);
    settle();
    EpisodeViewHolder first = row(list, 0), second = row(list, 1);
    assertEquals("Ep 3|05 Março 2026|01:02:05| | 02:00:00|ff000000|ffffffff", line(1));
    assertIcon(R.drawable.btn_pause_podcast_small, second.playButton);
    // Pausing turns only the playing row's icon into the small play icon; other rows keep the
    // large play icon.
    adapter.setPlayerState(PlayerState.PlayerPausedFile);
    settle();
    assertIcon(R.drawable.btn_play_podcast_small, second.playButton);
    assertIcon(R.drawable.btn_play_podcast, first.playButton);
    adapter.setPlayerState(PlayerState.PlayerPlayingFile);
    settle();
    assertIcon(R.drawable.btn_pause_podcast_small, second.playButton);
    // Progress reaches only the playing row: its time, duration and seek bar show 65 000 of 3 725
    // 000 ms (01:05 of 01:02:05), while row 0 keeps 02:05.
    adapter.setProgress2(new Pair<>(65_000, 3_725_000));
    settle();
    assertEquals("Ep 3|05 Março 2026|01:05| | 01:02:05|ff000000|ffffffff", line(1));
    assertEquals(65_000, second.seekBar.getProgress());
    assertEquals("Ep 2|20 Março 2026|02:05| | 01:02:05|5000000|ff000000", line(0));

    adapter.setPlayingPosition(2);
    settle();
    // Moving the selection writes the last reported progress into the previous episode's extra
    // info, so row 1 still shows 01:05 but drops the highlight for its stripe colour 0.
    assertEquals(65_000, podcast.episodes.get(1).extraInfo.getCurrentPosition());
    assertEquals("Ep 3|05 Março 2026|01:05| | 01:02:05|0|ff000000", line(1));
    assertIcon(R.drawable.btn_play_podcast, second.playButton);
    // Row 2 takes the highlight and shows its stored 00:00.
    assertEquals("Ep 1|10 Janeiro 2026|00:00||ff000000|ffffffff", line(2));
  }
}
