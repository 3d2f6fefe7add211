package app.podcast.ui;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import app.database.*;
import app.home.feed.Host;
import com.lanrero.m80.R;
import java.sql.Date;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import player.PlayerState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpisodeAdapterTest {
  private final EpisodeAdapter adapter = new EpisodeAdapter(null);
  private final PodcastWithEpisodes podcast = new PodcastWithEpisodes();
  private RecyclerView list;

  private static EpisodeWithExtraInfo episode(int id, String day, int current, int duration) {
    EpisodeWithExtraInfo e = new EpisodeWithExtraInfo();
    e.episode = new PodcastEpisode(id, 1, "a.mp3", Date.valueOf(day), "", "", "", "Ep " + id);
    e.extraInfo = new EpisodeExtraInfo(id, current, duration);
    return e;
  }

  /** Title, date, times, background and text colours of row r. */
  private String row(int r) {
    EpisodeAdapter.EpisodeViewHolder h = Host.row(list, r);
    StringBuilder s = new StringBuilder();
    for (TextView v : new TextView[]{h.titleText, h.dateText, h.currentTimeText, h.durationText}) s.append(v.getText()).append('|');
    return s + Integer.toHexString(((ColorDrawable) h.episodeBackground.getBackground()).getColor())
        + "|" + Integer.toHexString(h.titleText.getCurrentTextColor()) + "|" + Integer.toHexString(h.dateText.getCurrentTextColor());
  }

  private void show() throws Exception {
    podcast.podcast = new Podcast(1, "/P/Cover.JPG", "", null, "Pod", 0, "<b>About</b>");
    podcast.episodes = new ArrayList<>(List.of(episode(1, "2026-01-10", 0, 999), episode(2, "2026-03-20", 125_000, 3_725_000),
        episode(3, "2026-03-05", 3_725_000, 7_200_000), episode(4, "2025-12-01", -5, -5)));
    list = Host.show(adapter);
    adapter.setPodcast(podcast);
    Host.settle();
  }

  @Test
  public void episodesShowNewestFirstWithTimesDatesAndStripes() throws Exception {
    show();
    assertEquals(4, list.getChildCount());
    assertEquals("Ep 2|20 Março 2026|02:05| | 01:02:05|5000000|ff000000|ff000000", row(0));
    assertEquals("Ep 3|05 Março 2026|01:02:05| | 02:00:00|0|ff000000|ff000000", row(1));
    assertEquals("Ep 1|10 Janeiro 2026|00:00||5000000|ff000000|ff000000", row(2));
    assertEquals("Ep 4|01 Dezembro 2025|00:00||0|ff000000|ff000000", row(3));
    EpisodeAdapter.EpisodeViewHolder first = Host.row(list, 0);
    assertEquals(3_725_000, first.seekBar.getMax());
    assertEquals(125_000, first.seekBar.getProgress());
    assertEquals("https://radio.example/p/cover-square.jpg", Host.url(first.coverImage));
    assertEquals("About", first.descriptionText.getText().toString());

    first.descriptionButton.performClick();
    assertEquals(VISIBLE, first.descriptionText.getVisibility());
    Host.assertIcon(R.drawable.icon_info_close, first.descriptionButton);
    first.descriptionButton.performClick();
    assertEquals(GONE, first.descriptionText.getVisibility());
    Host.assertIcon(R.drawable.icon_info, first.descriptionButton);
  }

  @Test
  public void selectionPlayIconsAndProgressGoToThePlayingRowOnly() throws Exception {
    show();
    adapter.setPlayingPosition(1);
    Host.settle();
    EpisodeAdapter.EpisodeViewHolder first = Host.row(list, 0), second = Host.row(list, 1);
    assertEquals("Ep 3|05 Março 2026|01:02:05| | 02:00:00|ff000000|ffffffff|ffffffff", row(1));
    Host.assertIcon(R.drawable.btn_pause_podcast_small, second.playButton);
    adapter.setPlayerState(PlayerState.PlayerPausedFile);
    Host.settle();
    Host.assertIcon(R.drawable.btn_play_podcast_small, second.playButton);
    Host.assertIcon(R.drawable.btn_play_podcast, first.playButton);
    adapter.setPlayerState(PlayerState.PlayerPlayingFile);
    Host.settle();
    Host.assertIcon(R.drawable.btn_pause_podcast_small, second.playButton);
    adapter.setProgress2(new Pair<>(65_000, 3_725_000));
    Host.settle();
    assertEquals("Ep 3|05 Março 2026|01:05| | 01:02:05|ff000000|ffffffff|ffffffff", row(1));
    assertEquals(65_000, second.seekBar.getProgress());
    assertEquals("Ep 2|20 Março 2026|02:05| | 01:02:05|5000000|ff000000|ff000000", row(0));

    adapter.setPlayingPosition(2);
    Host.settle();
    assertEquals(65_000, podcast.episodes.get(1).extraInfo.getCurrentPosition());
    assertEquals(3_725_000, podcast.episodes.get(1).extraInfo.getDuration());
    assertEquals("Ep 3|05 Março 2026|01:05| | 01:02:05|0|ff000000|ff000000", row(1));
    Host.assertIcon(R.drawable.btn_play_podcast, second.playButton);
    assertEquals("Ep 1|10 Janeiro 2026|00:00||ff000000|ffffffff|ffffffff", row(2));
  }
}
