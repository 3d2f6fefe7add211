/*
 * Value object for one podcast episode, keyed by its own id and linked to a podcast through
 * fkPodcastId, with audio file name, publication date, image URL, synopsis, text and title. Its
 * natural ordering is by date, newest first, matching the ordering in EpisodeWithExtraInfo and
 * PodcastWithEpisode. equals and hashCode cover all eight fields. getImageUrl replaces a null
 * image URL with an empty string inside the object itself.
 */
package app.database;

import java.sql.Date;
import java.util.Objects;

public class PodcastEpisode implements Comparable<PodcastEpisode> {

    public int episodeId;
    public int fkPodcastId;
    public String audioFilename;
    public Date date;
    public String imageUrl;
    public String sinopse;
    public String texto;
    public String titulo;

    public PodcastEpisode( int episodeId, int fkPodcastId, String audioFilename, Date date, String imageUrl, String sinopse, String texto, String titulo) {
        this.episodeId = episodeId;
        this.fkPodcastId = fkPodcastId;
        this.audioFilename = audioFilename;
        this.date = date;
        this.imageUrl = imageUrl;
        this.sinopse = sinopse;
        this.texto = texto;
        this.titulo = titulo;
    }

    @Override
    public int compareTo( PodcastEpisode o) {
        // o and this are swapped, so sorting puts an episode with a later date before one with an
        // earlier date; a null date on either side throws NullPointerException.
        return ( o.getDate().compareTo( this.getDate()));
    }

    public String getAudioFilename() {
        return audioFilename;
    }

    public Date getDate() {
        return date;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public int getFkPodcastId() {
        return fkPodcastId;
    }

    @Override
    public boolean equals( Object o) {
        if (this == o) return true;
        if ( o == null || getClass() != o.getClass()) return false;
        PodcastEpisode that = (PodcastEpisode) o;
        return episodeId == that.episodeId &&
                fkPodcastId == that.fkPodcastId &&
                Objects.equals(audioFilename, that.audioFilename) &&
                Objects.equals(date, that.date) &&
                Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(sinopse, that.sinopse) &&
                Objects.equals(texto, that.texto) &&
                Objects.equals(titulo, that.titulo);
    }

    public String getImageUrl() {
        // The empty string is written back into the field, so after this call equals and hashCode
        // see "" rather than null; an episode whose image URL was read can then be unequal to an
        // otherwise identical one that was not read.
        if ( imageUrl == null) imageUrl = "";
        return imageUrl;
    }

    public String getSinopse() {
        return sinopse;
    }

    public String getTexto() {
        return texto;
    }

    @Override
    public int hashCode() {
        // Reads imageUrl directly, without the null-to-empty substitution that getImageUrl makes.
        return Objects.hash(episodeId, fkPodcastId, audioFilename, date, imageUrl, sinopse, texto, titulo);
    }

    public String getTitulo() {
        return titulo;
    }

    public void setAudioFilename( String audioFilename) {
        this.audioFilename = audioFilename;
    }

    public void setDate( Date date) {
        this.date = date;
    }

    public void setImageUrl( String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSinopse( String sinopse) {
        this.sinopse = sinopse;
    }

    public void setTexto( String texto) {
        this.texto = texto;
    }

    public void setTitulo( String titulo) {
        this.titulo = titulo;
    }

    @Override
    public String toString() {
        return "DbPodcastEpisode{" +
                "episodeId=" + episodeId +
                ", fkPodcastId=" + fkPodcastId +
                ", audioFilename='" + audioFilename + '\'' +
                ", data=" + date +
                ", imageUrl='" + imageUrl + '\'' +
                ", sinopse='" + sinopse + '\'' +
                ", texto='" + texto + '\'' +
                ", titulo='" + titulo + '\'' +
                '}';
    }
}
