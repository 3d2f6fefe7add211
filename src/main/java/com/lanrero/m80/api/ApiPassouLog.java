/*
 * Holds a day's passou log as Simple XML reads it: record elements sit directly under the root,
 * each with an optional song and a plain info fallback. Parsing fills only the annotated fields.
 * prepare() must run on every record before prepare() on the log, because the sort reads the time
 * that each record's prepare() sets.
 */
package com.lanrero.m80.api;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Reply of /now_playing_logs/{file}: what a station played that day. prepare() on each record
 * reads its time; prepare() on the log then orders the records newest first.
 */
@Root(name = "log", strict = false)
public class ApiPassouLog {

    @ElementList(inline = true, entry = "record", required = false)
    public List<ApiPassouLogRecord> records = new ArrayList<>();

    public List<ApiPassouLogRecord> getRecords() {
        return records;
    }

    /**
     * Collections.sort is stable, so if no record was prepared, every time is null, compareTo
     * returns 0 throughout and the records keep their received order.
     */
    public void prepare() {
        Collections.sort(records);
    }

    @Root(name = "record", strict = false)
    public static class ApiPassouLogRecord implements Comparable<ApiPassouLogRecord> {
        @Element(name = "time", required = false)
        public String timeText;
        @Element(required = false)
        public Song song;
        @Element(required = false)
        public Info info;

        /**
         * Not annotated, so the parser leaves it null; only prepare() fills it, and it stays null
         * when timeText is missing or unreadable.
         */
        public Date time;

        public void prepare() {
            time = ApiDates.parse(timeText);
        }

        public Date getTime() {
            return time;
        }

        public Song getSong() {
            return song;
        }

        /**
         * The plain artist and title, used when the song has none.
         */
        public Info getInfo() {
            return info;
        }

        /**
         * Newest first; a record without a time goes last.
         */
        @Override
        public int compareTo(ApiPassouLogRecord o) {
            // With records at 10:00 and 11:00, the 10:00 one gets a positive result against the
            // other and sorts after it.
            if (time == null) return o.time == null ? 0 : 1;
            if (o.time == null) return -1;
            return o.time.compareTo(time);
        }
    }

    @Root(name = "song", strict = false)
    public static class Song {
        @Element(required = false)
        public Artist artist;
        @Element(required = false)
        public String title;
        @Element(required = false)
        public String preview;

        public Artist getArtist() {
            return artist;
        }

        public String getTitle() {
            return title;
        }

        public String getPreview() {
            return preview;
        }
    }

    @Root(name = "artist", strict = false)
    public static class Artist {
        @Element(required = false)
        public String name = "";

        public String getName() {
            return name;
        }
    }

    @Root(name = "info", strict = false)
    public static class Info {
        @Element(required = false)
        public String artist;
        @Element(required = false)
        public String title;

        public String getArtist() {
            return artist;
        }

        public String getTitle() {
            return title;
        }
    }
}
