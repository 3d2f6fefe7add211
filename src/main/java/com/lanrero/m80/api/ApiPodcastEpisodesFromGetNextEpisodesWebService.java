/*
 * Maps the episodes root, whose episode elements sit directly under it; a reply without any leaves
 * the list empty instead of null.
 */
package com.lanrero.m80.api;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetRubricas: a window of one podcast's episodes.
 */
@Root(name = "episodes", strict = false)
public class ApiPodcastEpisodesFromGetNextEpisodesWebService {

    @ElementList(inline = true, entry = "episode", required = false)
    public List<ApiPodcastEpisodeFromAppWebService> episodes = new ArrayList<>();

    public List<ApiPodcastEpisodeFromAppWebService> getEpisodes() {
        return episodes;
    }
}
