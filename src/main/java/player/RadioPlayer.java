/*
 * Keeps a single MediaPlayer for the whole app and reports every step to ContentRepository as a
 * PlayerState built from a phase and the current Kind. toggle pauses or resumes when the same
 * kind, URL and episode id are asked for again; otherwise it goes through play, which releases the
 * old player, stores the new source and prepares asynchronously, after which the prepared, info,
 * completion and error listeners drive the reported state. For episode files, reportProgress
 * reposts itself on the main-looper handler every second while playing, and release clears that
 * loop. All state sits in public fields shared by these calls.
 */
package player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;

import app.database.ContentRepository;

import java.io.IOException;

import timber.log.Timber;

/**
 * One player for the whole app over android.media.MediaPlayer: the live stream, a song preview or
 * a podcast episode file. Each step is reported to the repository as the PlayerState of that kind
 * (Starting, Buffering, Playing, Paused); while an episode plays, its position is reported every
 * second through setProgress and saved through updateProgress.
 */
public class RadioPlayer {

    /**
     * report glues these names into PlayerState names, so each must match a PlayerState suffix:
     * Stream, Preview and File give PlayerPlayingStream, PlayerPlayingPreview and
     * PlayerPlayingFile.
     */
    public enum Kind { Stream, Preview, File }

    private static RadioPlayer instance;

    /**
     * Null before the first play and after release; prepared stays false until the prepared
     * listener runs, and the calls that query the player check it first.
     */
    public MediaPlayer mediaPlayer;
    public String url;
    public Kind kind;
    public int episodeId;
    public boolean prepared;
    /**
     * Runs the progress loop on the main thread; release removes every callback on it by passing a
     * null token.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static RadioPlayer getInstance() {
        if (instance == null) instance = new RadioPlayer();
        return instance;
    }

    public void toggleStream(String streamUrl) {
        toggle(streamUrl, Kind.Stream, 0, 0);
    }

    /**
     * Always goes through play, so asking again for the preview already playing restarts it
     * instead of pausing it.
     */
    public void playPreview(String previewUrl) {
        play(previewUrl, Kind.Preview, 0, 0);
    }

    public void toggleEpisode(int episodeId, String audioUrl, int fromMillis) {
        toggle(audioUrl, Kind.File, episodeId, fromMillis);
    }

    /**
     * Returns 0 until preparation ends, because the duration isn't known before then; under
     * AppStartTest's media setup a prepared source reports 180000.
     */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * The same source pauses or resumes; another one starts from the beginning (an episode from
     * fromMillis).
     */
    public void toggle(String sourceUrl, Kind sourceKind, int sourceEpisodeId, int fromMillis) {
        if (mediaPlayer != null && sourceKind == kind && sourceUrl.equals(url) && sourceEpisodeId == episodeId) {
            // A tap on the same source while it is still preparing is ignored, so preparation
            // isn't started over.
            if (!prepared) return;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                report("Paused");
            } else {
                mediaPlayer.start();
                report("Playing");
                // Restarts the once-a-second progress loop, which ended itself once the pause made
                // isPlaying false.
                reportProgress();
            }
            return;
        }
        play(sourceUrl, sourceKind, sourceEpisodeId, fromMillis);
    }

    public void play(String sourceUrl, Kind sourceKind, int sourceEpisodeId, int fromMillis) {
        // Releasing first drops the old player and its pending progress callbacks before the
        // fields name the new source, so no tick from the previous source runs afterwards.
        release();
        url = sourceUrl;
        kind = sourceKind;
        episodeId = sourceEpisodeId;
        // Reported after kind is set, so switching from an episode to the stream reports
        // PlayerStartingStream.
        report("Starting");
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            // Seeking before start lets an episode resume at its saved position; 0 or less plays
            // from the beginning.
            if (fromMillis > 0) mp.seekTo(fromMillis);
            mp.start();
            report("Playing");
            reportProgress();
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // A stall during playback flips the state to Buffering, and it goes back to Playing
            // when data arrives again.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) report("Buffering");
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) report("Playing");
            return false;
        });
        // A finished source is reported as paused and not released, so the same toggle call starts
        // it again from the beginning.
        mediaPlayer.setOnCompletionListener(mp -> report("Paused"));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Timber.e("player error " + what + "/" + extra + " on " + url);
            release();
            ContentRepository.getInstance().setPlayerState(PlayerState.NoPlayer);
            // Returning true marks the error as handled, so MediaPlayer doesn't also call the
            // completion listener and report Paused over NoPlayer.
            return true;
        });
        try {
            mediaPlayer.setDataSource(sourceUrl);
            mediaPlayer.prepareAsync();
            // Reported right after prepareAsync returns, so the state goes Starting, then
            // Buffering, before the prepared listener reports Playing.
            report("Buffering");
        } catch (IOException | RuntimeException e) {
            Timber.e(e);
            release();
            ContentRepository.getInstance().setPlayerState(PlayerState.NoPlayer);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }

    public void report(String phase) {
        // Builds the enum name by concatenation: phase Buffering with Kind.File gives
        // PlayerBufferingFile. valueOf throws for an unknown name, so only the phases Starting,
        // Buffering, Playing and Paused work.
        ContentRepository.getInstance().setPlayerState(PlayerState.valueOf("Player" + phase + kind));
    }

    public void reportProgress() {
        // The loop ends by itself once the player is paused, finished or released, and it never
        // runs for the stream or a preview.
        if (kind != Kind.File || mediaPlayer == null || !mediaPlayer.isPlaying()) return;
        int position = mediaPlayer.getCurrentPosition();
        ContentRepository.getInstance().setProgress(episodeId, position);
        // Position and full duration are saved together as a Pair, for example 60000 of 1799000,
        // so the stored row gets both.
        ContentRepository.getInstance().updateProgress(episodeId, new Pair<>(position, mediaPlayer.getDuration()));
        handler.postDelayed(this::reportProgress, 1000);
    }
}
