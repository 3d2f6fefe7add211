/*
 * Value object for a featured video entry: date, image URL, numeric id, short text and title, all
 * set through the constructor and read through getters. equals and hashCode cover every field, so
 * two entries with the same videoId but different text are unequal. toString prints under the
 * label DbTemDeVer, with the date shown as data and videoId as id.
 */
package app.database;

import java.sql.Date;
import java.util.Objects;

public class MustSeeVideo {

    public Date date;
    public String imageUrl;
    public int videoId;
    public String smallText;
    public String title;

    public MustSeeVideo(Date date, String imageUrl, int videoId, String smallText, String title) {
        this.date = date;
        this.imageUrl = imageUrl;
        this.videoId = videoId;
        this.smallText = smallText;
        this.title = title;
    }

    public Date getDate() {
        return date;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSmallText() {
        return smallText;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MustSeeVideo that = (MustSeeVideo) o;
        // The primitive id is compared first and the rest through Objects.equals, which treats two
        // nulls as equal and a null and a non-null as different.
        return videoId == that.videoId &&
                Objects.equals(date, that.date) &&
                Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(smallText, that.smallText) &&
                Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, imageUrl, videoId, smallText, title);
    }

    @Override
    public String toString() {
        return "DbTemDeVer{" +
                "data='" + date + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", id=" + videoId +
                ", smallText='" + smallText + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
