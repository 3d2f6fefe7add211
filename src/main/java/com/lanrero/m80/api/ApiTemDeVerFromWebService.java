/*
 * Maps the article search reply: article elements sit directly under the articles root, each read
 * into an ApiTemDeVerVideo. The publish date stays text and is parsed on each getter call.
 */
package com.lanrero.m80.api;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reply of SearchArticles2: the must-see videos. link is the article id that
 * GetArticlesInfoWithItemsFromSite takes.
 */
@Root(name = "articles", strict = false)
public class ApiTemDeVerFromWebService {

    @ElementList(inline = true, entry = "article", required = false)
    public List<ApiTemDeVerVideo> videos = new ArrayList<>();

    public List<ApiTemDeVerVideo> getVideos() {
        return videos;
    }

    @Root(name = "article", strict = false)
    public static class ApiTemDeVerVideo {
        /**
         * Read as an int, so a missing link gives 0.
         */
        @Element(required = false)
        public int link;
        @Element(required = false)
        public String title;
        @Element(required = false)
        public String publishDate;
        @Element(required = false)
        public String image;
        @Element(required = false)
        public String description;

        public int getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns null when the text is missing or not in the ApiDates format, so callers that
         * sort or show the date must allow for null.
         */
        public Date getPublishDate() {
            return ApiDates.parse(publishDate);
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }
    }
}
