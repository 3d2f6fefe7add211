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

import j.q.f_2;
import j.q.s;
import j.q.t;

/**
 * Interface used by Retrofit to perform the network calls
 */
public interface ApiService {
    /* GET RADIOS */
    @f_2("/app/AppRadiosListV2.xml")
    j.b_2<ApiRadios> getRadios();


    /* AUDIO MEDIA */
    @f_2("/player/localNowplaying")
    j.b_2<Nowplaying> getNowPlaying(@t("xml") String xml);

    /**
     * This one goes over the network. The whole path after the base comes from radioxml.
     */
    @f_2("/{radioxml}")
    j.b_2<Nowplaying> getRadioNowPlaying(@s("radioxml") String radioxml);


    /**
     * filename is placed after /now_playing_logs/ in the path.
     */
    @f_2("/now_playing_logs/{filename}")
    j.b_2<ApiPassouLog> getPassouLog(@s("filename") String filename);


    /* MUST SEE */
    @f_2("/webservices/destaques.asmx/SearchArticles2?fk_site_id=11&in_search_text=&in_categories=videos&in_active=1")
    j.b_2<ApiTemDeVerFromWebService> getVideos(@t("start_line") int start_line, @t("end_line") int end_line);

    /**
     * The site id is fixed in the path, so only article_id changes between calls.
     */
    @f_2("/webservices/destaques.asmx/GetArticlesInfoWithItemsFromSite?site_id=11")
    j.b_2<ApiTemDeVerBody> getArticleInfo(@t("article_id") int article_id);


    /* PODCASTS */
    @f_2("/webservices/m80/m80_rubrica.asmx/GetRubricasForApp?start_line=1")
    j.b_2<ApiPodcastsFromAppWebService> getPodcasts(@t("end_line") int end_line);

    /**
     * This is a fixed list. getPodcasts instead pages the web service with start_line fixed at 1
     * and a caller-chosen end_line.
     */
    @f_2("/app/AppPodcastList.xml")
    j.b_2<ApiPodcastsFromStaticXml> getPodcastList();

    @f_2("/webservices/songs.asmx/GetSongLyric")
    j.b_2<ApiLyric> getSongLyric(@t("song_id") int song_id);

    /**
     * start_line and end_line pick a window of episodes for one type_id.
     */
    @f_2("/webservices/m80/m80_rubrica.asmx/GetRubricas")
    j.b_2<ApiPodcastEpisodesFromGetNextEpisodesWebService> getPodcastEpisodes(@t("type_id") int type_id,
                                                                              @t("start_line") int start_line, @t("end_line") int end_line);


    /**
     * The reply is declared as a plain String rather than a mapped type.
     */
    @f_2("/webservices/m80/m80_songs.asmx/InsertVoteSong")
    j.b_2<String> voteSong(@t("in_fk_song_id") int in_fk_song_id, @t("in_vote_type") int in_vote_type);


    /* CONTENT VERSION */
    @f_2("/app/AppContentVersion.xml")
    j.b_2<String> getContentVersion();
}
