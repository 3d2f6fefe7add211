/*
 * Maps the podcasts root into podcast entries, each carrying its own nested list of
 * ApiPodcastEpisodeFromAppWebService items. Dates stay text until a getter parses them through
 * ApiDates.
 */
package com.lanrero.m80.api;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reply of GetRubricasForApp: the podcasts with their latest episodes.
 */
@Root(name = "podcasts", strict = false)
public class ApiPodcastsFromAppWebService {

    @ElementList(inline = true, entry = "podcast", required = false)
    public List<ApiPodcastFromAppWebService> podcasts = new ArrayList<>();

    public List<ApiPodcastFromAppWebService> getPodcasts() {
        return podcasts;
    }

    @Root(name = "podcast", strict = false)
    public static class ApiPodcastFromAppWebService {
        @Element(required = false)
        public int id;
        @Element(required = false)
        public String title;
        @Element(required = false)
        public String description;
        @Element(required = false)
        public String lastUpdate;
        @Element(required = false)
        public String image;
        @Element(required = false)
        public String link;
        /**
         * Not inline: the episodes sit inside an episodes wrapper element. Unlike the outer list
         * this field has no initial value, so a podcast without the wrapper returns null from
         * getEpisodes instead of an empty list.
         */
        @ElementList(name = "episodes", entry = "episode", required = false)
        public List<ApiPodcastEpisodeFromAppWebService> episodes;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Parsed anew on each call; missing or unreadable text gives null.
         */
        public Date getLastUpdate() {
            return ApiDates.parse(lastUpdate);
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public List<ApiPodcastEpisodeFromAppWebService> getEpisodes() {
            return episodes;
        }
    }
}
