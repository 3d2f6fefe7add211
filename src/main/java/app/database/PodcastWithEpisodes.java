/*
 * Groups a podcast with its list of episodes, each carrying extra playback info, and offers two
 * comparisons: equals, over the podcast and the whole list, and sameContentAs, which ignores the
 * extra info.
 */
package app.database;

import java.util.List;
import java.util.Objects;

public class PodcastWithEpisodes {

    public Podcast podcast;
    public List<EpisodeWithExtraInfo> episodes;


    @Override
    public String toString() {
        return "DbPodcastAndEpisodes{" +
                "dbPodcast=" + podcast +
                ", dbPodcastEpisodeList=" + episodes +
                '}';
    }

    /**
     * Compares the podcasts, then the list sizes, then the episodes one by one in order, stopping
     * at the first mismatch; the same episodes in another order count as different, and a null
     * episodes list on either side throws.
     */
    public boolean sameContentAs( Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PodcastWithEpisodes that = (PodcastWithEpisodes) o;
        boolean sameData = Objects.equals(podcast, that.podcast);
        boolean sameEpisodes = episodes.size() == that.episodes.size();
        if ( sameEpisodes) {
            for (int i = 0; i < episodes.size(); i++) {
                if (!episodes.get(i).episode.equals( that.episodes.get(i).episode)) {
                    sameEpisodes = false;
                    break;
                }
            }
        }
        return sameData && sameEpisodes;
    }

    @Override
    public boolean equals( Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PodcastWithEpisodes that = (PodcastWithEpisodes) o;
        return Objects.equals(podcast, that.podcast) &&
                Objects.equals(episodes, that.episodes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(podcast, episodes);
    }
}
