/*
 * Holds playback state for one episode: the id of the episode it belongs to, a current position
 * and a duration, all plain ints whose units the code does not fix. Position and duration can
 * change through setters. The episode key has no setter and is set in the constructor, though the
 * public field can still be written.
 */
package app.database;

public class EpisodeExtraInfo {

    public int fkPodcastEpisodeId;
    public int currentPosition;
    public int duration;

    public EpisodeExtraInfo( int fkPodcastEpisodeId, int currentPosition, int duration) {
        this.fkPodcastEpisodeId = fkPodcastEpisodeId;
        this.currentPosition = currentPosition;
        this.duration = duration;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getDuration() {
        return duration;
    }

    public int getFkPodcastEpisodeId() {
        return fkPodcastEpisodeId;
    }

    public void setCurrentPosition( int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDuration( int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "DbPodcastEpisodeExtraInfo{" +
                "fkPodcastEpisodeId=" + fkPodcastEpisodeId +
                ", currentPosition=" + currentPosition +
                ", duration=" + duration +
                '}';
    }
}
