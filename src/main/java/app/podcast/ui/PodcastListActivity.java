/*
 * Shows the podcasts from the repository's LiveData in a vertical list, handing each new list to
 * the adapter. A click opens that podcast's episodes in EpisodeListActivity.
 */
package app.podcast.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.LifecycleActivity;
import app.database.ContentRepository;
import app.database.Podcast;

/**
 * The podcast grid, two per row; a click opens that podcast's episodes.
 */
public class PodcastListActivity extends LifecycleActivity implements PodcastListAdapter.OnPodcastClickListener {

    public PodcastListAdapter adapter;
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PodcastListAdapter(this);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        ContentRepository.getInstance().getPodcastsLive().observe(this, adapter::setPodcasts);
    }

    @Override
    public void onPodcastClick(Podcast podcast, int position) {
        // Passes the podcast's own id under PODCAST_ID, which EpisodeListActivity reads to load
        // and show that podcast's episodes.
        startActivity(new Intent(this, EpisodeListActivity.class)
                .putExtra(EpisodeListActivity.PODCAST_ID, podcast.getPodcastId()));
    }
}
