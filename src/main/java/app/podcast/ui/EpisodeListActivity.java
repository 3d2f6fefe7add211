package app.podcast.ui;

import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.LifecycleActivity;
import app.database.ContentRepository;
import app.database.EpisodeWithExtraInfo;

import player.RadioPlayer;

/**
 * The episode list of one podcast (extra PODCAST_ID). It asks the web service for the podcast's
 * next episodes; a click plays or pauses that episode and moves the selection to it.
 */
public class EpisodeListActivity extends LifecycleActivity implements EpisodeAdapter.OnEpisodeClickListener {

    public static final String PODCAST_ID = "podcastId";

    public EpisodeAdapter adapter;
    public RecyclerView list;
    public int playingEpisodeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int podcastId = getIntent().getIntExtra(PODCAST_ID, 0);
        ContentRepository repository = ContentRepository.getInstance();
        adapter = new EpisodeAdapter(this);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);

        repository.getEpisodeLive(podcastId).observe(this, podcast -> {
            if (podcast != null) adapter.setPodcast(podcast);
        });
        repository.getPlayerStateLive().observe(this, adapter::setPlayerState);
        // The repository sends (episode id, position); the list shows (position, duration).
        repository.getProgressLive().observe(this, progress -> {
            if (progress.first == playingEpisodeId) {
                adapter.setProgress2(new Pair<>(progress.second, RadioPlayer.getInstance().getDuration()));
            }
        });
        repository.loadNextEpisodes(podcastId, 1, 20);
    }

    @Override
    public void onEpisodeClick(EpisodeWithExtraInfo episode, int playingPosition, int position) {
        playingEpisodeId = episode.episode.getEpisodeId();
        int from = episode.extraInfo != null ? episode.extraInfo.getCurrentPosition() : 0;
        // The selection moves first: the adapter reads one payload per row and frame, so the old
        // row's deselection must come before the player's state change.
        adapter.setPlayingPosition(position);
        RadioPlayer.getInstance().toggleEpisode(playingEpisodeId, episode.episode.getAudioFilename(), from);
    }
}
