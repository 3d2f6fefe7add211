/*
 * Records whether a song, identified by songId, is liked; LocalDataDao reads it through
 * getSongById and writes it back through updateSong.
 */
package app.database;

public class SongLike {

    public int songId;
    public boolean isLike;

    public SongLike( int songId, boolean isLike) {
        this.songId = songId;
        this.isLike = isLike;
    }

    public int getSongId() {
        return songId;
    }

    public boolean isLike() {
        return isLike;
    }

    @Override
    public String toString() {
        return "DbSong{" +
                "songId=" + songId +
                ", isLike=" + isLike +
                '}';
    }
}
