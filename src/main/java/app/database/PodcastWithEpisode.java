/*
 * Pairs one episode with its podcast, ordered by episode date newest first, with equality and
 * hashing over both parts.
 */
package app.database;

import java.util.Objects;

public class PodcastWithEpisode implements Comparable<PodcastWithEpisode> {

    public PodcastEpisode episode;
    public Podcast podcast;


    @Override
    public int compareTo( PodcastWithEpisode o) {
        // Only the episode dates are compared and the podcast is ignored, so two different pairs
        // with the same date compare as 0 even though equals is false.
        return ( o.episode.getDate().compareTo(this.episode.getDate()));
    }

    @Override
    public String toString() {
        return "DbPodcastAndEpisode{" +
                "dbPodcastEpisode=" + episode +
                ", dbPodcast=" + podcast +
                '}';
    }

    @Override
    public boolean equals( Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PodcastWithEpisode that = (PodcastWithEpisode) o;
        return Objects.equals(episode, that.episode) &&
                Objects.equals(podcast, that.podcast);
    }

    @Override
    public int hashCode() {
        return Objects.hash(episode, podcast);
    }
}
