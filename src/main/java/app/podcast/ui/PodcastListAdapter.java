/*
 * Shows podcasts as a grid with two image buttons per RecyclerView row, backed by a plain list set
 * through setPodcasts. Row r displays list entries 2r and 2r+1, so getItemCount halves the list
 * size, rounding up. Each button click passes the podcast and its index in the flat list to the
 * OnPodcastClickListener.
 */
package app.podcast.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.database.Podcast;
import com.squareup.picasso.Picasso;

import com.lanrero.m80.R;

import java.util.List;

import timber.log.Timber;

public class PodcastListAdapter extends RecyclerView.Adapter<PodcastListAdapter.PodcastListViewHolder> {

    public interface OnPodcastClickListener {
        void onPodcastClick(Podcast podcast, int position);
    }
    /**
     * Replaced as a whole by setPodcasts. notifyDataSetChanged then redraws every row, since
     * nothing is diffed.
     */
    public List<Podcast> podcasts;
    public OnPodcastClickListener listener;

    public PodcastListAdapter(OnPodcastClickListener listener) {
        this.listener = listener;
    }

    public void setPodcasts(List<Podcast> podcastList) {
        podcasts = podcastList;
        notifyDataSetChanged();
    }

    public void setListener(OnPodcastClickListener listener) {
        this.listener = listener;
    }

    // Each row shows two podcasts.
    @Override
    public int getItemCount() {
        if (podcasts != null) {
            // Two podcasts per row, rounding up: 5 podcasts give ceil(2.5) = 3 rows, and the last
            // row has only a first podcast.
            return (int) Math.ceil(podcasts.size() / 2.0);
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final PodcastListViewHolder holder, int position) {
        if (podcasts != null) {
            final Podcast podcast = podcasts.get(position * 2);
            // The second slot is null when the list has an odd length and this is the last row.
            // For example, row 2 of 5 podcasts reads index 4 and finds no index 5.
            final Podcast secondPodcast = (podcasts.size() > ((position * 2) + 1)) ? podcasts.get((position * 2) + 1) : null;
            holder.bind(podcast, secondPodcast);
        }
    }

    @Override
    public PodcastListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podcast_list_item, parent, false);
        return new PodcastListViewHolder(view);
    }

    public class PodcastListViewHolder extends RecyclerView.ViewHolder {
        public ImageButton firstButton;
        public ImageButton secondButton;

        public PodcastListViewHolder(View itemView) {
            super(itemView);
            firstButton = itemView.findViewById(R.id.podcastImageButton1);
            secondButton = itemView.findViewById(R.id.podcastImageButton2);
        }

        public void bind(Podcast podcast, Podcast secondPodcast) {
            // A podcast with no image URL gets the placeholder cover, and its string form is
            // logged as an error.
            if (podcast.getImageUrl() != null) {
                Picasso.get().load("https://radio.example" + podcast.getImageUrl().toLowerCase().replace(".jpg", "-square.jpg").replace(".png", "-square.png")).into(firstButton);
            } else {
                Picasso.get().load(R.drawable.nocover).into(firstButton);
                Timber.e(podcast.toString());
            }
            firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The flat list index is recomputed at click time, so row 2's first button
                        // reports index 4 and its second button reports index 5.
                        listener.onPodcastClick(podcast, (getAdapterPosition() * 2));
                    }
                }
            });
            if (secondPodcast != null) {
                if (secondPodcast.getImageUrl() != null) {
                    Picasso.get().load("https://radio.example" + secondPodcast.getImageUrl().toLowerCase().replace(".jpg", "-square.jpg").replace(".png", "-square.png")).into(secondButton);
                } else {
                    Picasso.get().load(R.drawable.nocover).into(secondButton);
                    Timber.e(secondPodcast.toString());
                }

                secondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPodcastClick(secondPodcast, (getAdapterPosition() * 2) + 1);
                        }
                    }
                });
            } else {
                // A recycled holder may still carry a previous row's image and click listener, so
                // an empty second slot clears both.
                secondButton.setImageDrawable(null);
                secondButton.setOnClickListener(null);
            }
        }
    }
}
