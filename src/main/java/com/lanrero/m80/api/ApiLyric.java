/*
 * Simple XML maps a lyric reply onto these fields; unknown elements are skipped, absent ones stay
 * null or 0, and the text is marked as character data.
 */
package com.lanrero.m80.api;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply of GetSongLyric.
 */
@Root(name = "lyric", strict = false)
public class ApiLyric {
    @Element(required = false)
    public int songId;
    @Element(required = false)
    public String title;
    @Element(required = false, data = true)
    public String text;

    public int getSongId() {
        return songId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
