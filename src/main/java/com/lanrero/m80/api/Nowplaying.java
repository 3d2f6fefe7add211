/*
 * Holds one now-playing snapshot, parsed by Simple XML or built from player metadata by the two
 * constructors. song and info start as empty objects, so getSong() and getInfo() are non-null
 * unless the parser or a constructor replaces them, while artist stays null unless the reply has
 * one. equals and hashCode cover the five reply fields and reach into the nested types through
 * their own equals. Two snapshots are therefore equal only when every nested value matches.
 */
package com.lanrero.m80.api;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * What a station is playing: the show (artist), the song with its album and artist, and the plain
 * info of a stream's own metadata. Built from a now-playing file, or from player metadata through
 * the two constructors. The radio label is not part of the reply and not part of equals.
 */
@Root(name = "nowplaying", strict = false)
public class Nowplaying {
    /**
     * Both constructors copy it from info.imageUrl; the parser fills it from the reply.
     */
    @Element(required = false)
    public String imagePath;
    /**
     * Kept as the reply's text; the Date constructor writes the same yyyy-MM-dd'T'HH:mm:ss shape,
     * so both kinds compare alike in equals.
     */
    @Element(required = false)
    public String startTime;
    @Element(required = false)
    public Artist artist;
    @Element(required = false)
    public Song song = new Song();
    @Element(required = false)
    public Info info = new Info();

    /**
     * Not annotated, so the parser never fills it; it is set through setRadioLabel and left out of
     * equals and hashCode, so the same song on two stations compares equal.
     */
    public String radioLabel;

    public Nowplaying() {
    }

    /**
     * Needs a non-null info: the given object is kept as it is and its artist field is
     * overwritten, so the caller's Info changes too. A null startTime stays null; any other is
     * formatted in the default time zone.
     */
    public Nowplaying(Date startTime, String artist, Info info) {
        this.startTime = startTime == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(startTime);
        this.info = info;
        info.artist = artist;
        this.imagePath = info.imageUrl;
    }

    /**
     * Keeps info and the startTime text as given; the show artist stays null and song keeps its
     * empty default.
     */
    public Nowplaying(Info info, String startTime) {
        this.info = info;
        this.startTime = startTime;
        this.imagePath = info.imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * The show on air, with its name and image.
     */
    public Artist getArtist() {
        return artist;
    }

    public Song getSong() {
        return song;
    }

    public Info getInfo() {
        return info;
    }

    public String getRadioLabel() {
        return radioLabel;
    }

    public void setRadioLabel(String radioLabel) {
        this.radioLabel = radioLabel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Nowplaying that = (Nowplaying) o;
        // radioLabel is skipped here; artist, song and info are compared through their own equals.
        return Objects.equals(imagePath, that.imagePath) && Objects.equals(startTime, that.startTime)
                && Objects.equals(artist, that.artist) && Objects.equals(song, that.song)
                && Objects.equals(info, that.info);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal snapshots give the same hash.
        return Objects.hash(imagePath, startTime, artist, song, info);
    }

    @Override
    public String toString() {
        // Prints radioLabel even though equals ignores it, so two equal snapshots can print
        // differently.
        return "Nowplaying{song=" + song + ", info=" + info + ", radioLabel='" + radioLabel + "'}";
    }

    @Root(name = "artist", strict = false)
    public static class Artist {
        @Element(required = false)
        public String image;
        @Element(required = false)
        public String name;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Artist that = (Artist) o;
            return Objects.equals(image, that.image) && Objects.equals(name, that.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(image, name);
        }

        @Override
        public String toString() {
            return "Artist{name='" + name + "'}";
        }
    }

    @Root(name = "album", strict = false)
    public static class Album {
        @Element(required = false)
        public String image;

        public String getImage() {
            return image;
        }

        @Override
        public boolean equals(Object o) {
            // Uses instanceof rather than getClass, so an Album equals any Album or subclass
            // instance with the same image, null images included.
            return o instanceof Album && Objects.equals(image, ((Album) o).image);
        }

        @Override
        public int hashCode() {
            // Objects.hashCode gives 0 for a null image.
            return Objects.hashCode(image);
        }
    }

    @Root(name = "song", strict = false)
    public static class Song {
        @Element(required = false)
        public int id;
        @Element(required = false)
        public String title;
        /**
         * Greater than 0 when the song has a lyric.
         */
        @Element(required = false)
        public int lyric;
        /**
         * album and artist start as empty objects, so getAlbum().getImage() and
         * getArtist().getName() can be called even when the reply left them out; they then return
         * null.
         */
        @Element(required = false)
        public Album album = new Album();
        @Element(required = false)
        public Artist artist = new Artist();

        public Album getAlbum() {
            return album;
        }

        public int getId() {
            return id;
        }

        public Artist getArtist() {
            return artist;
        }

        public int getLyric() {
            return lyric;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Song that = (Song) o;
            // Two songs with the same id but a different lyric count or album image are not equal.
            return id == that.id && lyric == that.lyric && Objects.equals(title, that.title)
                    && Objects.equals(album, that.album) && Objects.equals(artist, that.artist);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, title, lyric, album, artist);
        }

        @Override
        public String toString() {
            return "Song{id=" + id + ", title='" + title + "', artist=" + artist + '}';
        }
    }

    /**
     * A stream's own metadata, shown when the song has no artist or title.
     */
    @Root(name = "info", strict = false)
    public static class Info {
        @Element(required = false)
        public String artist;
        @Element(required = false)
        public String genre;
        @Element(required = false)
        public String album;
        @Element(required = false)
        public String title;
        @Element(required = false)
        public String imageUrl;
        @Element(required = false)
        public int duration;
        @Element(required = false)
        public int timeTicks;

        public Info() {
        }

        /**
         * Stream metadata with timing: artist and album stay null, so Nowplaying's Date
         * constructor can set the artist afterwards.
         */
        public Info(String genre, String title, int duration, int timeTicks, String imageUrl) {
            this.genre = genre;
            this.title = title;
            this.duration = duration;
            this.timeTicks = timeTicks;
            this.imageUrl = imageUrl;
        }

        /**
         * Tagged metadata without timing: duration and timeTicks stay 0.
         */
        public Info(String artist, String genre, String album, String title, String imageUrl) {
            this.artist = artist;
            this.genre = genre;
            this.album = album;
            this.title = title;
            this.imageUrl = imageUrl;
        }

        public String getArtist() {
            return artist;
        }

        public String getGenre() {
            return genre;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Info that = (Info) o;
            // All seven fields count: two Infos that differ only in timeTicks, say 10 and 11, are
            // unequal, and so are the Nowplaying objects that hold them.
            return duration == that.duration && timeTicks == that.timeTicks && Objects.equals(artist, that.artist)
                    && Objects.equals(genre, that.genre) && Objects.equals(album, that.album)
                    && Objects.equals(title, that.title) && Objects.equals(imageUrl, that.imageUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(artist, genre, album, title, imageUrl, duration, timeTicks);
        }

        @Override
        public String toString() {
            return "Info{artist='" + artist + "', title='" + title + "'}";
        }
    }
}
