/*
 * Maps the static podcast list; unknown elements are skipped because strict is false, and a
 * podcast without an id reads as 0.
 */
package com.lanrero.m80.api;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /app/AppPodcastList.xml: the fixed podcast list with id, title and image only.
 */
@Root(name = "podcasts", strict = false)
public class ApiPodcastsFromStaticXml {

    /**
     * Starts as an empty list, so a reply with no podcast entries gives an empty list from
     * getPodcasts.
     */
    @ElementList(inline = true, entry = "podcast", required = false)
    public List<ApiPodcastFromStaticXml> podcasts = new ArrayList<>();

    public List<ApiPodcastFromStaticXml> getPodcasts() {
        return podcasts;
    }

    @Override
    public String toString() {
        // Prints each podcast through its own toString, so a log line shows ids and titles but no
        // image links.
        return "ApiPodcastsFromStaticXml{podcasts=" + podcasts + '}';
    }

    @Root(name = "podcast", strict = false)
    public static class ApiPodcastFromStaticXml {
        @Element(required = false)
        public int id;
        @Element(required = false)
        public String title;
        @Element(required = false)
        public String image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        @Override
        public String toString() {
            return "ApiPodcastFromStaticXml{id=" + id + ", title='" + title + "'}";
        }
    }
}
