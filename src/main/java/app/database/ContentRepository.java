/*
 * Central singleton that holds the app's shared observable state and moves data between a Retrofit
 * API and a local database DAO. Retrofit callbacks either update MutableLiveData fields directly
 * or pass parsed results to AppDatabase.EXECUTOR. The executor writes podcasts, episodes, extra
 * infos, radios and videos through the DAO, and the DAO's LiveData queries then feed observers.
 * The constructor starts a content-version check and a 15-second now-playing polling loop driven
 * by a Handler, and player-state changes and the explicit now-playing setters start or stop that
 * loop. initialize must run once before getInstance is used.
 */
package app.database;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.util.RadioIdHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrero.m80.R;
import com.lanrero.m80.api.ApiLyric;
import com.lanrero.m80.api.ApiPassouLog;
import com.lanrero.m80.api.ApiPodcastEpisodeFromAppWebService;
import com.lanrero.m80.api.ApiPodcastEpisodesFromGetNextEpisodesWebService;
import com.lanrero.m80.api.ApiPodcastsFromAppWebService;
import com.lanrero.m80.api.ApiPodcastsFromStaticXml;
import com.lanrero.m80.api.ApiRadios;
import com.lanrero.m80.api.ApiTemDeVerBody;
import com.lanrero.m80.api.ApiTemDeVerFromWebService;
import com.lanrero.m80.api.Nowplaying;
import com.lanrero.m80.database.AppDatabase;
import com.lanrero.m80.database.DbRadio;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import player.PlayerState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Most setters use setValue, which LiveData allows only on the main thread, so those setters and
 * the Retrofit callbacks that reach them must run there (Retrofit on Android calls back on the
 * main thread); work done on the executor uses postValue instead.
 */
public class ContentRepository {

    /**
     * Assigned by initialize after the constructor returns; volatile so getInstance on another
     * thread sees the published reference.
     */
    public static volatile ContentRepository instance;
	
    public Application application;
	public LocalDataDao database;
	public ApiService apiService;
	
    /**
     * Latest item accepted by setNowPlaying after its duplicate check; the nowPlaying field holds
     * the same object for the next equality test.
     */
    public MutableLiveData<Nowplaying> nowPlayingLive = new MutableLiveData<>();
    /**
     * Filled only by coverCallback, with either the downloaded image or the bundled nocover
     * drawable.
     */
    public MutableLiveData<android.graphics.Bitmap> coverLive = new MutableLiveData<>();
    public MutableLiveData<PlayerState> playerStateLive = new MutableLiveData<>();
    public MutableLiveData<String> headerLive = new MutableLiveData<>("");
	public MutableLiveData<ApiLyric> lyricLive = new MutableLiveData<>();
	public MutableLiveData<ApiTemDeVerBody> tempDeVerBodyLive = new MutableLiveData<>();
	public MutableLiveData<ApiPassouLog> passouLogLive = new MutableLiveData<>();
	/**
	 * Pair of episode id and playback position in milliseconds, written by setProgress.
	 */
	public MutableLiveData<Pair<Integer, Integer>> progressLive = new MutableLiveData<>();
    /**
     * Like state of the current song; null when the current item has no positive song id.
     */
    public MutableLiveData<SongLike> lastPlayedLive = new MutableLiveData<>();
    /**
     * Starts at -1 in the constructor; later values come only from setSleepTimer.
     */
    public MutableLiveData<Integer> sleepTimerLive = new MutableLiveData<>();


	/**
	 * These hold DAO queries assigned once in the constructor, so every observer shares the same
	 * query and sees database writes without further calls.
	 */
	public LiveData<List<Podcast>> podcastsLive;
	public LiveData<List<PodcastWithEpisodes>> episodesLive;
	public LiveData<List<DbRadio>> radiosLive;
	public LiveData<List<MustSeeVideo>> videosLive;
	public LiveData<List<PodcastWithEpisode>> episodeInfoLive;
	
	public Nowplaying nowPlaying;
	/**
	 * Currently selected station: refreshNowPlaying reads its now-playing file and id, and
	 * setNowPlaying copies its label into each item. Starts as a built-in default with id 30.
	 */
	public DbRadio radio;

    /**
     * True while the 15-second polling loop should continue; both the runnable and any in-flight
     * poll response check it before acting.
     */
    public boolean autoRefreshing = false;
    /**
     * Info string and time of the last successful getPassouLog response, used to drop repeat
     * requests for the same info within 15 seconds.
     */
    public Pair<String, Date> lastPassou = new Pair<>("", new Date());
	
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs the repository, and the polling runnable runs on that thread.
	 */
	public final Handler refreshHandler;

    /**
     * Time of the last content check, compared by hour in refreshIfHourChanged. It is set back to
     * 1 January 2000 when content is missing or the version check fails, so the next poll always
     * sees a different hour and checks again.
     */
    public Date lastUpdate;
    public MutableLiveData<String> titleLive = new MutableLiveData<>("");



    public ContentRepository(Application application)
	{
	    // Refuses direct construction once initialize has stored an instance.
	    if( instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
        this.application = application;
		database = AppDatabase.getInstance(this.application).getDao();
		apiService = RetrofitClient.getRetrofit().create(ApiService.class);

		// The initial NoPlayer state is what lets startAutoRefresh at the end of the constructor
		// begin polling.
		playerStateLive.setValue(PlayerState.NoPlayer);

		radiosLive = database.getRadios();
		podcastsLive = database.getPodcastsLive();
		episodesLive = database.getPodcastsWithEpisodes();
		videosLive = database.getVideosLive();
		episodeInfoLive = database.getPodcastsAndEpisodes();

		// Created before startAutoRefresh runs below, which posts to it.
		refreshHandler = new Handler();
		sleepTimerLive.setValue(-1);

		// default radio
        radio = new DbRadio(
                30,
                1,
                "FM",
                "logo-fm",
                "https://stream.example/radiostream.aspx?radio=30&type=HLS&source=APP",
                "M80FM",
                "nowplaying.xml",
                "M80_%year-%month-%day.xml",
                "",
                "",
                ""
        );

		// Starting at construction time keeps refreshIfHourChanged quiet until the clock hour
		// changes, since checkAppContentVersion is already called right after.
		lastUpdate = new Date();
		// Both the version check and the first poll are asynchronous; polling uses the default
		// radio until setRadio replaces it.
		checkAppContentVersion();
		startAutoRefresh();
	}

    /**
     * Throws NullPointerException with the given message if initialize has not run; it never
     * creates the instance itself.
     */
    public static ContentRepository getInstance() {
        return Objects.requireNonNull(instance,
                "Please call initialize() before getting the instance.");
    } 

    /**
     * synchronized so two threads cannot both construct. A null application is rejected before the
     * instance check, and later calls return the existing instance and ignore their argument.
     */
    public static synchronized ContentRepository initialize(Application application) {
        // Instantiate the Singleton object.
        if (application == null) {
            throw new NullPointerException("Provided application is null");
        }
        if (instance == null) {
            instance = new ContentRepository(application);
        }
        return instance;
    }
	
	/**
	 * Ignores null and items equal to the current one, so repeated polls of an unchanged track
	 * neither reload the cover nor query the like state. Otherwise it stamps the station label,
	 * publishes the item, starts a cover load and resolves the like state.
	 */
	public final void setNowPlaying(Nowplaying nowplayingNew)
	{

        if( nowplayingNew == null || nowplayingNew.equals(this.nowPlaying) )
            return;
		
		// The label is set only after the equality check, so that check compares the item as it
		// was received.
		nowplayingNew.setRadioLabel(radio.getLabel());
		
		nowPlaying = nowplayingNew;

		nowPlayingLive.setValue(nowplayingNew);
			
		// The cover path is chosen in order: the item's image path, then the album image under
		// upload/album/, then the artist image, and empty otherwise. Example: no item image and
		// album image a.jpg gives upload/album/a.jpg.
		String nwImagePath;
		if( nowplayingNew.getImagePath() != null && !nowplayingNew.getImagePath().equals("") )
			nwImagePath = nowplayingNew.getImagePath();
		else if( nowplayingNew.getSong().getAlbum().getImage() != null && !nowplayingNew.getSong().getAlbum().getImage().equals("") )
		 	nwImagePath = "upload/album/" + nowplayingNew.getSong().getAlbum().getImage(); 
		else if( nowplayingNew.getArtist() != null && nowplayingNew.getArtist().getImage() != null && !nowplayingNew.getArtist().getImage().equalsIgnoreCase("") )
			nwImagePath = nowplayingNew.getArtist().getImage();
		else
			nwImagePath = "";

		// A non-empty path is appended to the media host base. Otherwise the bundled nocover
		// drawable goes through the same Target, so coverLive receives a value in both cases.
		if( !nwImagePath.equals("") )
		{
			Picasso.get().load("https://media.example/" + nwImagePath).into(coverCallback);
		}
		else
			Picasso.get().load(R.drawable.nocover).into(coverCallback);

        // Only songs with a positive id can have a like record. The lookup runs on the executor
        // because it reads the database; other items clear the like state.
        if( nowplayingNew != null && nowplayingNew.getSong() != null && nowplayingNew.getSong().getId() > 0 ) {
            AppDatabase.EXECUTOR.execute(() -> { publishRadioState(nowplayingNew); });
        }
        else
            lastPlayedLive.postValue(null);
	}

    /**
     * Runs on AppDatabase.EXECUTOR, so it uses postValue. A song with no stored row is published
     * as not liked.
     */
    private void publishRadioState(Nowplaying nowplayingNew)
    {
        SongLike song = database.getSongById(nowplayingNew.getSong().getId());

        if( song == null)
            song = new SongLike(nowplayingNew.getSong().getId(), false);

        lastPlayedLive.postValue(song);
    }
	/**
	 * Kept in a field because Picasso holds Target references weakly, and an inline Target could
	 * be collected before the image arrives. Picasso delivers these callbacks on the main thread,
	 * which setValue requires.
	 */
	public Target coverCallback = new Target() {
		@Override
		public void onBitmapFailed(Exception e, Drawable errorDrawable) {
			// A failed download publishes the nocover image, so the previous track's art does not
			// stay on screen.
			Bitmap nocover = BitmapFactory.decodeResource(application.getResources(), R.drawable.nocover);
			coverLive.setValue(nocover);
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
			Timber.d("image received");
			coverLive.setValue(bitmap);
		}

		// Nothing is shown while loading; the previous cover stays until a result arrives.
		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}
	};


	public MutableLiveData<Pair<Integer, Integer>> getProgressLive()
	{
		return progressLive;
	}

	public DbRadio getRadio()
	{
		return radio;
	}
	
	public LiveData<List<Podcast>> getPodcastsLive()
	{
		return podcastsLive;
	}
	public LiveData<List<PodcastWithEpisodes>> getEpisodesLive()
	{
		return episodesLive;
	}
	
	public LiveData<List<DbRadio>> getRadiosLive()
	{
		return radiosLive;
	}
    public LiveData<List<MustSeeVideo>> getVideosLive()
    {
        return videosLive;
    }
	public LiveData<List<PodcastWithEpisode>> getEpisodeInfoLive()
	{
		return episodeInfoLive;
	}

    /**
     * Fetches up to nrEpis episodes of one podcast within maxDays and merges them on the executor.
     * Known episodes are updated in place, unknown ones are inserted under podcastId, and an
     * extra-info row is added only for episodes that lack one.
     */
    public void loadNextEpisodes(int podcastId, int nrEpis, int maxDays)
    {
        Call<ApiPodcastEpisodesFromGetNextEpisodesWebService> call = apiService.getPodcastEpisodes(podcastId, nrEpis, maxDays);
        call.enqueue(new Callback<ApiPodcastEpisodesFromGetNextEpisodesWebService>() {
                    @Override
                    public void onResponse(Call<ApiPodcastEpisodesFromGetNextEpisodesWebService> call, Response<ApiPodcastEpisodesFromGetNextEpisodesWebService> response) {
                        // A null body covers non-success responses; in that case only the error
                        // body is logged and nothing is written.
                        if (response.body() != null) {
                            // These lists are filled later on the executor thread, after this
                            // callback has returned.
                            List<PodcastEpisode> episodesExisting = new ArrayList<>();
                            List<PodcastEpisode> episodesNew = new ArrayList<>();
                            List<EpisodeExtraInfo> infosNew = new ArrayList<>();
                            AppDatabase.EXECUTOR.execute(() -> {

                                for (ApiPodcastEpisodeFromAppWebService podcastEpisode : response.body().getEpisodes()) {


                                    PodcastEpisode episode = database.getEpisodeById(podcastEpisode.getId());
                                    if (episode != null) {
                                        episode.setTitulo(podcastEpisode.getTitle());
                                        // Publish dates are converted to java.sql.Date for
                                        // storage.
                                        episode.setDate(new java.sql.Date(podcastEpisode.getPublishDate().getTime()));
                                        episode.setSinopse(podcastEpisode.getDescription());
                                        episode.setImageUrl(podcastEpisode.getImage());
                                        episode.setAudioFilename(podcastEpisode.getAudioUrl());
                                        episode.setTexto(podcastEpisode.getShareUrl());
                                        episodesExisting.add(episode);
                                    } else {

                                        episodesNew.add(
                                                new PodcastEpisode(
                                                        podcastEpisode.getId(),
                                                        podcastId,
                                                        podcastEpisode.getAudioUrl(),
                                                        new java.sql.Date(podcastEpisode.getPublishDate().getTime()),
                                                        podcastEpisode.getImage(),
                                                        podcastEpisode.getDescription(),
                                                        podcastEpisode.getShareUrl(),
                                                        podcastEpisode.getTitle()
                                                ));
                                    }

                                    // Existing extra infos are left untouched, so their saved
                                    // playback position is kept. New rows start at position 0,
                                    // with the duration in milliseconds or 0 when it is missing or
                                    // not positive; for example, 125 seconds becomes 125000.
                                    if (database.getEpisodeExtraInfo(podcastEpisode.getId()) == null) {
                                        infosNew.add(new EpisodeExtraInfo(podcastEpisode.getId(), 0, podcastEpisode.getDurationSeconds() > 0 ? podcastEpisode.getDurationSeconds() * 1000 : 0)); // seconds to milliseconds!
                                    }
                                }

                                // Writes run as updates, then new episodes, then extra infos, so
                                // each info row is written after the episode it refers to.
                                PodcastEpisode[] episodesExistingArray = new PodcastEpisode[episodesExisting.size()];
                                database.updateEpisodes(episodesExisting.toArray(episodesExistingArray));

                                PodcastEpisode[] episodesNewArray = new PodcastEpisode[episodesNew.size()];
                                database.insertEpisodes(episodesNew.toArray(episodesNewArray));


                                EpisodeExtraInfo[] episodesNewInfoArray = new EpisodeExtraInfo[infosNew.size()];
                                database.insertEpisodeExtraInfos(infosNew.toArray(episodesNewInfoArray));

                            });

                        } else {
                            Timber.e(response.errorBody().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiPodcastEpisodesFromGetNextEpisodesWebService> call, Throwable t) {
                        Timber.e(t);

                    }
                }
        );
    }

    public LiveData<Nowplaying> getNowPlayingLive()
    {
        return nowPlayingLive;
    }

	public LiveData<Integer> getSleepTimerLive()
	{
		return sleepTimerLive;
	}
	
    public LiveData<PlayerState> getPlayerStateLive() 
	{
        return playerStateLive;
    }

    public LiveData<ApiLyric> getLyricLive()
	{
        return lyricLive;
    }

    public LiveData<SongLike> getLastPlayedLive()
    {
        return lastPlayedLive;
    }

	public LiveData<ApiTemDeVerBody> getTempDeVerBodyLive()
	{
	    return tempDeVerBodyLive;
    }

    /**
     * Backed by titleLive, which setHeader updates.
     */
    public LiveData<String> getHeaderLive()
    {
        return titleLive;
    }

    /**
     * Requests a log for info and publishes it after preparing each record and then the log
     * itself. A repeat call with the same info within 15 seconds of the last success is dropped.
     * For example, a success at 10:00:00 blocks the same info until 10:00:15, while a different
     * info goes through at once.
     */
    public void getPassouLog(String info)
	{
	    // Elapsed time is cut to whole seconds, so 14.9 s counts as 14 and the request is still
	    // blocked.
	    if( lastPassou.first.equals(info) && (new Date().getTime() - lastPassou.second.getTime()) / 1000 < 15 )
            return;


		Call<ApiPassouLog> call = apiService.getPassouLog(info);
		call.enqueue(new Callback<ApiPassouLog>() {
					@Override
					public void onResponse(Call<ApiPassouLog> call, Response<ApiPassouLog> response) {
						if( response.body() != null ) {
							ApiPassouLog passouLog = response.body();
							for ( ApiPassouLog.ApiPassouLogRecord record : passouLog.getRecords()) {
								record.prepare();
							}
							passouLog.prepare();

                            // The throttle stamp is updated only on success, so a failed request
                            // can be retried immediately.
                            lastPassou = new Pair<>(info, new Date());
						    passouLogLive.setValue(passouLog);
						} else {
							Timber.e(response.errorBody().toString());
						}
					}

					@Override
					public void onFailure(Call<ApiPassouLog> call, Throwable t) {
						Timber.e(t);

					}
				}
		);
    }


	/**
	 * Publishes the lyric for songId when a body arrives; failures only log, so lyricLive keeps
	 * its previous value.
	 */
	public void loadLyric(int songId)
	{
		Call<ApiLyric> call = apiService.getSongLyric(songId);
		call.enqueue(new Callback<ApiLyric>() {
					@Override
					public void onResponse(Call<ApiLyric> call, Response<ApiLyric> response) {
						if( response.body() != null ) {
							lyricLive.setValue(response.body());
						} else {
							Timber.e(response.errorBody().toString());
						}
					}

					@Override
					public void onFailure(Call<ApiLyric> call, Throwable t) {
						Timber.e(t);

					}
				}
		);
	}

	/**
	 * Publishes the article body for artId when a body arrives; failures only log and leave the
	 * previous value in place.
	 */
	public void loadTempDeVerBody(int artId)
	{
		Call<ApiTemDeVerBody> call = apiService.getArticleInfo(artId);
		call.enqueue(new Callback<ApiTemDeVerBody>() {
					@Override
					public void onResponse(Call<ApiTemDeVerBody> call, Response<ApiTemDeVerBody> response) {
						if( response.body() != null ) {
							tempDeVerBodyLive.setValue(response.body());
						} else {
							Timber.e(response.errorBody().toString());
						}
					}

					@Override
					public void onFailure(Call<ApiTemDeVerBody> call, Throwable t) {
						Timber.e(t);

					}
				}
		);
	}
	
	/**
	 * Uses postValue, so playback code may call this from any thread; rapid calls made before the
	 * main thread runs may collapse into the last value.
	 */
	public void setProgress(int episodeId, int positionInMillis)
	{
		progressLive.postValue(new Pair<>(episodeId, positionInMillis));
	}
	
	/**
	 * Only swaps the station. The next poll uses its now-playing file, and the next accepted item
	 * gets its label.
	 */
	public void setRadio(DbRadio newRadio)
	{
		radio = newRadio;
	}
	
	/**
	 * Pushes now-playing data from another source. Polling is stopped first so a poll response
	 * cannot overwrite it, and it resumes only through setPlayerState or startAutoRefresh.
	 */
	public void setNowPlayingInfo(String artist, String imageUrl, String title, String genre, int duration, int timeTicks, Date startTime)
	{
        stopAutoRefresh();
        setNowPlaying(new Nowplaying(startTime,
                artist,
                new Nowplaying.Info(
                        genre,
                        title,
                        duration,
                        timeTicks,
                        imageUrl
                )));
	}

    /**
     * Same flow as setNowPlayingInfo, but with a string start time and an empty third info field.
     */
    public void setNowPlayingFromInfo(String artist, String imageUrl, String title, String genre, String startTime)
    {
        stopAutoRefresh();
        setNowPlaying (
                new Nowplaying(
                        new Nowplaying.Info (
                                artist,
                                genre,
                                "",
                                title,
                                imageUrl)
                        ,startTime)
        );
    }

	/**
	 * Loads a named now-playing file once instead of polling. Polling is stopped first, and the
	 * result goes through setNowPlaying and its duplicate check.
	 */
	public void loadNowPlayingXml(String xmlFile) {

	    stopAutoRefresh();

		// A doubled escape "&amp;amp;" is collapsed to "&amp;" before the name is sent.
		Call<Nowplaying> call = apiService.getNowPlaying(xmlFile.replace("&amp;amp;", "&amp;"));
		call.enqueue(new Callback<Nowplaying>() {
					@Override
					public void onResponse(Call<Nowplaying> call, Response<Nowplaying> response) {
						if( response.body() != null ) {
							setNowPlaying(response.body());
						} else {
							Timber.e(response.errorBody().toString());
						}
					}

					@Override
					public void onFailure(Call<Nowplaying> call, Throwable t) {
						Timber.e(t);

					}
				}
		);
	}

    /**
     * Must be called on the main thread because it uses setValue.
     */
    public void setSleepTimer(Integer newTimer) {
        sleepTimerLive.setValue(newTimer);
    }
    
    /**
     * Every state change tries to resume polling; startAutoRefresh acts only for NoPlayer or
     * PlayerPausedStream, and only when polling is not already running.
     */
    public void setPlayerState(PlayerState newState)
	{
        playerStateLive.setValue(newState);
        startAutoRefresh();
    }
	
	/**
	 * Fetches up to 20 podcasts with their episodes and syncs them on the executor. Only podcasts
	 * already stored are updated, together with their episodes, so podcast rows must already
	 * exist, as loadStaticPodcasts provides before calling this.
	 */
	public final void loadPodcasts()
	{
        Call<ApiPodcastsFromAppWebService> call = apiService.getPodcasts(20);
        call.enqueue(new Callback<ApiPodcastsFromAppWebService>() {
                    @Override
                    public void onResponse(Call<ApiPodcastsFromAppWebService> call, Response<ApiPodcastsFromAppWebService> response) {
                        if( response.body() != null )
						{
                            List<Podcast> podcastsExisting = new ArrayList<>();
							List<PodcastEpisode> episodesExisting = new ArrayList<>();
							List<PodcastEpisode> episodesNew = new ArrayList<>();
                            List<EpisodeExtraInfo> infosNew = new ArrayList<>();
							AppDatabase.EXECUTOR.execute(() -> {

                                for(ApiPodcastsFromAppWebService.ApiPodcastFromAppWebService podcast: response.body().getPodcasts()) {


                                    Podcast storedPodcast = database.getPodcastById(podcast.getId());
                                    // A podcast absent from the database is skipped together with
                                    // all its episodes.
                                    if (storedPodcast != null) {
                                        storedPodcast.setPodcastName(podcast.getTitle());
                                        storedPodcast.setText(podcast.getDescription());
                                        storedPodcast.setMostRecentEpisode(new java.sql.Date(podcast.getLastUpdate().getTime()));
                                        storedPodcast.setImageUrl(podcast.getImage());
                                        storedPodcast.setMessage(podcast.getLink());
                                        podcastsExisting.add(storedPodcast);

                                        // A podcast without an episode list keeps its stored
                                        // episodes.
                                        if (podcast.getEpisodes() != null)
                                            for (ApiPodcastEpisodeFromAppWebService podcastEpisode : podcast.getEpisodes()) {

                                                PodcastEpisode episode = database.getEpisodeById(podcastEpisode.getId());
                                                if (episode != null) {
                                                    episode.setTitulo(podcastEpisode.getTitle());
                                                    episode.setDate(new java.sql.Date(podcastEpisode.getPublishDate().getTime()));
                                                    episode.setSinopse(podcastEpisode.getDescription());
                                                    episode.setImageUrl(podcastEpisode.getImage());
                                                    episode.setAudioFilename(podcastEpisode.getAudioUrl());
                                                    episode.setTexto(podcastEpisode.getShareUrl());
                                                    episodesExisting.add(episode);
                                                } else {

                                                    episodesNew.add(
                                                            new PodcastEpisode(
                                                                    podcastEpisode.getId(),
                                                                    podcast.getId(),
                                                                    podcastEpisode.getAudioUrl(),
                                                                    new java.sql.Date(podcastEpisode.getPublishDate().getTime()),
                                                                    podcastEpisode.getImage(),
                                                                    podcastEpisode.getDescription(),
                                                                    podcastEpisode.getShareUrl(),
                                                                    podcastEpisode.getTitle()
                                                            ));

                                                }

                                                // Unlike loadNextEpisodes, no lookup is made here.
                                                // Every episode gets an info row with position 0 and
                                                // its duration in milliseconds, and all of these
                                                // rows go to replaceAll.
                                                infosNew.add(new EpisodeExtraInfo(podcastEpisode.getId(), 0, podcastEpisode.getDurationSeconds() > 0 ? podcastEpisode.getDurationSeconds() * 1000 : 0)); // seconds to milliseconds!

                                            }
                                    }
                                }


                                try {

                                    // All four lists go to the DAO in one call; any exception
                                    // falls through to the recovery below.
                                    database.replaceAll(podcastsExisting, episodesExisting, episodesNew, infosNew);


                                }catch (Exception ex) {

                                    // On a foreign key failure the batch is retried in parts:
                                    // podcasts and episodes first, then each info on its own, so
                                    // one bad info does not drop the rest. Each info that still
                                    // fails has its episode id recorded under a key suffixed by
                                    // the failure count (_0, _1, ...). The original exception, of
                                    // any kind, is reported once after the loop.
                                    if ( ex.getMessage() != null && ex.getMessage().toLowerCase().contains("foreign key constraint failed")) {
                                        // Podcasts and episodes are saved first without the infos,
                                        // so the single-info inserts that follow can refer to
                                        // them.
                                        database.syncPodcastsAndEpisodes(podcastsExisting, episodesExisting, episodesNew);

                                        // Example: of five infos, if the second and fourth fail,
                                        // their episode ids go under keys ending in _0 and _1.
                                        int index=0;
                                        for (EpisodeExtraInfo info: infosNew
                                        ) {
                                            try {
                                                database.insertEpisodeExtraInfos(new EpisodeExtraInfo[]{info});
                                            }catch (Exception ex2)
                                            {
                                                FirebaseCrashlytics.getInstance().setCustomKey("dbPodcastEpisodesExtraInfoToInsertWithError_" + index, info.getFkPodcastEpisodeId());
                                                index++;
                                            }
                                        }

                                    }
									FirebaseCrashlytics.getInstance().recordException(ex);

                                }



                            });

                        } else {
                            Timber.e(response.errorBody().toString());
                        }


                    }

                    @Override
                    public void onFailure(Call<ApiPodcastsFromAppWebService> call, Throwable t) {
                        Timber.e(t);

                    }
                }
        );


    }

    /**
     * Reads the static podcast list, maps each entry with toPodcast and inserts the rows on the
     * executor, then calls loadPodcasts to fill details and episodes. The insert is queued before
     * loadPodcasts queues its own executor work, which happens only after its network reply.
     */
    public void loadStaticPodcasts()
    {
        Call<ApiPodcastsFromStaticXml> call = apiService.getPodcastList();
		call.enqueue(new Callback<ApiPodcastsFromStaticXml>() {
					@Override
					public void onResponse(Call<ApiPodcastsFromStaticXml> call, Response<ApiPodcastsFromStaticXml> response) {
						if( response.body() != null ) {

							ApiPodcastsFromStaticXml apiPodcast = response.body();
							List<Podcast> podcasts = new ArrayList<>();
							for(ApiPodcastsFromStaticXml.ApiPodcastFromStaticXml podcast : apiPodcast.getPodcasts()) {
								podcasts.add(toPodcast(podcast));
							}

							// The list is built on the callback thread; only the database write
							// goes to the executor.
							AppDatabase.EXECUTOR.execute(() -> {
									Podcast[] podcastArray = new Podcast[podcasts.size()];
									database.insertPodcasts(podcasts.toArray(podcastArray));
							});

							Timber.d("new podcast list: %s", response.body().toString());

							loadPodcasts();
						} else {
							Timber.e(response.errorBody().toString());
						}
					}

					@Override
					public void onFailure(Call<ApiPodcastsFromStaticXml> call, Throwable t) {
						Timber.e(t);

					}
				}
		);
	}

    /**
     * Maps each API radio with toRadio and passes the whole list to insertRadios on the executor;
     * radiosLive observers then see the stored rows.
     */
    public void loadRadios()
    {
        Call<ApiRadios> call = apiService.getRadios();
        call.enqueue(new Callback<ApiRadios>() {
                    @Override
                    public void onResponse(Call<ApiRadios> call, Response<ApiRadios> response) {
                        if( response.body() != null ) {

                            ApiRadios apiRadios = response.body();
                            List<DbRadio> radios = new ArrayList<>();
                            for (ApiRadios.ApiRadio radio : apiRadios.getRadios())
                                radios.add(toRadio(radio));

				            AppDatabase.EXECUTOR.execute(() -> {
                                DbRadio[] radiosArray = new DbRadio[radios.size()];
                                database.insertRadios( radios.toArray(radiosArray) );
                            });

                            Timber.d("new radios list: %s", response.body().toString());
                        } else {
                            Timber.e(response.errorBody().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiRadios> call, Throwable t) {
                        Timber.e(t);

                    }
                }
        );
    }

    /**
     * Fetches a content version string, appends the app's versionName and publishes the result to
     * headerLive. A version different from the stored AppContentVersion reloads radios, podcasts
     * and the first 20 videos and saves the new version. With the same version, podcasts and
     * videos refresh once per clock hour, and within the same hour only empty tables are refilled.
     */
    public void checkAppContentVersion()
    {
        Call<String> call = apiService.getContentVersion();
        call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
						String contentVersion = response.body();
						if( contentVersion == null ) {
							Timber.e(response.errorBody().toString());
						} else {

							// append the app version
                            try {
                                PackageInfo pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                                // Appending versionName makes an app update count as new content
                                // even when the server version is unchanged; for example, server
                                // 17 and app 2.3 give 17-2.3.
                                contentVersion = contentVersion + "-" + pInfo.versionName;
                            }
                            catch ( PackageManager.NameNotFoundException ex)
                            {
								Timber.e(ex);
                            }
                            // Published even when the package lookup failed, in which case the
                            // version has no suffix.
                            headerLive.setValue(contentVersion);

							// pick old version
							SharedPreferences sharedPref = application.getSharedPreferences(application.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
							String oldContentVersion = sharedPref.getString("AppContentVersion", "");

							// On first run the preference is missing and the default is returned,
							// so a non-empty version triggers the full load.
							if( !contentVersion.equals(oldContentVersion) )
							{
								loadRadios();
								loadStaticPodcasts();
								loadVideos(1, 20, true);

								SharedPreferences.Editor editor = sharedPref.edit();
								editor.putString("AppContentVersion", contentVersion);
								// The load time is saved as soon as the requests are queued, not
								// when they finish, so a failed download is retried only at the
								// next hour or through the empty-table checks.
								editor.putLong("AppContentLastUpdate", new Date().getTime());
								editor.apply();

							}
							else {
 								Timber.d("we have same version of app content. current app version: %s", contentVersion);
								// 0L when never saved, which is the epoch, and its hour never
								// matches the current one.
								long lastLoaded = sharedPref.getLong("AppContentLastUpdate", 0L);

								Date lastMoment = new Date(lastLoaded);
								Date now = new Date();

								// Formatted down to the hour, so two times match only within the
								// same day and clock hour in the default time zone. Example: 09:59
								// and 10:01 differ, while 10:01 and 10:59 match.
								SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy HH");
								if( !f.format(now).equals(f.format(lastMoment)) )
								{
								    //refresh recent content
									Timber.d("Time to update app contents from API");
									loadPodcasts();
									loadVideos(1, 20, true);

									SharedPreferences.Editor editor = sharedPref.edit();
									editor.putLong("AppContentLastUpdate", now.getTime());
									editor.apply();

								}
								else {
									// load DB
									 AppDatabase.EXECUTOR.execute(() -> {

									 // The count queries run on the executor because they read the
									 // database. A podcast table with no episodes also triggers
									 // the static list, which then chains to loadPodcasts.
									 if( database.getRadioCount() == 0)
									 	loadRadios();

									 if( database.getPodcastCount() == 0 || database.getEpisodeCount() == 0)
									 	loadStaticPodcasts();

									 if( database.getVideoCount() == 0)
									 	loadVideos(1, 20, true);
									});

								}
							}

							// force a new content check on the next refresh while any table is empty
							AppDatabase.EXECUTOR.execute(() -> {
								// Runs after every successful check. If any table is still empty,
								// lastUpdate moves to 1 January 2000, so the next poll's hour
								// comparison fails and the whole check repeats, about every 15
								// seconds while polling.
								if( database.getRadioCount() == 0
									|| database.getPodcastCount() == 0
									|| database.getEpisodeCount() == 0
									|| database.getVideoCount() == 0 )
								{
									Calendar cal = Calendar.getInstance();
									// Month 0 is January in Calendar; only year, month and day are
									// set, and the time of day is kept from now.
									cal.set(2000,0,1);
									lastUpdate = cal.getTime();
								}
							});
						}
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Timber.e(t);
                        // the content version could not be loaded, so force a new check on the next refresh
                        Calendar cal = Calendar.getInstance();
                        cal.set(2000,0,1);
                        lastUpdate = cal.getTime();

                    }
                }
        );
    }






    /**
     * One polling tick: refresh now-playing, then reschedule itself 15 seconds later while
     * autoRefreshing is true. Once the flag is cleared, the chain ends at the next tick and does
     * not restart by itself.
     */
    public final Runnable runnable = new Runnable(){
        @Override
        public void run() {

            refreshNowPlaying();

            if( autoRefreshing)
                refreshHandler.postDelayed(this, 15000);
        }
    };

	/**
	 * Returns at once when polling is stopped, so a leftover tick does nothing. Each tick also
	 * runs the hourly content check, then picks the file: the radio's own now-playing file when
	 * set, otherwise a fixed name per radio id, with nowplaying.xml for ids 30, 1 and any id not
	 * listed.
	 */
	public final void refreshNowPlaying()
	{


        if( !autoRefreshing )
            return ;

        refreshIfHourChanged();

		String nowPlayingFile = "nowplaying.xml";

        if( radio.getNowPlayingFile() != null && !radio.getNowPlayingFile().equalsIgnoreCase("") )
            nowPlayingFile = radio.getNowPlayingFile();
        else
        switch ( radio.getRadioId() )
        {
            case 30:
                break;
            case 33:
                nowPlayingFile = "nowplaying_m80_60.xml";
                break;
            case 34:
                nowPlayingFile = "nowplaying_m80_70.xml";
                break;
            case 35:
                nowPlayingFile = "nowplaying_m80_80.xml";
                break;
            case 36:
                nowPlayingFile = "nowplaying_m80_90.xml";
                break;
            case 39:
                nowPlayingFile = "nowplaying_m80_indie.xml";
                break;
            case 40:
                nowPlayingFile = "nowplaying_m80_dance.xml";
                break;
            case 41:
                nowPlayingFile = "nowplaying_m80_pop.xml";
                break;
            case 42:
                nowPlayingFile = "nowplaying_m80_nacional.xml";
                break;
            case 43:
                nowPlayingFile = "nowplaying_m80_rock.xml";
                break;
            case 44:
                nowPlayingFile = "nowplaying_m80_soul.xml";
                break;
            case 47:
                nowPlayingFile = "nowplaying_m80_ballads.xml";
                break;
            case 1:

                break;
        }

        Call<Nowplaying> call = apiService.getRadioNowPlaying(nowPlayingFile);
        call.enqueue(new Callback<Nowplaying>() {
                    @Override
                    public void onResponse(Call<Nowplaying> call, Response<Nowplaying> response) {

                        // Polling may have stopped while the request was in flight; this check
                        // stops a late poll from replacing data set by setNowPlayingInfo or
                        // loadNowPlayingXml.
                        if( !autoRefreshing )
                            return ;

                        if( response.body() != null ) {
                            setNowPlaying(response.body());
                        } else {
                            Timber.e(response.errorBody().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<Nowplaying> call, Throwable t) {
                        Timber.e(t);

                    }
                }
        );
    }

    /**
     * Starts polling only when there is no player or the stream is paused, and only if it is not
     * already running, so repeated calls from setPlayerState never stack loops. It schedules the
     * next tick 15 seconds out and fetches immediately.
     */
    public void startAutoRefresh()
    {
        if( playerStateLive == null )
            return ;

        if( (playerStateLive.getValue() == PlayerState.NoPlayer || playerStateLive.getValue() == PlayerState.PlayerPausedStream) && !autoRefreshing)
        {
            autoRefreshing = true;
            // Clearing pending ticks keeps a tick left from an earlier loop from running alongside
            // the new one.
            refreshHandler.removeCallbacks(runnable);
            refreshHandler.postDelayed(runnable, 15000);
            // autoRefreshing is set before this call because refreshNowPlaying returns early when
            // the flag is false.
            refreshNowPlaying();
        }
    }

    /**
     * Only clears the flag. A tick already posted still runs once, sees the flag, and neither
     * fetches nor reschedules.
     */
    public void stopAutoRefresh()
    {
        autoRefreshing = false;
    }

	/**
	 * Saves position and duration only for an episode that already has an extra-info row; missing
	 * rows are not created. A zero or negative value in either field skips the write. Example:
	 * (30000, 1800000) stores 30 s into a 30-minute episode.
	 */
	public void updateProgress(int episodeId, Pair<Integer, Integer> timeTicksAndDurationInMilis) {
        if( timeTicksAndDurationInMilis.first > 0 && timeTicksAndDurationInMilis.second > 0) {

                List<EpisodeExtraInfo> infos = new ArrayList<EpisodeExtraInfo>();
				AppDatabase.EXECUTOR.execute(() -> {
                            EpisodeExtraInfo info = database.getEpisodeExtraInfo(episodeId);
                            if (info != null) {
                                info.setCurrentPosition(timeTicksAndDurationInMilis.first);
                                info.setDuration(timeTicksAndDurationInMilis.second);
                                infos.add(info);

                                EpisodeExtraInfo[] infosArray = new EpisodeExtraInfo[infos.size()];
                                database.updateEpisodeExtraInfos(infos.toArray(infosArray));
                            }
                        });
		}
	}

    /**
     * Sends a vote of 1 for like or 0 otherwise. The local like is stored and republished only
     * after the server returns a body, so a failed vote leaves local state unchanged.
     */
    public void saveFavorite(int songId, boolean isLike)
    {

        Call<String> call = apiService.voteSong(songId, isLike ? 1 : 0);
        call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if( response.body() != null ) {

                            AppDatabase.EXECUTOR.execute(() -> {
                                SongLike song = new SongLike(songId, isLike);

                                database.updateSong(song );
                                lastPlayedLive.postValue(song);
                            });

							Timber.e(response.body());

                        } else {
							Timber.e(response.errorBody().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
						Timber.e(t);
                    }
                }
        );

    }

    /**
     * Main thread only, because it uses setValue; observers read the value through getHeaderLive.
     */
    public void setHeader(String title) {
        titleLive.setValue(title);
    }

    /**
     * Runs checkAppContentVersion at most once per clock hour: lastUpdate moves to now before the
     * asynchronous check, so later ticks in the same hour do nothing. Example: lastUpdate 10:59
     * and now 11:00 starts a check; later ticks from 11:00 to 11:59 do not.
     */
    public final void refreshIfHourChanged() {

        Date now = new Date();
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy HH");
        if( !f.format(now).equals(f.format(lastUpdate)) )
        {
            //refresh recent content
            lastUpdate = new Date();
            checkAppContentVersion();
        }


    }

    /**
     * Builds a podcast row from the static list with only id, image and title filled; the other
     * fields stay null or 0 until loadPodcasts updates the stored row.
     */
    public final Podcast toPodcast(ApiPodcastsFromStaticXml.ApiPodcastFromStaticXml apiPodcast)
    {
        return new Podcast(
                apiPodcast.getId(),
                apiPodcast.getImage(),
                null,
                null,
                apiPodcast.getTitle(),
                0,
                null
        );
    }

    /**
     * A radio with a code gets its id from RadioIdHelper.idFromCode. Without a code, the id is 0
     * and the code null, so every code-less radio is given id 0.
     */
    public final DbRadio toRadio(ApiRadios.ApiRadio apiRadio)
    {
        if( apiRadio.getCode() != null && !apiRadio.getCode().equalsIgnoreCase("") ) {

            return new DbRadio(
                    RadioIdHelper.idFromCode(apiRadio.getCode()),
                    apiRadio.getPosition(),
                    apiRadio.getName(),
                    apiRadio.getLogo(),
                    apiRadio.getStreamUrl(),
                    apiRadio.getCode(),
                    apiRadio.getNowPlayingFile(),
                    apiRadio.getPlaylistFile(),
                    apiRadio.getDescription(),
                    apiRadio.getSiteUrl(),
                    apiRadio.getImage()
            );
        }
        else{
            return new DbRadio(
                    0,
                    apiRadio.getPosition(),
                    apiRadio.getName(),
                    apiRadio.getLogo(),
                    apiRadio.getStreamUrl(),
                    null,
                    apiRadio.getNowPlayingFile(),
                    apiRadio.getPlaylistFile(),
                    apiRadio.getDescription(),
                    apiRadio.getSiteUrl(),
                    apiRadio.getImage()
            );
        }

    }

    /**
     * Copies the video fields and converts the publish date to java.sql.Date; no id is passed to
     * the constructor.
     */
    public final MustSeeVideo toVideo(ApiTemDeVerFromWebService.ApiTemDeVerVideo video)
    {

        return new MustSeeVideo(
          new java.sql.Date(video.getPublishDate().getTime()),
          video.getImage(),
          video.getLink(),
          video.getDescription(),
          video.getTitle()
        );
    }

    public LiveData<android.graphics.Bitmap> getCoverLive() {
        return coverLive;
    }

    /**
     * Returns a new DAO LiveData on each call, unlike the shared fields set in the constructor;
     * the argument goes straight to getPodcastWithEpisodes.
     */
    public LiveData<PodcastWithEpisodes> getEpisodeLive(int episodeId)
    {
        return database.getPodcastWithEpisodes(episodeId);
    }

    /**
     * Fetches one page of videos and maps and stores them on the executor. With truncate,
     * replaceVideos swaps the stored list for this page; otherwise insertVideos adds the page.
     * Every call in this class passes page 1, size 20 and truncate true.
     */
    public void loadVideos(int page, int pageSize, boolean truncate)
    {
        Call<ApiTemDeVerFromWebService> call = apiService.getVideos(page, pageSize);
        call.enqueue(new Callback<ApiTemDeVerFromWebService>() {
                    @Override
                    public void onResponse(Call<ApiTemDeVerFromWebService> call, Response<ApiTemDeVerFromWebService> response) {
                        if( response.body() != null )
                        {
                            List<MustSeeVideo> videos = new ArrayList<MustSeeVideo>();
                            AppDatabase.EXECUTOR.execute(() -> {
                                for (ApiTemDeVerFromWebService.ApiTemDeVerVideo video: response.body().getVideos() ) {
                                    videos.add(toVideo(video));
                                }

                                if( truncate ) {
                                    database.replaceVideos(videos);
								}
								else
								{
                                    MustSeeVideo[] videosArray = new MustSeeVideo[videos.size()];
                                    database.insertVideos(videos.toArray(videosArray));
								}


                            } );

                        } else {
                            Timber.e(response.errorBody().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiTemDeVerFromWebService> call, Throwable t) {
                        Timber.e(t);

                    }
                }
        );
    }

    public LiveData<ApiPassouLog> getPassouLogLive() {
        return passouLogLive;
    }
}
