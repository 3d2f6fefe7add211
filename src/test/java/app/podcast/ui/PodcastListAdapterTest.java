package app.podcast.ui;

import static org.junit.Assert.*;

import android.widget.ImageButton;
import androidx.recyclerview.widget.RecyclerView;
import app.database.Podcast;
import app.home.feed.Host;
import com.lanrero.m80.R;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PodcastListAdapterTest {
  @Test
  public void gridShowsTwoPerRowAndReportsPositions2rAnd2rPlus1() throws Exception {
    List<List<Object>> calls = new ArrayList<>();
    PodcastListAdapter adapter = new PodcastListAdapter((p, position) -> calls.add(List.of(p, position)));
    RecyclerView list = Host.show(adapter);
    List<Podcast> podcasts = new ArrayList<>();
    for (int i = 0; i < 5; i++) podcasts.add(new Podcast(i, i < 4 ? "/a/Show" + i + ".JPG" : null, "", null, "P" + i, i, ""));
    adapter.setPodcasts(podcasts);
    Host.settle();
    assertEquals(3, list.getChildCount());
    for (int i = 0; i < 6; i++) {
      PodcastListAdapter.PodcastListViewHolder row = Host.row(list, i / 2);
      ImageButton tile = i % 2 == 0 ? row.firstButton : row.secondButton;
      if (i < 4) assertEquals("https://radio.example/a/show" + i + "-square.jpg", Host.url(tile));
      if (i == 4) Host.assertIcon(R.drawable.nocover, tile);
      if (i == 5) assertNull(tile.getDrawable());
      tile.performClick();
      assertEquals(i < 5 ? List.of(List.of(podcasts.get(i), i)) : List.of(), calls);
      calls.clear();
    }
  }
}
