/*
 * Checks each ApiService call through the app's Retrofit client against a local ContentServer
 * serving files under stubs/server/data. The server starts once per class, and before each test
 * service() points RetrofitClient at it through a system property and clears the cached retrofit.
 * await() enqueues a call and pumps the main looper until a callback arrives, checking it ran
 * there. reply(), body() and assertMissing() narrow that result to a response, a body or a 404.
 * The last test points at a dead port to show which call is answered locally.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrero.m80.api.ApiLyric;
import com.lanrero.m80.api.ApiPassouLog;
import com.lanrero.m80.api.ApiPodcastEpisodesFromGetNextEpisodesWebService;
import com.lanrero.m80.api.ApiPodcastsFromAppWebService;
import com.lanrero.m80.api.ApiPodcastsFromStaticXml;
import com.lanrero.m80.api.ApiRadios;
import com.lanrero.m80.api.ApiTemDeVerBody;
import com.lanrero.m80.api.ApiTemDeVerFromWebService;
import com.lanrero.m80.api.Nowplaying;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import radioserver.ContentServer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each ApiService method through RetrofitClient against the content server stand-in
 * (stubs/server/data), with the callback delivered on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private static ContentServer server;
    private ApiService api;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed; server.port() gives the address each test connects to.
        server = ContentServer.start(0, Paths.get("stubs/server/data"));
    }

    @AfterClass
    public static void stopServer() {
        // The property and cached client are cleared too, so later test classes do not inherit
        // this server's base.
        server.stop();
        System.clearProperty("m80.api.base");
        RetrofitClient.retrofit = null;
    }

    @Before
    public void connect() {
        // A fresh client per test keeps one test's base, such as the offline one, from reaching
        // the others.
        api = service("http://127.0.0.1:" + server.port());
    }

    private static ApiService service(String base) {
        // Setting the property and then clearing the cached retrofit makes getRetrofit() build
        // against this base instead of returning an earlier client.
        System.setProperty("m80.api.base", base);
        RetrofitClient.retrofit = null;
        return RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /** The Response or the Throwable the callback got; fails unless it came on the main thread. */
    private static <T> Object await(Call<T> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        // Retrofit on Android delivers callbacks through the main looper, which Robolectric holds
        // paused, so the loop below must idle it for either callback to run.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                looper.set(Looper.myLooper());
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                looper.set(Looper.myLooper());
                result.set(t);
            }
        });
        // 500 rounds of idle plus a 10 ms sleep give the network thread about 5 s.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback within 5 s", result.get());
        // Looper.myLooper(), taken inside the callback, must be the main one.
        assertEquals(Looper.getMainLooper(), looper.get());
        return result.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> Response<T> reply(Call<T> call) throws InterruptedException {
        Object result = await(call);
        // A transport failure becomes an assertion error with its cause attached, so a test
        // expecting a response fails with the real reason.
        if (result instanceof Throwable) throw new AssertionError("call failed", (Throwable) result);
        return (Response<T>) result;
    }

    private static <T> T body(Call<T> call) throws InterruptedException {
        Response<T> reply = reply(call);
        // The error body goes into the message, so a non-2xx reply shows what the server said.
        assertNotNull("no body; error: " + reply.errorBody(), reply.body());
        assertNull(reply.errorBody());
        return reply.body();
    }

    private static void assertMissing(Call<?> call) throws InterruptedException {
        Response<?> reply = reply(call);
        assertNull(reply.body());
        // A 404 counts as a response, not a failure: the body is null and the server's error body
        // is kept.
        assertNotNull(reply.errorBody());
        assertEquals(404, reply.code());
    }

    @Test
    public void fixedListsAndContentVersion() throws Exception {
        ApiRadios radios = body(api.getRadios());
        assertEquals(3, radios.getRadios().size());
        ApiRadios.ApiRadio main = radios.getRadios().get(0);
        assertEquals("M80 FM", main.getName());
        assertEquals("M80FM", main.getCode());
        assertEquals("nowplaying.xml", main.getNowPlayingFile());
        // The playlist name is a pattern whose %year, %month and %day are left unfilled.
        assertEquals("M80_%year-%month-%day.xml", main.getPlaylistFile());
        assertEquals("https://stream.example/radiostream.aspx?radio=30&type=HLS&source=APP", main.getStreamUrl());
        assertEquals("nowplaying_m80_rock.xml", radios.getRadios().get(1).getNowPlayingFile());

        ApiPodcastsFromStaticXml list = body(api.getPodcastList());
        assertEquals(3, list.getPodcasts().size());
        // The static list gives image paths relative to the host, not full URLs.
        assertEquals(11, list.getPodcasts().get(0).getId());
        assertEquals("/upload/podcasts/show1.jpg", list.getPodcasts().get(0).getImage());

        // The content version comes back as a plain string body.
        assertEquals("7", body(api.getContentVersion()));
    }

    @Test
    public void windowsOfPodcastsEpisodesAndVideos() throws Exception {
        // getPodcasts(2) returns two podcasts, each carrying its episodes inline with duration and
        // publish date.
        ApiPodcastsFromAppWebService podcasts = body(api.getPodcasts(2));
        assertEquals(2, podcasts.getPodcasts().size());
        ApiPodcastsFromAppWebService.ApiPodcastFromAppWebService second = podcasts.getPodcasts().get(1);
        assertEquals(12, second.getId());
        assertEquals("Vinyl Stories", second.getTitle());
        assertNotNull(second.getLastUpdate());
        assertEquals(3, second.getEpisodes().size());
        assertEquals(1620, second.getEpisodes().get(1).getDurationSeconds());
        assertNotNull(second.getEpisodes().get(1).getPublishDate());

        // Podcast 13 with 2 and 3 returns episodes 1302 and 1303; asking from 9 to 12 gives an
        // empty list rather than a 404.
        ApiPodcastEpisodesFromGetNextEpisodesWebService episodes = body(api.getPodcastEpisodes(13, 2, 3));
        assertEquals(2, episodes.getEpisodes().size());
        assertEquals(1302, episodes.getEpisodes().get(0).getId());
        assertEquals(1303, episodes.getEpisodes().get(1).getId());
        assertEquals("https://media.example/audio/top_1303.mp3", episodes.getEpisodes().get(1).getAudioUrl());
        assertEquals(0, body(api.getPodcastEpisodes(13, 9, 12)).getEpisodes().size());

        // The first argument changes how many videos come back: 3 gives two and 1 gives four; link
        // holds a number such as 503.
        ApiTemDeVerFromWebService videos = body(api.getVideos(3, 20));
        assertEquals(2, videos.getVideos().size());
        assertEquals(503, videos.getVideos().get(0).getLink());
        assertEquals("Interview: Lena Marlowe", videos.getVideos().get(1).getTitle());
        assertEquals(4, body(api.getVideos(1, 20)).getVideos().size());
    }

    @Test
    public void itemsByIdAndFileName() throws Exception {
        ApiTemDeVerBody article = body(api.getArticleInfo(502));
        assertEquals(502, article.getId());
        // The body itself is the failure message, so a failed prefix check shows it.
        assertTrue(article.getBody(), article.getBody().startsWith("<p>Three songs"));

        ApiLyric lyric = body(api.getSongLyric(7001));
        assertEquals("Midnight Radio", lyric.getTitle());
        assertTrue(lyric.getText().contains("midnight radio"));

        Nowplaying rock = body(api.getRadioNowPlaying("nowplaying_m80_rock.xml"));
        assertEquals(7002, rock.getSong().getId());
        // lyric is 1 here, not the song id.
        assertEquals(1, rock.getSong().getLyric());
        assertEquals("Iron Valley", rock.getSong().getArtist().getName());
        // The top-level artist and info title are separate from the song's fields and hold other
        // values here.
        assertEquals("Rock Hours", rock.getArtist().getName());
        assertEquals("Steel Highway", rock.getInfo().getTitle());

        ApiPassouLog log = body(api.getPassouLog("M80_2026-12-16.xml"));
        assertEquals(10, log.getRecords().size());
        ApiPassouLog.ApiPassouLogRecord first = log.getRecords().get(0);
        // timeText keeps the raw time string from the file.
        assertEquals("2026-12-16T10:58:00", first.timeText);
        assertEquals("The Neon Coast", first.getSong().getArtist().getName());
        assertEquals("https://media.example/previews/the_neon_coast_midnight_radio.mp3", first.getSong().getPreview());
    }

    @Test
    public void missingItemsEndWithErrorBody() throws Exception {
        // Unknown ids and file names all end as a 404 response with an error body, never as a
        // failure.
        assertMissing(api.getSongLyric(9));
        assertMissing(api.getArticleInfo(999));
        assertMissing(api.getPodcastEpisodes(99, 1, 5));
        assertMissing(api.getRadioNowPlaying("nowplaying_missing.xml"));
        assertMissing(api.getPassouLog("M80_2000-01-01.xml"));
    }

    @Test
    public void voteIsStoredAndUserAgentReachesServer() throws Exception {
        assertEquals("vote stored: song 7002 type 1", body(api.voteSong(7002, 1)));
        // The server records the vote per song, so both parameters reached it.
        assertEquals(Integer.valueOf(1), server.votes().get(7002));
        // The client adds a fixed User-Agent to each request, seen in the server's last headers.
        assertEquals("Andruid App EXAMPLERADIO/3.2.5", server.lastHeaders().getFirst("User-Agent"));
    }

    @Test
    public void localNowPlayingIsAnsweredWithoutNetwork() throws Exception {
        // Nothing listens on port 1: only the interceptor can answer.
        ApiService offline = service("http://127.0.0.1:1");
        String xml = "<nowplaying><song><id>42</id><title>Local &amp; Song</title>"
                + "<artist><name>Tape Deck</name></artist></song><info><title>Local &amp; Song</title></info></nowplaying>";
        // The XML travels in the call itself; the answer is that XML parsed, with &amp; decoded to
        // &.
        Nowplaying local = body(offline.getNowPlaying(xml));
        assertEquals(42, local.getSong().getId());
        assertEquals("Local & Song", local.getSong().getTitle());
        assertEquals("Tape Deck", local.getSong().getArtist().getName());

        // A normal call on the same client fails with an IOException, showing port 1 is
        // unreachable and that the answer above came from no server.
        assertTrue(await(offline.getRadios()) instanceof java.io.IOException);
    }
}
