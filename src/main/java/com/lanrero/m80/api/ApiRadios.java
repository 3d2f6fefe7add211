/*
 * Maps the station list: radio elements sit directly under the root, each read into an ApiRadio
 * whose fields stay null or 0 when absent. The toString methods print only the code and name of
 * each station, for logging.
 */
package com.lanrero.m80.api;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /app/AppRadiosListV2.xml: the stations, each with its stream and now-playing files.
 */
@Root(name = "radios", strict = false)
public class ApiRadios {

    /**
     * Starts empty, so a reply without radio entries yields an empty list.
     */
    @ElementList(inline = true, entry = "radio", required = false)
    public List<ApiRadio> radios = new ArrayList<>();

    public List<ApiRadio> getRadios() {
        return radios;
    }

    @Override
    public String toString() {
        return "ApiRadios{radios=" + radios + '}';
    }

    @Root(name = "radio", strict = false)
    public static class ApiRadio {
        /**
         * RadioIdHelper.idFromCode upper-cases a code like this and turns a known one into a
         * station id and any other into 0; it needs a non-null code.
         */
        @Element(required = false)
        public String code;
        /**
         * Read as an int, so stations without the element all get 0 and tie.
         */
        @Element(required = false)
        public int position;
        @Element(required = false)
        public String name;
        @Element(required = false)
        public String logo;
        @Element(required = false)
        public String streamUrl;
        @Element(required = false)
        public String nowPlayingFile;
        @Element(required = false)
        public String playlistFile;
        @Element(required = false)
        public String description;
        @Element(required = false)
        public String siteUrl;
        @Element(required = false)
        public String image;

        public String getCode() {
            return code;
        }

        public int getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public String getNowPlayingFile() {
            return nowPlayingFile;
        }

        public String getPlaylistFile() {
            return playlistFile;
        }

        public String getDescription() {
            return description;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public String getImage() {
            return image;
        }

        @Override
        public String toString() {
            return "ApiRadio{code='" + code + "', name='" + name + "'}";
        }
    }
}
