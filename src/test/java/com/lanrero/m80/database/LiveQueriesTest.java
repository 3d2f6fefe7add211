/*
 * Checks that each LiveData query of the DAO delivers its rows in the expected order once
 * observed, and again after each write. Every test observes through a Recorder, waits for a first
 * value, writes on the database executor with io, and waits until the latest delivery matches.
 * Comparing read rows with expected ones relies on the sample builders giving equal fields for
 * equal arguments.
 */
package com.lanrero.m80.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.database.EpisodeExtraInfo;
import app.database.LocalDataDao;
import app.database.MustSeeVideo;
import app.database.Podcast;
import app.database.PodcastWithEpisode;
import app.database.PodcastWithEpisodes;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The DAO's LiveData queries deliver their rows when observed, and again after each write. */
public class LiveQueriesTest extends DatabaseTestBase {

    /**
     * Created with each test instance, after the previous test's closeDatabase() has reset the
     * singleton.
     */
    private final LocalDataDao dao = dao();

    @Test
    public void getRadiosDeliversEveryFieldInPositionOrder() throws Exception {
        Recorder<List<DbRadio>> radios = observe(dao.getRadios());
        // Waiting for the empty first delivery makes the query run before the write, so the later
        // match is a redelivery.
        radios.await(List::isEmpty);
        DbRadio first = radio(30, 1, "FM");
        // Inserted out of position order; the query returns position 1 first.
        io(() -> dao.replaceRadios(radio(7, 2, "M80"), first));
        List<DbRadio> got = radios.await(l -> l.size() == 2);
        // Radios are compared through toString.
        assertEquals(first.toString(), got.get(0).toString());
        assertEquals(radio(7, 2, "M80").toString(), got.get(1).toString());
        // getLabel gives the radio name here.
        assertEquals("FM", got.get(0).getLabel());
        io(() -> dao.replaceRadios(radio(8, 1, "Other")));
        // Replacing with one radio drops both earlier rows.
        radios.await(l -> l.size() == 1 && l.get(0).getRadioId() == 8);
    }

    @Test
    public void getPodcastsLiveDeliversNewestFirstAndAgainAfterAWrite() throws Exception {
        Recorder<List<Podcast>> podcasts = observe(dao.getPodcastsLive());
        podcasts.await(List::isEmpty);
        io(() -> dao.insertPodcasts(podcast(1, 1), podcast(2, 5)));
        // Podcast 2 dated day 5 comes before podcast 1 dated day 1.
        assertEquals(Arrays.asList(podcast(2, 5), podcast(1, 1)), podcasts.await(l -> l.size() == 2));
        io(() -> dao.updatePodcasts(podcast(1, 9)));
        // Updating podcast 1 to day 9 moves it to the front.
        podcasts.await(l -> l.get(0).equals(podcast(1, 9)));
    }

    @Test
    public void getVideosLiveDeliversEveryFieldAndAgainAfterAWrite() throws Exception {
        Recorder<List<MustSeeVideo>> videos = observe(dao.getVideosLive());
        videos.await(List::isEmpty);
        io(() -> dao.replaceVideos(Arrays.asList(video(1, 1), video(2, 2))));
        // Also newest first; the second replace leaves only video 3.
        assertEquals(Arrays.asList(video(2, 2), video(1, 1)), videos.await(l -> l.size() == 2));
        io(() -> dao.replaceVideos(Arrays.asList(video(3, 3))));
        videos.await(l -> l.equals(Arrays.asList(video(3, 3))));
    }

    @Test
    public void getPodcastsWithEpisodesFollowsEpisodesExtraInfosAndCascades() throws Exception {
        // Rows are written before observing, so the first delivery already holds both podcasts.
        io(() -> {
            dao.insertPodcasts(podcast(1, 1), podcast(2, 2));
            dao.insertEpisodes(episode(11, 1, 1), episode(21, 2, 2));
            dao.insertEpisodeExtraInfos(new EpisodeExtraInfo(11, 10, 100));
        });
        Recorder<List<PodcastWithEpisodes>> all = observe(dao.getPodcastsWithEpisodes());
        List<PodcastWithEpisodes> got = all.await(l -> l.size() == 2);
        assertEquals(podcast(2, 2), got.get(0).podcast);
        assertEquals(episode(21, 2, 2), got.get(0).episodes.get(0).episode);
        // Episode 21 has no extra info row, so its extraInfo is null.
        assertNull(got.get(0).episodes.get(0).extraInfo);
        assertEquals(episode(11, 1, 1), got.get(1).episodes.get(0).episode);
        assertEquals(10, got.get(1).episodes.get(0).extraInfo.getCurrentPosition());

        // A write to the extra info table alone still re-runs the query.
        io(() -> dao.updateEpisodeExtraInfos(new EpisodeExtraInfo(11, 20, 100)));
        all.await(l -> l.get(1).episodes.get(0).extraInfo.getCurrentPosition() == 20);
        // The listed ids are the ones kept: podcast 2 is deleted and its episode 21 goes with it
        // by cascade, leaving one episode.
        io(() -> dao.deletePodcastsByIds(Arrays.asList(1L))); // keeps podcast 1 only
        got = all.await(l -> l.size() == 1);
        assertEquals(1, got.get(0).episodes.size());
        assertEquals(1, (int) io(dao::getEpisodeCount));
    }

    @Test
    public void getPodcastWithEpisodesDeliversNullUntilThePodcastExists() throws Exception {
        Recorder<PodcastWithEpisodes> one = observe(dao.getPodcastWithEpisodes(1));
        // Delivers null while no podcast 1 row exists.
        one.await(p -> p == null);
        io(() -> dao.insertPodcasts(podcast(1, 1)));
        // Once the podcast exists it arrives with an empty episode list, not null.
        assertEquals(0, one.await(p -> p != null).episodes.size());
        io(() -> dao.insertEpisodes(episode(11, 1, 1), episode(12, 1, 2)));
        PodcastWithEpisodes got = one.await(p -> p != null && p.episodes.size() == 2);
        assertEquals(podcast(1, 1), got.podcast);
        assertEquals(episode(11, 1, 1), got.episodes.get(0).episode);
        assertEquals(episode(12, 1, 2), got.episodes.get(1).episode);
    }

    @Test
    public void getPodcastsAndEpisodesDeliversOneRowPerPodcastWithItsPodcast() throws Exception {
        Recorder<List<PodcastWithEpisode>> rows = observe(dao.getPodcastsAndEpisodes());
        rows.await(List::isEmpty);
        io(() -> {
            dao.insertPodcasts(podcast(1, 1), podcast(2, 2));
            dao.insertEpisodes(episode(11, 1, 1), episode(21, 2, 3));
        });
        List<PodcastWithEpisode> got = rows.await(l -> l.size() == 2);
        // Each row pairs an episode with its podcast; episode 21 (day 3) precedes episode 11 (day
        // 1).
        assertEquals(episode(21, 2, 3), got.get(0).episode);
        assertEquals(podcast(2, 2), got.get(0).podcast);
        assertEquals(episode(11, 1, 1), got.get(1).episode);
        assertEquals(podcast(1, 1), got.get(1).podcast);
        io(() -> dao.updatePodcasts(podcast(1, 7)));
        // Updating a podcast re-delivers the rows that carry it.
        rows.await(l -> l.get(1).podcast.equals(podcast(1, 7)));
    }
}
