/*
 * Builds the home screen as one RecyclerView whose HomeAdapter is refilled by observers on the
 * repository's LiveData, and answers the adapter's clicks through HomeListener. Most clicks only
 * ask the repository or RadioPlayer to act, and the results come back through the same observers.
 * The lyric and article dialogs therefore open only after a click has set their request flag. The
 * station list arrives later and rebuilds the options menu, whose item ids map back onto that
 * list.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.LifecycleActivity;
import app.database.ContentRepository;
import app.database.MustSeeVideo;
import app.database.PodcastWithEpisode;
import app.home.feed.HomeAdapter;
import app.podcast.ui.EpisodeListActivity;
import app.podcast.ui.PodcastListActivity;

import com.lanrero.m80.api.ApiPassouLog;
import com.lanrero.m80.api.Nowplaying;
import com.lanrero.m80.database.DbRadio;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import player.RadioPlayer;

/**
 * The launcher screen: the home feed fed by the repository's LiveData. Clicks play the radio or a
 * preview, like a song, show the lyric, an article, the cover or the whole passou list, and open a
 * podcast's episodes; the menu opens the podcast grid or switches to one of the stations.
 */
public class HomeActivity extends LifecycleActivity implements HomeAdapter.HomeListener {

    public ContentRepository repository;
    public HomeAdapter adapter;
    public RecyclerView list;
    /**
     * Set by onLyricClick and cleared by the lyric observer, so only the reply to a click opens a
     * dialog; articleAsked does the same for onVideoClick.
     */
    public boolean lyricAsked;
    public boolean articleAsked;
    public List<DbRadio> radios = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = ContentRepository.getInstance();
        adapter = new HomeAdapter(this);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);

        // Each new now-playing value requests today's passou log again for the repository's
        // current radio, so the log is refreshed whenever what is playing changes.
        repository.getNowPlayingLive().observe(this, nowplaying -> {
            adapter.setNowplaying(nowplaying);
            repository.getPassouLog(todaysLogFile(repository.getRadio()));
        });
        repository.getPlayerStateLive().observe(this, adapter::setPlayerState);
        // invalidateOptionsMenu makes onCreateOptionsMenu run again with the new stations.
        repository.getRadiosLive().observe(this, stations -> {
            radios = stations;
            invalidateOptionsMenu();
        });
        repository.getPassouLogLive().observe(this, log -> adapter.setPassouRecords(log.getRecords()));
        repository.getEpisodeInfoLive().observe(this, adapter::setPodcasts);
        repository.getVideosLive().observe(this, adapter::setVideos);
        repository.getLastPlayedLive().observe(this, song -> {
            if (song != null) adapter.updateLiked(song.getSongId(), song.isLike());
        });
        repository.getLyricLive().observe(this, lyric -> {
            // LiveData hands a new observer its last value, so without this flag a lyric left from
            // an earlier request would pop up as the screen opens; clearing it before showing
            // means a repeated value shows nothing.
            if (!lyricAsked) return;
            lyricAsked = false;
            new AlertDialog.Builder(this).setTitle(lyric.getTitle()).setMessage(html(lyric.getText())).show();
        });
        repository.getTempDeVerBodyLive().observe(this, article -> {
            if (!articleAsked) return;
            articleAsked = false;
            new AlertDialog.Builder(this).setTitle(article.getTitle()).setMessage(html(article.getBody())).show();
        });
    }

    /**
     * A dialog's text from the HTML that the web services send (null as empty).
     */
    static CharSequence html(String text) {
        // A null text becomes an empty message instead of reaching the HTML parser.
        return Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The radio's passou log file, with today's date in place of %year, %month and %day.
     */
    public static String todaysLogFile(DbRadio radio) {
        Date today = new Date();
        // String.replace swaps every occurrence, and MM and dd pad to two digits, so on the fifth
        // day of a month %day becomes 05; the default time zone and locale apply.
        return radio.getNowPlayingLogFile()
                .replace("%year", new SimpleDateFormat("yyyy").format(today))
                .replace("%month", new SimpleDateFormat("MM").format(today))
                .replace("%day", new SimpleDateFormat("dd").format(today));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Added with id Menu.NONE, which is 0, so onOptionsItemSelected can tell it from the
        // stations, whose ids start at 1.
        menu.add("Podcasts");
        // The stations follow, item id n for radios[n - 1].
        for (int i = 0; i < radios.size(); i++) menu.add(Menu.NONE, i + 1, Menu.NONE, radios.get(i).getRadioName());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With three stations the ids are 1, 2 and 3, and picking id 2 selects radios.get(1); id 0
        // falls through to the podcast list.
        if (item.getItemId() > 0) {
            repository.setRadio(radios.get(item.getItemId() - 1));
            return true;
        }
        startActivity(new Intent(this, PodcastListActivity.class));
        return true;
    }

    @Override
    public void onPlayClick() {
        RadioPlayer.getInstance().toggleStream(repository.getRadio().getStreamUrl());
    }

    @Override
    public void onPreviewClick(ApiPassouLog.ApiPassouLogRecord record, int position) {
        RadioPlayer.getInstance().playPreview(record.getSong().getPreview());
    }

    @Override
    public void onLikeClick(Nowplaying nowplaying, boolean liked) {
        repository.saveFavorite(nowplaying.getSong().getId(), liked);
    }

    @Override
    public void onLyricClick(Nowplaying nowplaying) {
        lyricAsked = true;
        repository.loadLyric(nowplaying.getSong().getId());
    }

    @Override
    public void onVideoClick(MustSeeVideo video) {
        articleAsked = true;
        repository.loadTempDeVerBody(video.getVideoId());
    }

    @Override
    public void onPodcastClick(PodcastWithEpisode podcast) {
        // The id comes from the episode row's podcast key, which EpisodeListActivity reads from
        // PODCAST_ID.
        startActivity(new Intent(this, EpisodeListActivity.class)
                .putExtra(EpisodeListActivity.PODCAST_ID, podcast.episode.getFkPodcastId()));
    }

    @Override
    public void onCoverClick(Nowplaying nowplaying) {
        ImageView cover = new ImageView(this);
        // Takes the bitmap the repository holds right now instead of observing it; if none has
        // loaded, the dialog shows an empty image.
        cover.setImageBitmap(repository.getCoverLive().getValue());
        new AlertDialog.Builder(this).setView(cover).show();
    }

    @Override
    public void onViewAllClick() {
        // Reads the log once; if there is no log yet, the dialog has no lines.
        ApiPassouLog log = repository.getPassouLogLive().getValue();
        StringBuilder text = new StringBuilder();
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
        if (log != null) {
            for (ApiPassouLog.ApiPassouLogRecord record : log.getRecords()) {
                // The artist and the title each as the feed's passou row chooses them.
                boolean hasArtist = record.getSong() != null && record.getSong().getArtist() != null && !record.getSong().getArtist().getName().isEmpty();
                boolean hasTitle = record.getSong() != null && record.getSong().getTitle() != null && !record.getSong().getTitle().isEmpty();
                // Each line reads HH:mm, two spaces, then artist - title; a record without a time
                // starts with just the spaces, and a song with an empty artist name but a set
                // title shows info's artist with the song's title.
                text.append(record.getTime() == null ? "" : hour.format(record.getTime())).append("  ")
                        .append(hasArtist ? record.getSong().getArtist().getName() : record.getInfo().getArtist()).append(" - ")
                        .append(hasTitle ? record.getSong().getTitle() : record.getInfo().getTitle()).append('\n');
            }
        }
        new AlertDialog.Builder(this).setTitle("Passou").setMessage(text).show();
    }
}
