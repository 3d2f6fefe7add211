/*
 * Value object for a podcast: numeric id, image URL, message, date of the most recent episode,
 * name, position and text. Id and position have no setters while the other fields do, yet equals
 * and hashCode use all seven fields. Changing a field of a podcast held in a hash-based collection
 * therefore changes its hash. LocalDataDao.upsertPodcasts uses getPodcastId to choose between
 * insert and update.
 */
package app.database;

import java.sql.Date;
import java.util.Objects;

public class Podcast {

    public int podcastId;
    public String imageUrl;
    public String message;
    /**
     * May be null; equals compares it through Objects.equals and toString prints "null".
     */
    public Date mostRecentEpisode;
    public String podcastName;
    /**
     * An ordering value with no setter, so it changes only through the public field; equals
     * includes it, so two podcasts that differ only in position are unequal.
     */
    public int position;
    public String text;

    public Podcast( int podcastId, String imageUrl, String message, Date mostRecentEpisode, String podcastName, int position, String text) {
        this.podcastId = podcastId;
        this.imageUrl = imageUrl;
        this.message = message;
        this.mostRecentEpisode = mostRecentEpisode;
        this.podcastName = podcastName;
        this.position = position;
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public Date getMostRecentEpisode() {
        return mostRecentEpisode;
    }

    public int getPodcastId() {
        return podcastId;
    }

    public String getPodcastName() {
        return podcastName;
    }

    public int getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public void setImageUrl( String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage( String message) {
        this.message = message;
    }

    public void setMostRecentEpisode( Date mostRecentEpisode) {
        this.mostRecentEpisode = mostRecentEpisode;
    }

    public void setPodcastName( String podcastName) {
        this.podcastName = podcastName;
    }

    public void setText( String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "DbPodcast{" +
                "podcastId=" + podcastId +
                ", imageUrl='" + imageUrl + '\'' +
                ", message='" + message + '\'' +
                ", mostRecentEpisode=" + mostRecentEpisode +
                ", podcastName='" + podcastName + '\'' +
                ", position=" + position +
                ", text='" + text + '\'' +
                '}';
    }

    @Override
    public boolean equals( Object o) {
        if (this == o) return true;
        if ( o == null || getClass() != o.getClass()) return false;
        Podcast podcast = (Podcast) o;
        return podcastId == podcast.podcastId &&
                position == podcast.position &&
                Objects.equals(imageUrl, podcast.imageUrl) &&
                Objects.equals(message, podcast.message) &&
                Objects.equals(mostRecentEpisode, podcast.mostRecentEpisode) &&
                Objects.equals(podcastName, podcast.podcastName) &&
                Objects.equals(text, podcast.text);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal podcasts always get equal
        // hashes.
        return Objects.hash(podcastId, imageUrl, message, mostRecentEpisode, podcastName, position, text);
    }
}
