/*
 * Data-access layer for locally stored podcasts, episodes, playback info, radios, videos and song
 * likes. The abstract methods are left to a subclass, and the concrete ones combine them into
 * upsert, replace and sync operations. replaceAll and syncPodcastsAndEpisodes are each guarded by
 * a boolean flag, so a call made while the same operation is running returns without doing
 * anything. Observed lists come back as LiveData, while single lookups and counts return plain
 * values.
 */
package app.database;

import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.lanrero.m80.database.DbRadio;

import java.util.ArrayList;
import java.util.List;

public abstract class LocalDataDao {

    /**
     * Set for the duration of replaceAll and cleared in its finally block, so an exception does
     * not leave later calls blocked.
     */
    public boolean syncing = false;
    /**
     * Same guard as syncing, but for syncPodcastsAndEpisodes.
     */
    public boolean updatingEpisodes = false;

    public abstract void insertPodcasts( Podcast... Podcasts);

    public abstract void updatePodcasts( Podcast... Podcasts);

    /**
     * For each podcast, looks it up by id, inserts it when the lookup gives null and updates it
     * otherwise, so each item costs one extra read.
     */
    public void upsertPodcasts( Podcast... Podcasts) {
        for (Podcast Podcast : Podcasts) {
            if (getPodcastById(Podcast.getPodcastId()) == null) {
                insertPodcasts(Podcast);
            } else {
                updatePodcasts(Podcast);
            }
        }
    }

    /**
     * Deletes the given podcasts by id first, so the upsert that follows finds no stored row for
     * them and takes the insert path.
     */
    public void savePodcasts( Podcast... podcasts) {
        deletePodcastsByObjects(podcasts);
        upsertPodcasts(podcasts);
    }

    public abstract void insertEpisodes( PodcastEpisode... episodes);

    public abstract void updateEpisodes( PodcastEpisode... episodes);

    /**
     * Steps run in a fixed order: delete oldEpisodes by id, update podcasts, update oldEpisodes,
     * insert newEpisodes, then insert extraInfoList.
     */
    public void replaceAll(List<Podcast> podcasts, List<PodcastEpisode> oldEpisodes, List<PodcastEpisode> newEpisodes, List<EpisodeExtraInfo> extraInfoList) {
        // A call made while syncing is set is dropped silently, not queued.
        if (syncing) return;
        syncing = true;
        try {
        removeEpisodes(oldEpisodes);
        // Converting to a presized array gives the varargs form the abstract methods take; an
        // empty list gives an empty array.
        updatePodcasts(podcasts.toArray(new Podcast[podcasts.size()]));
        updateEpisodes( oldEpisodes.toArray( new PodcastEpisode[ oldEpisodes.size()]));
        insertEpisodes( newEpisodes.toArray( new PodcastEpisode[ newEpisodes.size()]));
        insertEpisodeExtraInfos( extraInfoList.toArray( new EpisodeExtraInfo[ extraInfoList.size()]));
        } finally {
        syncing = false;
        }
    }

    /**
     * Records the ids to update and to insert as Crashlytics custom keys, then applies the
     * database changes; it returns at once if updatingEpisodes is already set.
     */
    public void syncPodcastsAndEpisodes( List<Podcast> podcasts, List<PodcastEpisode> toUpdate, List<PodcastEpisode> toInsert) {
        if ( updatingEpisodes ) return;
        updatingEpisodes = true;
        try {
        StringBuilder builder = new StringBuilder();

        for (PodcastEpisode tu : toUpdate) {
            // The separator goes before every id except the first, so ids 4, 7 and 9 give "4, 7,
            // 9".
            if ( !builder.toString().equalsIgnoreCase("")) builder.append(", ");
            builder.append(tu.getEpisodeId());
        }
        // The id lists are stored as custom keys in chunks of 1000 characters
        int split = 1000;
        int p = 0;
        // A 2500-character list gives keys with suffixes _0, _1000 and _2000, and the last one
        // holds 500 characters; Math.min keeps the final substring in bounds, and an empty list
        // writes no key.
        while ( p < builder.length()) {
            FirebaseCrashlytics.getInstance().setCustomKey("dbPodcastEpisodesToUpdate_" + p, builder.substring( p, Math.min( p + split, builder.length())));
            // The step is the literal 1000 rather than split, so both values must change together
            // or chunks will overlap or be skipped.
            p += 1000;
        }
        builder = new StringBuilder();
        for ( PodcastEpisode ti : toInsert ) {
            if ( !builder.toString().equalsIgnoreCase("")) builder.append(", ");
            builder.append(ti.getEpisodeId());
        }
        p = 0;
        while ( p < builder.length()) {
            FirebaseCrashlytics.getInstance().setCustomKey("dbPodcastEpisodesToInsert_" + p, builder.substring( p, Math.min( p + split, builder.length())));
            p += 1000;
        }

        // Every episode not being updated is deleted first; the listed ones stay for the update.
        removeEpisodes(toUpdate);
        // After removeEpisodes deletes the toUpdate ids, podcasts are updated, then toUpdate goes
        // to updateEpisodes and toInsert to insertEpisodes, in that order.
        updatePodcasts(podcasts.toArray(new Podcast[podcasts.size()]));
        updateEpisodes(toUpdate.toArray(new PodcastEpisode[toUpdate.size()]));
        insertEpisodes(toInsert.toArray(new PodcastEpisode[toInsert.size()]));
        } finally {
        updatingEpisodes = false;
        }
    }

    public abstract void insertEpisodeExtraInfos( EpisodeExtraInfo... episodeExtraInfos);

    public abstract void updateEpisodeExtraInfos( EpisodeExtraInfo... episodeExtraInfos);

    public abstract void deleteEpisodesByIds(List<Long> toRemove);

    public abstract void deletePodcastsByIds(List<Long> toRemove);

    /**
     * Collects the episode ids, widened to long, into one deleteEpisodesByIds call; an empty list
     * is still passed through.
     */
    public void removeEpisodes(List<PodcastEpisode> episodes) {
        List<Long> ids = new ArrayList<>();
        for (PodcastEpisode podcastEpisode : episodes) ids.add((long) podcastEpisode.getEpisodeId());
        deleteEpisodesByIds(ids);
    }

    /**
     * Same id collection as removeEpisodes, but for podcasts.
     */
    public void deletePodcastsByObjects( Podcast... Podcasts) {
        List<Long> ids = new ArrayList<>();
        for (Podcast Podcast: Podcasts) ids.add( (long) Podcast.getPodcastId());
        deletePodcastsByIds( ids);
    }

    public abstract void insertRadios( DbRadio... dbRadios);

    public abstract void deleteRadios();

    public abstract LiveData<List<DbRadio>> getRadios();

    /**
     * Deletes everything and then inserts, so the stored radios become exactly the ones given;
     * with no arguments it just clears them.
     */
    public void replaceRadios( DbRadio... dbRadios) {
        deleteRadios();
        insertRadios( dbRadios);
    }


    public abstract LiveData<List<Podcast>> getPodcastsLive();

    public abstract LiveData<List<PodcastWithEpisodes>> getPodcastsWithEpisodes();

    public abstract LiveData<PodcastWithEpisodes> getPodcastWithEpisodes(int podcastId);

    /**
     * upsertPodcasts treats a null result from this method as "not stored".
     */
    public abstract Podcast getPodcastById(int id);

    public abstract int getPodcastCount();

    public abstract PodcastEpisode getEpisodeById(int id);

    public abstract int getEpisodeCount();

    public abstract LiveData<List<PodcastWithEpisode>> getPodcastsAndEpisodes();

    public abstract EpisodeExtraInfo getEpisodeExtraInfo( int id);


    public abstract void insertVideos( MustSeeVideo... dbTdvs);

    public abstract void deleteVideos();

    /**
     * Deletes and then inserts, so the stored videos become exactly the list; an empty list clears
     * them.
     */
    public void replaceVideos(List<MustSeeVideo> videos) {
        deleteVideos();
        MustSeeVideo[] tArray = videos.toArray(new MustSeeVideo[videos.size()]);
        insertVideos(tArray);
    }

    public abstract int getVideoCount();

    public abstract LiveData<List<MustSeeVideo>> getVideosLive();


    public abstract SongLike getSongById( int songId);

    public abstract int getRadioCount();

    public abstract void updateSong( SongLike song);
}
