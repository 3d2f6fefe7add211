/*
 * Retrofit interface for the HTTP GET endpoints: radio list, now-playing data, played-song logs,
 * featured videos and article details, podcast lists and episodes, song lyrics, song votes and the
 * content version. Each method returns a Call, which sends nothing until it is executed or
 * enqueued. Paths are resolved against the base URL and converter set up in RetrofitClient, whose
 * interceptor answers the local now-playing path without a network request.
 */
package app.network;

import com.lanrero.m80.api.ApiLyric;
import com.lanrero.m80.api.ApiPassouLog;
import com.lanrero.m80.api.ApiPodcastEpisodesFromGetNextEpisodesWebService;
import com.lanrero.m80.api.ApiPodcastsFromAppWebService;
import com.lanrero.m80.api.ApiPodcastsFromStaticXml;
import com.lanrero.m80.api.ApiRadios;
import com.lanrero.m80.api.ApiTemDeVerBody;
import com.lanrero.m80.api.ApiTemDeVerFromWebService;
import com.lanrero.m80.api.Nowplaying;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface used by Retrofit to perform the network calls
 */
public interface ApiService {
    /* GET RADIOS */
    @GET("/app/AppRadiosListV2.xml")
    Call<ApiRadios> getRadios();


    /* AUDIO MEDIA */
    @GET("/player/localNowplaying")
    Call<Nowplaying> getNowPlaying(@Query("xml") String xml);

    /**
     * The caller supplies the whole path as a single segment; Retrofit URL-encodes the value, so a
     * slash in it is encoded rather than starting a new segment.
     */
    @GET("/{radioxml}")
    Call<Nowplaying> getRadioNowPlaying(@Path("radioxml") String radioxml);


    /**
     * filename becomes one encoded path segment under /now_playing_logs/.
     */
    @GET("/now_playing_logs/{filename}")
    Call<ApiPassouLog> getPassouLog(@Path("filename") String filename);


    /* MUST SEE */
    @GET("/webservices/destaques.asmx/SearchArticles2?fk_site_id=11&in_search_text=&in_categories=videos&in_active=1")
    Call<ApiTemDeVerFromWebService> getVideos(@Query("start_line") int start_line, @Query("end_line") int end_line);

    /**
     * The fixed query parameters written into the path are kept, and Retrofit appends article_id
     * after them.
     */
    @GET("/webservices/destaques.asmx/GetArticlesInfoWithItemsFromSite?site_id=11")
    Call<ApiTemDeVerBody> getArticleInfo(@Query("article_id") int article_id);


    /* PODCASTS */
    @GET("/webservices/m80/m80_rubrica.asmx/GetRubricasForApp?start_line=1")
    Call<ApiPodcastsFromAppWebService> getPodcasts(@Query("end_line") int end_line);

    /**
     * A static XML podcast list, separate from the paged web-service list that getPodcasts
     * fetches.
     */
    @GET("/app/AppPodcastList.xml")
    Call<ApiPodcastsFromStaticXml> getPodcastList();

    @GET("/webservices/songs.asmx/GetSongLyric")
    Call<ApiLyric> getSongLyric(@Query("song_id") int song_id);

    /**
     * start_line and end_line select the window of rows returned for the given type_id.
     */
    @GET("/webservices/m80/m80_rubrica.asmx/GetRubricas")
    Call<ApiPodcastEpisodesFromGetNextEpisodesWebService> getPodcastEpisodes(@Query("type_id") int type_id,
                                                                              @Query("start_line") int start_line, @Query("end_line") int end_line);


    /**
     * The vote is sent as a GET, and the response body is requested as a String.
     */
    @GET("/webservices/m80/m80_songs.asmx/InsertVoteSong")
    Call<String> voteSong(@Query("in_fk_song_id") int in_fk_song_id, @Query("in_vote_type") int in_vote_type);


    /* CONTENT VERSION */
    @GET("/app/AppContentVersion.xml")
    Call<String> getContentVersion();
}
