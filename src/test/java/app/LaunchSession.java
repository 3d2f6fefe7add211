/*
 * Overrides AppStartTest's show hook so each screen of the walk is printed and saved. It moves the
 * clock a second, then prints the player state and the last like. Next it prints every row's text
 * from the first RecyclerView in the window and names the podcast tiles. Last, it draws the decor
 * view into a PNG under target/screens, relative to the working directory.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.database.ContentRepository;
import app.database.Podcast;
import app.database.PodcastWithEpisode;
import app.home.feed.HomeAdapter;
import app.podcast.ui.PodcastListAdapter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * AppStartTest's walk through the app, showing each screen: its rows' texts on standard output
 * and a screenshot in target/screens/NAME.png. Run by Launcher (not by the test suite).
 */
public class LaunchSession extends AppStartTest {

    @Override
    protected void show(String name, Activity activity) {
        // The decor view is the whole window, so the screenshot includes everything the activity
        // drew.
        View screen = activity.getWindow().getDecorView();
        // Lets the images' fade-in end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        ContentRepository repository = ContentRepository.getInstance();
        System.out.println("  player state: " + repository.getPlayerStateLive().getValue()
                + ", like of the song playing: " + repository.getLastPlayedLive().getValue());
        // The first RecyclerView in depth-first order, or null when the screen has none, in which
        // case the row loop prints nothing.
        RecyclerView rows = findList(screen);
        for (int i = 0; rows != null && i < rows.getAdapter().getItemCount(); i++) {
            System.out.println("  row " + i + ": " + rowText(rows, i));
        }
        // The tiles are pictures only: name what each one shows.
        if (rows != null && rows.findViewHolderForAdapterPosition(4) instanceof HomeAdapter.PodcastsViewHolder) {
            for (PodcastWithEpisode tile : ((HomeAdapter) rows.getAdapter()).podcasts) {
                System.out.println("  podcast tile: " + tile.podcast.getPodcastName() + " - " + tile.episode.getTitulo());
            }
        }
        if (rows != null && rows.getAdapter() instanceof PodcastListAdapter) {
            for (Podcast tile : ((PodcastListAdapter) rows.getAdapter()).podcasts) {
                System.out.println("  podcast tile: " + tile.getPodcastName());
            }
        }
        // Drawn at the decor view's laid-out size in ARGB_8888, then written as a PNG at full
        // quality.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try {
            Path file = Paths.get("target/screens/" + name + ".png");
            Files.createDirectories(file.getParent());
            try (FileOutputStream out = new FileOutputStream(file.toFile())) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + file.toAbsolutePath());
        } catch (IOException e) {
            // Rethrown unchecked because the overridden show declares no IOException.
            throw new UncheckedIOException(e);
        }
    }

    static RecyclerView findList(View view) {
        // A RecyclerView is returned before its own children are searched, so a list nested inside
        // rows is never the one picked.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
