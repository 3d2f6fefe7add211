/*
 * Feeds a RecyclerView with one podcast's episodes through a ListAdapter, inflating position 0
 * from its own first-row layout, which is the only one expected to carry the cover and description
 * views. Callers call setPodcast, which sorts the episodes in place and submits them. Playback
 * display is then driven by setPlayingPosition, setPlayerState and setProgress2: each stores
 * shared state in the public fields and sends a small payload through notifyItemChanged. The
 * payload overload of onBindViewHolder applies these payloads as partial updates. Full binds go
 * through EpisodeViewHolder.bind, which rebuilds a row from the episode and the same shared
 * fields. Play button taps are passed to the OnEpisodeClickListener.
 */
package app.podcast.ui;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.database.EpisodeWithExtraInfo;
import app.database.PodcastWithEpisodes;

import com.squareup.picasso.Picasso;

import player.PlayerState;

import com.lanrero.m80.R;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EpisodeAdapter extends ListAdapter<EpisodeWithExtraInfo, EpisodeAdapter.EpisodeViewHolder> {

    /**
     * Receives the tapped episode, the adapter's playingPosition at tap time (-1 when nothing is
     * selected) and the tapped row's position, so the receiver can tell whether the same row was
     * tapped again.
     */
    public interface OnEpisodeClickListener {
        void onEpisodeClick(EpisodeWithExtraInfo episode, int playingPosition, int position);
    }

    /**
     * Set by setPodcast. bind reads its image URL and description text, and setPlayingPosition
     * writes saved progress back into its episodes list.
     */
    public PodcastWithEpisodes podcast;
    /**
     * Kept on the adapter rather than the holder, so the expanded or collapsed description
     * survives the first row being rebound or recycled.
     */
    public boolean showingDescription = false;
    /**
     * Adapter position of the selected episode, or -1 when none. Progress payloads are sent to
     * this row, and the status payloads of setPlayerState go to it and to row 0.
     */
    public int playingPosition = -1;
    public PlayerState playerState = PlayerState.NoPlayer;
    /**
     * Latest (current position, duration) pair in milliseconds from setProgress2. It is held until
     * setPlayingPosition copies it into that episode's extra info.
     */
    public Pair<Integer, Integer> progress;
    public OnEpisodeClickListener listener;

    public EpisodeAdapter(OnEpisodeClickListener listener) {
        super(EpisodeWithExtraInfo.DIFF_CALLBACK);
        this.listener = listener;
    }

    public void setProgress2(Pair<Integer, Integer> progress) {
        this.progress = progress;
        // The pair itself is the payload, so only the seek bar and time labels of the playing row
        // are refreshed instead of the whole row being rebound.
        notifyItemChanged(playingPosition, progress);
    }

    public PodcastWithEpisodes getPodcastData() {
        return podcast;
    }

    public void setPlayerState(PlayerState playerState) {
        this.playerState = playerState;
        // payload 3: playing, 4: not playing
        if (playerState == PlayerState.PlayerBufferingFile ||
                playerState == PlayerState.PlayerPlayingFile || playerState == PlayerState.PlayerStartingFile) {
            // Row 0 is notified as well as the playing row. The payload bind only swaps the icon
            // where position equals playingPosition, so row 0 changes only when it is the playing
            // episode.
            notifyItemChanged(0, 3);
            notifyItemChanged(playingPosition, 3);
        } else {
            notifyItemChanged(0, 4);
            notifyItemChanged(playingPosition, 4);
        }
    }

    @Override
    public void onBindViewHolder(final EpisodeViewHolder holder, int position) {
        // Full bind, used when no payload applies. A null item leaves the recycled views as they
        // were.
        EpisodeWithExtraInfo episodeWithExtraInfo = getItem(position);
        if (episodeWithExtraInfo != null) {
            holder.bind(episodeWithExtraInfo, position);
        }
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position, List<Object> payloads) {
        // Only payloads.get(0) is examined, so the type of the first queued payload decides which
        // partial update runs.
        if (!payloads.isEmpty()) {

            if (payloads.get(0) instanceof Pair) {
                Pair<Integer, Integer> progressRelative = (Pair<Integer, Integer>) payloads.get(0);

                // Milliseconds are split into h/m/s. For example, 3,725,000 ms gives 3725 s, which
                // is 1 h, (3725 % 3600) / 60 = 2 min and 3725 % 60 = 5 s, shown as "01:02:05".
                int currTimeSecs = progressRelative.first / 1000;
                int currTimeHrs = currTimeSecs / (60 * 60);
                int currTimeMins = (currTimeSecs % (60 * 60)) / 60;
                int curTimeTmpSecs = currTimeSecs % 60;

                int durationTimeSecs = progressRelative.second / 1000;
                int durationTimeHrs = durationTimeSecs / (60 * 60);
                int durationTimeMins = (durationTimeSecs % (60 * 60)) / 60;
                int durationTimeTmpSecs = durationTimeSecs % 60;

                String currTimeTxt;
                // Hours appear only when nonzero: 125,000 ms gives 125 s, 0 h, 2 min and 5 s,
                // shown as "02:05".
                if (currTimeHrs != 0) {
                    currTimeTxt = String.format("%02d:%02d:%02d", currTimeHrs, currTimeMins, curTimeTmpSecs);
                } else {
                    currTimeTxt = String.format("%02d:%02d", currTimeMins, curTimeTmpSecs);
                }
                String durationTimeTxt;
                if (durationTimeHrs != 0) {
                    // The " | " prefix makes the duration read after the current time, e.g. "02:05
                    // | 45:00".
                    durationTimeTxt = String.format(" | %02d:%02d:%02d", durationTimeHrs, durationTimeMins, durationTimeTmpSecs);
                } else {
                    durationTimeTxt = String.format(" | %02d:%02d", durationTimeMins, durationTimeTmpSecs);
                }
                // Row 0 takes progress only when it is itself the playing episode. Any other
                // notified row, always playingPosition via setProgress2, is updated.
                if (playingPosition == 0 || position != 0) {
                    holder.seekBar.setMax(progressRelative.second);
                    holder.seekBar.setProgress(progressRelative.first);
                    holder.currentTimeText.setText(currTimeTxt);
                    holder.durationText.setText(durationTimeTxt);
                }
            } else if (payloads.get(0) instanceof Integer) {
                // Status codes: 1 selected and 0 deselected come from setPlayingPosition; 3
                // playing and 4 not playing come from setPlayerState. Any other integer changes
                // nothing.
                final int status = (int) payloads.get(0);
                switch (status) {
                    case 1://Selected
                        holder.episodeBackground.setBackgroundColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
                        // A newly selected row shows the small pause icon together with the dark
                        // background and white text.
                        Picasso.get().load(R.drawable.btn_pause_podcast_small).into(holder.playButton);
                        holder.durationText.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.white));
                        holder.dateText.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.white));
                        holder.titleText.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.white));
                        break;
                    case 3://Playing podcast
                        // This guard is needed because setPlayerState also notifies row 0, which
                        // must keep its icon unless it is the playing row.
                        if (playingPosition == position) {
                            Picasso.get().load(R.drawable.btn_pause_podcast_small).into(holder.playButton);
                        }
                        break;
                    case 4://Not playing
                        if (playingPosition == position) {
                            Picasso.get().load(R.drawable.btn_play_podcast_small).into(holder.playButton);
                        }
                        break;
                    case 0://Not selected
                        // Deselecting restores the large play icon and the same even/odd stripe
                        // that bind uses, so the partial update matches a full rebind.
                        Picasso.get().load(R.drawable.btn_play_podcast).into(holder.playButton);
                        if (position % 2 == 0) {
                            holder.episodeBackground.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.m80_black_2_percent_opaque));
                        } else {
                            holder.episodeBackground.setBackgroundColor(holder.itemView.getContext().getResources().getColor(android.R.color.transparent));
                        }
                        holder.durationText.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
                        holder.dateText.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
                        holder.titleText.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
                        break;
                }
            }
        } else {
            // With no payloads, the base implementation falls through to the two-argument
            // onBindViewHolder above.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 is the first-row layout. findViewById returns
        // null for ids a layout lacks, which is why bind null-checks the cover and description
        // views.
        if (viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podcast_detail_first_item,
                    parent, false);
            return new EpisodeViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podcast_detail_list_item,
                    parent, false);
            return new EpisodeViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position uses view type 0. Every other row uses type 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setPodcast(PodcastWithEpisodes podcast) {
        // The podcast is stored before submitting, so the first row's bind already sees its image
        // and description.
        this.podcast = podcast;
        setEpisodes(podcast.episodes);
    }

    public void setEpisodes(List<EpisodeWithExtraInfo> episodeList) {
        if (episodeList != null) {
            // The list is sorted in place by EpisodeWithExtraInfo's natural order. When it comes
            // from setPodcast, podcast.episodes then has the same order as the adapter rows, and
            // setPlayingPosition relies on this when it indexes that list by adapter position. A
            // null list is submitted as is, which empties the adapter.
            Collections.sort(episodeList);
        }
        submitList(episodeList);
    }

    public void setListener(OnEpisodeClickListener listener) {
        this.listener = listener;
    }

    public void setPlayingPosition(int position) {
        // Before the selection moves, the progress last reported for the old row is written into
        // that episode's extra info. A later full bind of that row then shows where playback
        // stopped. progress is reset only when there is episode data to store it in.
        if (playingPosition >= 0) {
            if (progress != null) {
                if (podcast != null && podcast.episodes != null) {
                    podcast.episodes.get(playingPosition).extraInfo.setCurrentPosition(progress.first);
                    podcast.episodes.get(playingPosition).extraInfo.setDuration(progress.second);
                    progress = null;
                }
            }
        }
        // Re-selecting the same row stops here, after the save, without any redraw.
        if (position == playingPosition) {
            return;
        }
        // The old row gets payload 0 (deselect) and the new row gets payload 1 (select). A value
        // of -1 means there is no old row to clear.
        if (playingPosition != -1) {
            notifyItemChanged(playingPosition, 0);
        }
        playingPosition = position;
        notifyItemChanged(position, 1);
    }

    /**
     * Holds the views found once per inflated row. Which fields end up null depends on the layout
     * chosen in onCreateViewHolder.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout episodeBackground;

        public TextView currentTimeText;
        public TextView durationText;
        public TextView dateText;
        public TextView titleText;

        public SeekBar seekBar;

        public ImageButton playButton;

        public ImageView coverImage;
        public ImageButton descriptionButton;
        public TextView descriptionText;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            currentTimeText = itemView.findViewById(R.id.podcastEpisodeCurrentTimeTextView);
            durationText = itemView.findViewById(R.id.podcastEpisodeDurationTextView);
            dateText = itemView.findViewById(R.id.podcastEpisodeDateTextView);
            titleText = itemView.findViewById(R.id.podcastEpisodeTitleTextView);

            // These three views may be absent from a layout and so be null. bind checks them
            // before use.
            coverImage = itemView.findViewById(R.id.podcastDetailImageView);
            descriptionButton = itemView.findViewById(R.id.podcastDetailShowDescriptionImageButton);
            descriptionText = itemView.findViewById(R.id.podcastDetailDescriptionTextView);

            seekBar = itemView.findViewById(R.id.podcastEpisodeSeekBar);

            episodeBackground = itemView.findViewById(R.id.podcastEpisodeBGlinearLayout);

            playButton = itemView.findViewById(R.id.podcastEpisodePlayImageButton);
        }

        /**
         * Rebuilds the whole row from the episode plus the adapter's playingPosition, playerState,
         * podcast and showingDescription. Every view is reset here, so a recycled holder carries
         * nothing over from a previous episode.
         */
        public void bind(final EpisodeWithExtraInfo episode, int position) {
            // Becomes 1 once the selected style has been applied, so the default style block below
            // is skipped.
            int done = 0;
            if (playingPosition == position) {
                episodeBackground.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.black));
                durationText.setTextColor(itemView.getContext().getResources().getColor(android.R.color.white));
                dateText.setTextColor(itemView.getContext().getResources().getColor(android.R.color.white));
                titleText.setTextColor(itemView.getContext().getResources().getColor(android.R.color.white));
                done = 1;
                // The icon follows playerState: buffering, starting or playing shows the small
                // pause icon; any other state shows the small play icon.
                if (playerState == PlayerState.PlayerBufferingFile ||
                        playerState == PlayerState.PlayerPlayingFile || playerState == PlayerState.PlayerStartingFile) {
                    Picasso.get().load(R.drawable.btn_pause_podcast_small).into(playButton);
                } else {
                    Picasso.get().load(R.drawable.btn_play_podcast_small).into(playButton);
                }
            }
            if (done == 0) {
                // Even positions get the striped colour resource and odd positions are
                // transparent, giving alternating bands.
                if (position % 2 == 0) {
                    episodeBackground.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.m80_black_2_percent_opaque));
                } else {
                    episodeBackground.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
                }
                durationText.setTextColor(itemView.getContext().getResources().getColor(android.R.color.black));
                dateText.setTextColor(itemView.getContext().getResources().getColor(android.R.color.black));
                titleText.setTextColor(itemView.getContext().getResources().getColor(android.R.color.black));
                Picasso.get().load(R.drawable.btn_play_podcast).into(playButton);
            }
            if (episode.extraInfo != null) {
                // Negative stored values are clamped to 0, so the labels and seek bar never show
                // negative time.
                Pair<Integer, Integer> progressRelative = new Pair<Integer, Integer>(
                        episode.extraInfo.getCurrentPosition() > 0 ? episode.extraInfo.getCurrentPosition() : 0,
                        episode.extraInfo.getDuration() > 0 ? episode.extraInfo.getDuration(): 0);

                int currTimeSecs = progressRelative.first / 1000;
                int currTimeHrs = currTimeSecs / (60 * 60);
                int currTimeMins = (currTimeSecs % (60 * 60)) / 60;
                int curTimeTmpSecs = currTimeSecs % 60;

                int durationTimeSecs = progressRelative.second / 1000;
                int durationTimeHrs = durationTimeSecs / (60 * 60);
                int durationTimeMins = (durationTimeSecs % (60 * 60)) / 60;
                int durationTimeTmpSecs = durationTimeSecs % 60;

                String currTimeTxt;
                if (currTimeHrs != 0) {
                    currTimeTxt = String.format("%02d:%02d:%02d", currTimeHrs, currTimeMins, curTimeTmpSecs);
                } else {
                    currTimeTxt = String.format("%02d:%02d", currTimeMins, curTimeTmpSecs);
                }
                String durationTimeTxt;
                if (durationTimeHrs != 0) {
                    durationTimeTxt = String.format(" | %02d:%02d:%02d", durationTimeHrs, durationTimeMins, durationTimeTmpSecs);
                } else {
                    durationTimeTxt = String.format(" | %02d:%02d", durationTimeMins, durationTimeTmpSecs);
                }

                currentTimeText.setText(currTimeTxt);
                // A zero duration, or one under a second, formats as " | 00:00". That case is
                // blanked rather than shown.
                if (durationTimeTxt.equalsIgnoreCase(" | 00:00")) {
                    durationText.setText("");
                } else {
                    durationText.setText(durationTimeTxt);
                }
                seekBar.setMax(progressRelative.second);
                seekBar.setProgress(progressRelative.first);
            } else {
                // Without extra info, the labels and seek bar are reset so a recycled view does
                // not show another episode's time.
                currentTimeText.setText("");
                durationText.setText("");
                seekBar.setProgress(0);
            }
            titleText.setText(episode.episode.getTitulo());
            // Example: a date formatted as "05 março 2020" has its first four characters, "05 m",
            // uppercased, giving "05 Março 2020". Because "dd" always yields two digits and a
            // space, this capitalises the month's first letter.
            final SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd MMMM yyyy", (new Locale("pt", "PT")));
            String date = simpleDateFormat1.format(episode.episode.getDate());
            dateText.setText(date.substring(0, 4).toUpperCase() + date.substring(4, date.length()));

            if (podcast != null && podcast.podcast != null && podcast.podcast.getImageUrl() != null) {
                if (coverImage != null) {
                    // The image path is lowercased, then ".jpg"/".png" are replaced with "-square"
                    // variants before being appended to the fixed base, so "/img/Show.PNG" becomes
                    // "/img/show-square.png". Lowercasing first lets uppercase extensions match.
                    Picasso.get().load("https://radio.example" + podcast.podcast.getImageUrl().toLowerCase().replace(".jpg", "-square.jpg").replace(".png", "-square.png")).into(coverImage);
                }
            }
            if (podcast != null && podcast.podcast != null) {
                if (podcast.podcast.getText() != null) {
                    if (descriptionText != null) {
                        // The podcast text is HTML, and HtmlCompat.fromHtml with flags 0 renders
                        // it as styled text. The icon and visibility then follow
                        // showingDescription.
                        descriptionText.setText(HtmlCompat.fromHtml(podcast.podcast.getText(), 0));
                        descriptionButton.setVisibility(View.VISIBLE);
                        if (showingDescription) {
                            Picasso.get().load(R.drawable.icon_info_close).into(descriptionButton);
                            descriptionText.setVisibility(View.VISIBLE);
                        } else {
                            Picasso.get().load(R.drawable.icon_info).into(descriptionButton);
                            descriptionText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (descriptionText != null && descriptionButton != null) {
                        // Without description text, the toggle is hidden and the text is cleared,
                        // so a recycled view shows no stale description.
                        descriptionButton.setVisibility(View.GONE);
                        descriptionText.setText("");
                    }
                }
            } else {
                if (descriptionText != null && descriptionButton != null) {
                    descriptionButton.setVisibility(View.GONE);
                    descriptionText.setText("");
                }
            }

            // Returning true consumes every touch, so the position changes only through
            // setProgress and setMax calls in this adapter.
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true; //seekBar can't be dragged manually.
                }
            });
            if (descriptionButton != null) {
                // Flips the adapter-wide flag and updates this row's views directly. Later binds
                // read the same flag.
                descriptionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showingDescription) {
                            showingDescription = false;
                            Picasso.get().load(R.drawable.icon_info).into(descriptionButton);
                            descriptionText.setVisibility(View.GONE);
                        } else {
                            showingDescription = true;
                            Picasso.get().load(R.drawable.icon_info_close).into(descriptionButton);
                            descriptionText.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read at click time rather than captured at bind
                        // time, so the reported position follows the row if items have shifted
                        // since.
                        listener.onEpisodeClick(episode, playingPosition, getAdapterPosition());
                    }
                }
            });
        }
    }
}
