/*
 * Maps one episode element of the rubrica replies; absent elements leave strings null and numbers
 * 0, so a missing duration reads as 0 seconds.
 */
package com.lanrero.m80.api;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.util.Date;

/**
 * One episode as the rubrica web services send it. The duration is in seconds.
 */
@Root(name = "episode", strict = false)
public class ApiPodcastEpisodeFromAppWebService {
    @Element(required = false)
    public int id;
    @Element(required = false)
    public String title;
    @Element(required = false)
    public String publishDate;
    @Element(required = false)
    public String description;
    @Element(required = false)
    public String image;
    @Element(required = false)
    public String audioUrl;
    @Element(required = false)
    public String shareUrl;
    @Element(required = false)
    public int durationSeconds;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Parsed from the stored text on each call, so each call returns a new Date, or null when the
     * text is missing or not in the reply's date format.
     */
    public Date getPublishDate() {
        return ApiDates.parse(publishDate);
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }
}
