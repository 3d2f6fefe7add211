/*
 * Holds one radio row as public mutable fields with a getter for each, filled by a single
 * constructor whose eleven arguments follow the table's column order. Nothing is checked or
 * copied: nulls and empty strings are stored as given, and getLabel reads the same field as
 * getRadioName.
 */
package com.lanrero.m80.database;

/**
 * Radio row. The constructor takes the columns in the order of the DbRadio table; radioName is the
 * primary key, and the last five columns (added by MIGRATION_1_2) may be null.
 */
public class DbRadio {

    /**
     * Numeric radio id; the sample data gives 30, 43 and 35 to the three stations, and the
     * repository's list keeps that order rather than sorting by id.
     */
    public int radioId;
    public int position;
    public String radioName;
    public String radioImage;
    public String streamUrl;
    public String innerName;
    /**
     * Name of the now-playing file the repository polls for this radio; ContentRepositoryTest
     * gives the 80s radio an empty value, and that radio is then polled by its id.
     */
    public String nowPlayingFile;
    public String nowPlayingLogFile;
    public String tritonBroadcasterName;
    public String tritonStationName;
    public String tritonMountName;

    /**
     * Arguments are positional, so swapping two String columns still compiles and stores each in
     * the wrong field; the test helpers pass null for streamUrl and the trailing columns.
     */
    public DbRadio( int radioId, int position, String radioName, String radioImage, String streamUrl, String innerName,
                    String nowPlayingFile, String nowPlayingLogFile, String tritonBroadcasterName,
                    String tritonStationName, String tritonMountName) {
        this.radioId = radioId;
        this.position = position;
        this.radioName = radioName;
        this.radioImage = radioImage;
        this.streamUrl = streamUrl;
        this.innerName = innerName;
        this.nowPlayingFile = nowPlayingFile;
        this.nowPlayingLogFile = nowPlayingLogFile;
        this.tritonBroadcasterName = tritonBroadcasterName;
        this.tritonStationName = tritonStationName;
        this.tritonMountName = tritonMountName;
    }

    public int getRadioId() {
        return radioId;
    }

    public int getPosition() {
        return position;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getRadioImage() {
        return radioImage;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getInnerName() {
        return innerName;
    }

    public String getNowPlayingFile() {
        return nowPlayingFile;
    }

    public String getNowPlayingLogFile() {
        return nowPlayingLogFile;
    }

    public String getTritonBroadcasterName() {
        return tritonBroadcasterName;
    }

    public String getTritonStationName() {
        return tritonStationName;
    }

    public String getTritonMountName() {
        return tritonMountName;
    }

    /**
     * The label shown for the radio (HomeAdapter compares it with "m80 fm" and "fm"): its name.
     */
    public String getLabel() {
        // No trimming or case change is applied, so any case-insensitive match against those
        // labels is the caller's job.
        return radioName;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null inside the quotes, for example
        // streamUrl='null', which looks the same as that literal string.
        return "DbRadio{" +
                "radioId=" + radioId +
                ", position=" + position +
                ", radioName='" + radioName + '\'' +
                ", radioImage='" + radioImage + '\'' +
                ", streamUrl='" + streamUrl + '\'' +
                ", innerName='" + innerName + '\'' +
                ", nowPlayingFile='" + nowPlayingFile + '\'' +
                ", nowPlayingLogFile='" + nowPlayingLogFile + '\'' +
                ", tritonBroadcasterName='" + tritonBroadcasterName + '\'' +
                ", tritonStationName='" + tritonStationName + '\'' +
                ", tritonMountName='" + tritonMountName + '\'' +
                '}';
    }
}
