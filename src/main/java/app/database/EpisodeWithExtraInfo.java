/*
 * Pairs an episode with its extra playback info for list display, and supplies a RecyclerView diff
 * callback and a newest-first ordering.
 */
package app.database;

import androidx.recyclerview.widget.DiffUtil;

public class EpisodeWithExtraInfo implements Comparable<EpisodeWithExtraInfo> {

    public PodcastEpisode episode;
    public EpisodeExtraInfo extraInfo;

    public static final DiffUtil.ItemCallback<EpisodeWithExtraInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<EpisodeWithExtraInfo>() {
        @Override
        public boolean areContentsTheSame( EpisodeWithExtraInfo oldItem, EpisodeWithExtraInfo newItem) {
            // Content equality looks only at the episode's fields, so a change to extraInfo alone
            // does not mark the item as changed.
            return oldItem.episode.equals(newItem.episode);
        }

        @Override
        public boolean areItemsTheSame( EpisodeWithExtraInfo oldItem, EpisodeWithExtraInfo newItem) {
            return oldItem.episode.getEpisodeId() == newItem.episode.getEpisodeId();
        }
    };

    @Override
    public int compareTo( EpisodeWithExtraInfo o) {
        // The operands are swapped so sorting gives descending dates; a null date on either side
        // throws NullPointerException.
        return ( o.episode.getDate().compareTo( this.episode.getDate()));
    }
}
