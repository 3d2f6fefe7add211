/*
 * Shows a home feed in a RecyclerView: a player card for the current Nowplaying, a run of
 * time-stamped passou song rows and, in one layout, up to four podcast images and up to two
 * videos. Callers push data in through the setters, which store it in public fields and send
 * RecyclerView change notices. Changes to the player row carry a Nowplaying, PlayerState or
 * Boolean payload, so the partial onBindViewHolder() redraws only the affected views. The view
 * holders read the adapter's fields directly, both when binding and when a click happens, and
 * report clicks through HomeListener without changing adapter state themselves.
 */
package app.home.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.MustSeeVideo;
import app.database.PodcastWithEpisode;
import player.PlayerState;

import com.lanrero.m80.R;
import com.lanrero.m80.api.ApiPassouLog;
import com.lanrero.m80.api.Nowplaying;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

/**
 * Home feed with two layouts chosen by the current nowplaying's getRadioLabel(). When it is set and is
 * neither "m80 fm" nor "fm" (ignoring case), the feed has 10 rows: the player at 0, then passou
 * rows 1 to 9. Otherwise it has 6 rows: the player at 0, passou 1 to 3, podcasts at 4 and videos
 * at 5. getItemCount(), getItemViewType() and onBindViewHolder() must all agree on this test.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_PLAYER is also the player row's position, which is 0 in both layouts. That is why the
     * notifyItemChanged() calls below pass it as a position.
     */
    private static final int TYPE_PLAYER = 0;
    /**
     * View type ids returned by getItemViewType() and switched on in onCreateViewHolder(). Every
     * passou row shares TYPE_PASSOU, so those holders are recycled among each other.
     */
    private static final int TYPE_PASSOU = 1;
    private static final int TYPE_PODCASTS = 2;
    private static final int TYPE_VIDEOS = 3;

    /**
     * Current song and station. Its getRadioLabel() picks the layout, and the click handlers read
     * this field at click time rather than keeping the value they were bound with.
     */
    public Nowplaying nowplaying;
    /**
     * Last state given to setPlayerState(). bindNowplayingInfo() reads it for the radio name, and
     * a full bind passes it to applyPlayerState().
     */
    public PlayerState playerState;
    /**
     * Sorted by setPassouRecords(); index i feeds passou row i + 1. It may stay null, and those
     * rows are then bound with a null record.
     */
    public List<ApiPassouLog.ApiPassouLogRecord> passouRecords;
    public List<PodcastWithEpisode> podcasts;
    public List<MustSeeVideo> videos;
    /**
     * May be null, and every click handler checks it before calling.
     */
    public HomeListener listener;
    /**
     * Like state of the song nowplaying.getSong().getId(). This adapter changes it only in updateLiked(),
     * never on click.
     */
    public boolean liked = false;

    /**
     * The listener is only stored here. No row is notified, because handlers read the field when
     * clicked.
     */
    public HomeAdapter(HomeListener listener) {
        this.listener = listener;
    }

    /**
     * Collections.sort() reorders the caller's list in place, so it must be non-null and its
     * elements mutually comparable. Position 4 is the podcasts row only in the 6-row layout; in
     * the 10-row layout this call rebinds a passou row.
     */
    public void setPodcasts(List<PodcastWithEpisode> podcasts) {
        Collections.sort(podcasts);
        this.podcasts = podcasts;
        notifyItemChanged(4);
    }

    /**
     * The list is kept in the given order, not sorted, and only its first two entries are ever
     * shown.
     */
    public void setVideos(List<MustSeeVideo> videos) {
        this.videos = videos;
        notifyItemChanged(5);
    }

    /**
     * Takes effect on the next click with no rebind, since every handler reads the listener field
     * at click time.
     */
    public void setListener(HomeListener listener) {
        this.listener = listener;
    }

    public void setNowplaying(Nowplaying nowplaying) {

        // true when the previous station was not the main one
        boolean wasPlaying = false;
        // The same label test decides the layout elsewhere. For example, a previous label "M80
        // Rock" gives wasPlaying = true, and a new label "FM" then makes the two sides differ, so
        // the whole list is rebuilt.
        if (this.nowplaying != null && (this.nowplaying.getRadioLabel() != null && !this.nowplaying.getRadioLabel().equalsIgnoreCase("m80 fm") && !this.nowplaying.getRadioLabel().equalsIgnoreCase("fm"))) {
            wasPlaying = true;
        }
        this.nowplaying = nowplaying;

        // Moving between a non-main station and "m80 fm", "fm" or null changes the list between 10
        // rows and 6. That is why this case takes a different path from the position-0 call with a
        // Nowplaying payload. onBindViewHolder() hands that payload to bindNowplayingInfo().
        if (wasPlaying != (nowplaying != null && (nowplaying.getRadioLabel() != null && !nowplaying.getRadioLabel().equalsIgnoreCase("m80 fm") && !nowplaying.getRadioLabel().equalsIgnoreCase("fm")))) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(TYPE_PLAYER, nowplaying);
        }

    }

    /**
     * The list is sorted in place before it is stored, so it must not be null.
     */
    public void setPassouRecords(List<ApiPassouLog.ApiPassouLogRecord> passouRecords) {
        Collections.sort(passouRecords);
        this.passouRecords = passouRecords;
        if (this.nowplaying != null && (this.nowplaying.getRadioLabel() != null && !this.nowplaying.getRadioLabel().equalsIgnoreCase("m80 fm") && !this.nowplaying.getRadioLabel().equalsIgnoreCase("fm"))) {
            // A range of (1, 9) covers passou positions 1 to 9 in the 10-row layout; (1, 3) covers
            // positions 1 to 3 in the 6-row layout.
            notifyItemRangeChanged(1, 9);
        } else {
            notifyItemRangeChanged(1, 3);
        }
    }

    /**
     * The PlayerState payload reaches applyPlayerState() through onBindViewHolder(), so only the player row's
     * loading bar, radio name and play icon are redrawn.
     */
    public void setPlayerState(PlayerState playerState) {
        // The field is set before the notice so that a full rebind of a recycled player holder
        // also sees the new state.
        this.playerState = playerState;
        notifyItemChanged(TYPE_PLAYER, playerState);
    }

    /**
     * Updates for any song other than the current nowplaying.getSong().getId() are ignored. The Boolean
     * payload only swaps the like icon in onBindViewHolder().
     */
    public void updateLiked(int showId, boolean liked) {
        // For example, with the current song id 42, updateLiked(7, true) leaves liked and the row
        // untouched.
        if (nowplaying != null && nowplaying.getSong() != null && showId == nowplaying.getSong().getId()) {
            this.liked = liked;
            notifyItemChanged(TYPE_PLAYER, liked);
        }
    }

    @Override
    public int getItemCount() {
        // The counts are fixed whatever the list sizes are. Rows with no data still exist and are
        // bound with null or empty values.
        if (this.nowplaying != null && (this.nowplaying.getRadioLabel() != null && !this.nowplaying.getRadioLabel().equalsIgnoreCase("m80 fm") && !this.nowplaying.getRadioLabel().equalsIgnoreCase("fm"))) {
            return 10;
        } else {
            return 6;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example in the 6-row layout: position 2 gives TYPE_PASSOU, 4 gives TYPE_PODCASTS, and 5
        // gives TYPE_VIDEOS. In the 10-row layout every position from 1 to 9 gives TYPE_PASSOU.
        if (this.nowplaying != null && (this.nowplaying.getRadioLabel() != null && !this.nowplaying.getRadioLabel().equalsIgnoreCase("m80 fm") && !this.nowplaying.getRadioLabel().equalsIgnoreCase("fm"))) {
            if (position == 0) return TYPE_PLAYER;
            return TYPE_PASSOU;
        } else {
            if (position == 0) return TYPE_PLAYER;
            if (position <= 3) return TYPE_PASSOU;
            if (position == 4) return TYPE_PODCASTS;
            return TYPE_VIDEOS;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not position. The passou header shows only on row 1 (first
        // is true there).
        if (holder instanceof PlayerViewHolder) {
            ((PlayerViewHolder) holder).bind(nowplaying, playerState);
        } else if (holder instanceof PassouViewHolder) {
            ApiPassouLog.ApiPassouLogRecord record = null;
            // Row p reads index p - 1 only when the list has at least p entries. For example, with
            // 2 records, rows 1 and 2 get records 0 and 1, and row 3 gets null and is blanked.
            if (passouRecords != null && passouRecords.size() >= position) {
                record = passouRecords.get(position - 1);
            }
            // the divider goes under the last row of the passou section
            ((PassouViewHolder) holder).bind(record, position == 1, (!(this.nowplaying != null && (this.nowplaying.getRadioLabel() != null && !this.nowplaying.getRadioLabel().equalsIgnoreCase("m80 fm") && !this.nowplaying.getRadioLabel().equalsIgnoreCase("fm"))) && position == 3) || (this.nowplaying != null && (this.nowplaying.getRadioLabel() != null && !this.nowplaying.getRadioLabel().equalsIgnoreCase("m80 fm") && !this.nowplaying.getRadioLabel().equalsIgnoreCase("fm")) && position == 9));
        } else if (holder instanceof PodcastsViewHolder) {
            ((PodcastsViewHolder) holder).bindPodcasts(podcasts);
        } else if (holder instanceof VideosViewHolder) {
            ((VideosViewHolder) holder).bindVideos(videos);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // With no payloads this is a full bind through onBindViewHolder(holder, position). Payloads are handled only for the
        // player row; for any other holder they are dropped.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        // RecyclerView can merge several payloads for one row before a single bind, so each is
        // applied in order. For example, a Boolean and a PlayerState sent close together both take
        // effect.
        for (Object payload : payloads) {
            // The Boolean only swaps the like icon, using the same drawables as
            // bindNowplayingInfo(); the button's visibility is not touched.
            if (holder instanceof PlayerViewHolder && payload instanceof Boolean) {
                if ((Boolean) payload) {
                    Picasso.get().load(R.drawable.btn_like_red_small).noFade().into(((PlayerViewHolder) holder).likeButton);
                } else {
                    Picasso.get().load(R.drawable.btn_like_small).noFade().into(((PlayerViewHolder) holder).likeButton);
                }
            } else if (holder instanceof PlayerViewHolder && payload instanceof Nowplaying) {
                ((PlayerViewHolder) holder).bindNowplayingInfo((Nowplaying) payload);
            } else if (holder instanceof PlayerViewHolder && payload instanceof PlayerState) {
                ((PlayerViewHolder) holder).applyPlayerState((PlayerState) payload);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the four constants falls through to the player layout.
        if (viewType == TYPE_PLAYER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ouvir_hp_player_list_item, parent, false);
            return new PlayerViewHolder(view);
        } else if (viewType == TYPE_PASSOU) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ouvir_hp_passou_list_item, parent, false);
            return new PassouViewHolder(view);
        } else if (viewType == TYPE_PODCASTS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ouvir_hp_podcasts_list_item, parent, false);
            return new PodcastsViewHolder(view);
        } else if (viewType == TYPE_VIDEOS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ouvir_hp_videos_list_item, parent, false);
            return new VideosViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ouvir_hp_player_list_item, parent, false);
            return new PlayerViewHolder(view);
        }
    }

    /**
     * Holds the player card's views. The click handlers set in the constructor read the adapter's
     * nowplaying and liked at click time.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar loadingBar;
        public ImageView coverImage;
        public ImageButton lyricButton;
        public ImageButton likeButton;
        public ImageButton playButton;
        public TextView showNameText;
        public TextView artistNameText;
        public TextView songNameText;
        public TextView radioNameText;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.capaImageView);
            lyricButton = itemView.findViewById(R.id.lyricImageButton);
            likeButton = itemView.findViewById(R.id.likeImageButton);
            playButton = itemView.findViewById(R.id.topItemPlayImageButton);
            showNameText = itemView.findViewById(R.id.showNameTextView);
            artistNameText = itemView.findViewById(R.id.artistNameTextView);
            songNameText = itemView.findViewById(R.id.songNameTextView);
            radioNameText = itemView.findViewById(R.id.radioNameTextView);
            loadingBar = itemView.findViewById(R.id.topItemPlayerLoading);

            // The listeners are set once per holder rather than on each bind, which works because
            // they take no bound values.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onPlayClick();
                }
            });

            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCoverClick(HomeAdapter.this.nowplaying);
                }
            });

            lyricButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onLyricClick(HomeAdapter.this.nowplaying);
                }
            });

            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the current liked as the wanted state. liked itself
                    // changes only when updateLiked() is called.
                    if (listener != null) listener.onLikeClick(HomeAdapter.this.nowplaying, !HomeAdapter.this.liked);
                }
            });
        }

        public void bind(Nowplaying nowplaying, PlayerState state) {

            // With no nowplaying, every view is reset, and the return skips applyPlayerState(). So
            // the loading bar is hidden and the play icon is shown whatever the state.
            if (nowplaying == null) {
                Picasso.get().load(R.drawable.nocover).into(coverImage);
                lyricButton.setVisibility(View.INVISIBLE);
                likeButton.setVisibility(View.INVISIBLE);
                Picasso.get().load(R.drawable.btn_play_small).into(playButton);

                showNameText.setText("");
                artistNameText.setText("");
                songNameText.setText("");
                radioNameText.setText("");
                loadingBar.setVisibility(View.GONE);
                return;
            }

            // applyPlayerState() runs last, so its radio name, based on the state argument,
            // overwrites the one set from the playerState field.
            bindNowplayingInfo(nowplaying);
            applyPlayerState(state);
        }

        /**
         * Requires getSong(), getSong().getAlbum(), getSong().getArtist() and getInfo() to be non-null, since they are read
         * without checks.
         */
        public final void bindNowplayingInfo(Nowplaying nowplaying) {
            if (radioNameText != null) {
                // The negated chain is true only for the eight Stream and Preview states (playing,
                // buffering, paused, starting). File states and null give "NO AR".
                if (!(HomeAdapter.this.playerState != PlayerState.PlayerPlayingStream &&
                        HomeAdapter.this.playerState != PlayerState.PlayerPlayingPreview &&
                        HomeAdapter.this.playerState != PlayerState.PlayerBufferingStream &&
                        HomeAdapter.this.playerState != PlayerState.PlayerBufferingPreview &&
                        HomeAdapter.this.playerState != PlayerState.PlayerPausedStream &&
                        HomeAdapter.this.playerState != PlayerState.PlayerPausedPreview &&
                        HomeAdapter.this.playerState != PlayerState.PlayerStartingStream &&
                        HomeAdapter.this.playerState != PlayerState.PlayerStartingPreview)) {
                    // The label is upper-cased and every "M80 " is removed when it starts with
                    // one. For example, "m80 rock" becomes "M80 ROCK" and then "ROCK", while
                    // "Jazz" becomes "JAZZ".
                    radioNameText.setText(nowplaying == null || nowplaying.getRadioLabel() == null || nowplaying.getRadioLabel().equalsIgnoreCase("m80 fm") || nowplaying.getRadioLabel().equalsIgnoreCase("fm") ? "NO AR" : (nowplaying.getRadioLabel().toUpperCase().startsWith("M80 ") ? nowplaying.getRadioLabel().toUpperCase().replace("M80 ", "") : nowplaying.getRadioLabel().toUpperCase()));
                } else {
                    radioNameText.setText("NO AR");
                }
            }

            // Cover sources are tried in order: getImagePath(), then the album image under /upload/album/,
            // then the show's image. The first non-empty one wins. The show's image is joined to the host with no slash,
            // so it must start with "/".
            String coverURL = "";
            // Example: an empty getImagePath() and an album image "a.jpg" give the host followed
            // by /upload/album/a.jpg. The artist image is then not checked.
            if (nowplaying.getImagePath() != null && !nowplaying.getImagePath().isEmpty()) coverURL = "https://media.example/" + nowplaying.getImagePath();
            if (coverURL.isEmpty() && nowplaying.getSong().getAlbum().getImage() != null && !nowplaying.getSong().getAlbum().getImage().isEmpty()) coverURL = "https://media.example/upload/album/" + nowplaying.getSong().getAlbum().getImage();
            if (coverURL.isEmpty() && nowplaying.getArtist() != null && nowplaying.getArtist().getImage() != null && !nowplaying.getArtist().getImage().isEmpty()) coverURL = "https://media.example" + nowplaying.getArtist().getImage();
            if (coverURL.isEmpty() || coverURL.equals("")) {
                // fit() resizes the image to the ImageView's size, and Picasso waits until the
                // view has been measured.
                Picasso.get().load(R.drawable.nocover).fit().into(coverImage);
            } else {
                // nocover shows while the download runs.
                Picasso.get().load(coverURL).fit().placeholder(R.drawable.nocover).into(coverImage);
            }

            // getLyric() and the song id greater than 0 mark a lyric and a likeable show; 0 or less hides
            // the button.
            if (nowplaying.getSong().getLyric() > 0) {
                lyricButton.setVisibility(View.VISIBLE);
            } else {
                lyricButton.setVisibility(View.INVISIBLE);
            }

            // The like icon follows the adapter's liked field, which updateLiked() keeps in step
            // with this song id.
            if (nowplaying.getSong().getId() > 0) {
                likeButton.setVisibility(View.VISIBLE);
                if (HomeAdapter.this.liked) {
                    Picasso.get().load(R.drawable.btn_like_red_small).noFade().into(likeButton);
                } else {
                    Picasso.get().load(R.drawable.btn_like_small).noFade().into(likeButton);
                }
            } else {
                likeButton.setVisibility(View.INVISIBLE);
            }

            // showNameText is filled from getArtist().getName() and is empty when getArtist() is
            // null.
            showNameText.setText(nowplaying.getArtist() != null ? nowplaying.getArtist().getName() : "");
            // Empty or null values in getSong() fall back to the values in getInfo().
            artistNameText.setText(!(nowplaying.getSong().getArtist().getName() == null || nowplaying.getSong().getArtist().getName().isEmpty()) ? nowplaying.getSong().getArtist().getName() : nowplaying.getInfo().getArtist());
            songNameText.setText(!(nowplaying.getSong().getTitle() == null || nowplaying.getSong().getTitle().isEmpty()) ? nowplaying.getSong().getTitle() : nowplaying.getInfo().getTitle());
        }

        /**
         * state may be null. Then the loading bar is hidden, the radio name is "NO AR" and the
         * play icon is shown, because null matches none of the listed states.
         */
        public final void applyPlayerState(PlayerState state) {
            if (loadingBar != null) {
                // The bar shows for the six Starting and Buffering states across File, Preview and
                // Stream.
                if (state == PlayerState.PlayerStartingFile || state == PlayerState.PlayerStartingPreview || state == PlayerState.PlayerStartingStream || state == PlayerState.PlayerBufferingFile || state == PlayerState.PlayerBufferingPreview || state == PlayerState.PlayerBufferingStream) {
                    loadingBar.setVisibility(View.VISIBLE);
                } else {
                    loadingBar.setVisibility(View.GONE);
                }
            }
            if (radioNameText != null) {
                if (!(state != PlayerState.PlayerPlayingStream &&
                        state != PlayerState.PlayerPlayingPreview &&
                        state != PlayerState.PlayerBufferingStream &&
                        state != PlayerState.PlayerBufferingPreview &&
                        state != PlayerState.PlayerPausedStream &&
                        state != PlayerState.PlayerPausedPreview &&
                        state != PlayerState.PlayerStartingStream &&
                        state != PlayerState.PlayerStartingPreview)) {
                    // The same labelling rule as bindNowplayingInfo() is used, but it tests the
                    // state argument against the adapter's nowplaying field.
                    radioNameText.setText(HomeAdapter.this.nowplaying == null || HomeAdapter.this.nowplaying.getRadioLabel() == null || HomeAdapter.this.nowplaying.getRadioLabel().equalsIgnoreCase("m80 fm") || HomeAdapter.this.nowplaying.getRadioLabel().equalsIgnoreCase("fm") ? "NO AR" : (HomeAdapter.this.nowplaying.getRadioLabel().toUpperCase().startsWith("M80 ") ? HomeAdapter.this.nowplaying.getRadioLabel().toUpperCase().replace("M80 ", "") : HomeAdapter.this.nowplaying.getRadioLabel().toUpperCase()));
                } else {
                    radioNameText.setText("NO AR");
                }
            }
            if (playButton != null) {
                // The pause icon appears only for the three Playing states; paused, stopped,
                // buffering and null states show play.
                if (state == PlayerState.PlayerPlayingFile || state == PlayerState.PlayerPlayingPreview || state == PlayerState.PlayerPlayingStream) {
                    Picasso.get().load(R.drawable.btn_pause_small).noFade().into(playButton);
                } else {
                    Picasso.get().load(R.drawable.btn_play_small).noFade().into(playButton);
                }
            }
        }
    }

    /**
     * Used for every passou row. The header ("passou" text and view-all button) and the divider
     * are switched per row by bind().
     */
    public class PassouViewHolder extends RecyclerView.ViewHolder {

        public TextView passouText;
        public Button viewAllButton;
        public TextView hourText;
        public TextView artistText;
        public TextView songText;
        public ImageButton previewButton;
        public View dividerLine;

        public PassouViewHolder(View itemView) {
            super(itemView);

            passouText = itemView.findViewById(R.id.passouTextView);
            viewAllButton = itemView.findViewById(R.id.verTodasButton);
            hourText = itemView.findViewById(R.id.hourTextView);
            artistText = itemView.findViewById(R.id.artistTextView);
            songText = itemView.findViewById(R.id.songTextView);
            previewButton = itemView.findViewById(R.id.playPreviewImageButton);
            dividerLine = itemView.findViewById(R.id.dividerLine);

            viewAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onViewAllClick();
                }
            });
        }

        /**
         * first shows the header, and last shows the divider under the row. Both are ignored when
         * record is null, since every optional view is hidden then.
         */
        public void bind(ApiPassouLog.ApiPassouLogRecord record, boolean first, boolean last) {
            if(record == null) {
                passouText.setVisibility(View.GONE);
                viewAllButton.setVisibility(View.GONE);
                hourText.setText("");
                artistText.setText("");
                songText.setText("");
                previewButton.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
                return;
            } else {
                if (first) {
                    passouText.setVisibility(View.VISIBLE);
                    viewAllButton.setVisibility(View.VISIBLE);
                } else {
                    passouText.setVisibility(View.GONE);
                    viewAllButton.setVisibility(View.GONE);
                }

                if (last) {
                    dividerLine.setVisibility(View.VISIBLE);
                } else {
                    dividerLine.setVisibility(View.GONE);
                }
            }



            // The pattern is 24-hour, so a time of 2:05 pm shows as "14:05". No zone is given, so
            // the default time zone and locale apply, and a new formatter is built on each bind.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            hourText.setText(format.format(record.getTime()));
            // The artist and song from getSong() are preferred. getInfo() is used when getSong() has none.
            artistText.setText(record.getSong() != null && record.getSong().getArtist() != null && !record.getSong().getArtist().getName().isEmpty() ? record.getSong().getArtist().getName() : record.getInfo().getArtist());
            songText.setText(record.getSong() != null && record.getSong() != null && record.getSong().getTitle() != null && !record.getSong().getTitle().isEmpty() ? record.getSong().getTitle() : record.getInfo().getTitle());
            
            // The preview button appears only when the song has a non-empty preview value.
            if (record.getSong() != null && record.getSong().getPreview() != null && !record.getSong().getPreview().isEmpty()) {
                previewButton.setVisibility(View.VISIBLE);
            } else {
                previewButton.setVisibility(View.GONE);
            }

            // The listener is replaced on each bind so that it holds this row's record.
            // getAdapterPosition() is read when clicked and can be RecyclerView.NO_POSITION while
            // the row is being removed or the data set is changing.
            previewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onPreviewClick(record, PassouViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Shows up to four podcast images in fixed slots, filled in list order.
     */
    public class PodcastsViewHolder extends RecyclerView.ViewHolder {

        public ImageButton firstButton;
        public ImageButton secondButton;
        public ImageButton thirdButton;
        public ImageButton fourthButton;

        public PodcastsViewHolder(View itemView) {
            super(itemView);

            firstButton = itemView.findViewById(R.id.podcastImageButton1);
            secondButton = itemView.findViewById(R.id.podcastImageButton2);
            thirdButton = itemView.findViewById(R.id.podcastImageButton3);
            fourthButton = itemView.findViewById(R.id.podcastImageButton4);

        }

        public void bindPodcasts(List<PodcastWithEpisode> podcasts) {
            // A null list clears the four images and returns without touching the click listeners.
            if (podcasts == null) {
                firstButton.setImageBitmap(null);
                secondButton.setImageBitmap(null);
                thirdButton.setImageBitmap(null);
                fourthButton.setImageBitmap(null);
                return;
            }

            // Buttons with no podcast, or no image, to show are cleared first.
            for (ImageButton button : new ImageButton[]{firstButton, secondButton, thirdButton, fourthButton}) {
                button.setImageBitmap(null);
                button.setOnClickListener(null);
            }

            // Each nested block runs only when the list reaches that size, so slot i is filled
            // only when index i exists. Entries past the fourth are ignored.
            if (podcasts.size() >= 1) {
                if (!podcasts.get(0).episode.getImageUrl().isEmpty()) {
                    // The whole path is lower-cased and every ".jpg" or ".png" gets a "-square"
                    // suffix. For example, "/up/Ep1.JPG" becomes "/up/ep1-square.jpg". episode and
                    // getImageUrl() must be non-null.
                    String url = "https://media.example" + podcasts.get(0).episode.getImageUrl().toLowerCase().replace(".jpg", "-square.jpg").replace(".png", "-square.png");

                    Picasso.get().load(url).into(firstButton);
                }

                firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler reads from the list given to this bind. Since setPodcasts()
                        // stores its sorted list, slot order follows the podcasts' natural order.
                        if (listener != null) listener.onPodcastClick(podcasts.get(0));
                    }
                });

                if (podcasts.size() >= 2) {
                    if (!podcasts.get(1).episode.getImageUrl().isEmpty()) {
                        String url = "https://media.example" + podcasts.get(1).episode.getImageUrl().toLowerCase().replace(".jpg", "-square.jpg").replace(".png", "-square.png");

                        Picasso.get().load(url).into(secondButton);
                    }

                    secondButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.onPodcastClick(podcasts.get(1));
                        }
                    });

                    if (podcasts.size() >= 3) {
                        if (!podcasts.get(2).episode.getImageUrl().isEmpty()) {
                            String url = "https://media.example" + podcasts.get(2).episode.getImageUrl().toLowerCase().replace(".jpg", "-square.jpg").replace(".png", "-square.png");

                            Picasso.get().load(url).into(thirdButton);
                        }

                        thirdButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) listener.onPodcastClick(podcasts.get(2));
                            }
                        });

                        if (podcasts.size() >= 4) {
                            if (!podcasts.get(3).episode.getImageUrl().isEmpty()) {
                                String url = "https://media.example" + podcasts.get(3).episode.getImageUrl().toLowerCase().replace(".jpg", "-square.jpg").replace(".png", "-square.png");

                                Picasso.get().load(url).into(fourthButton);
                            }

                            fourthButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null)
                                        listener.onPodcastClick(podcasts.get(3));
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows up to two video images with their titles in fixed slots.
     */
    public class VideosViewHolder extends RecyclerView.ViewHolder {

        public ImageButton firstButton;
        public ImageButton secondButton;
        public TextView firstTitle;
        public TextView secondTitle;

        public VideosViewHolder(View itemView) {
            super(itemView);

            firstButton = itemView.findViewById(R.id.videoImageButton1);
            secondButton = itemView.findViewById(R.id.videoImageButton2);
            firstTitle = itemView.findViewById(R.id.videosTextView1);
            secondTitle = itemView.findViewById(R.id.videosTextView2);
        }

        /**
         * Only the first two videos are shown. getImageUrl() is an image path joined straight to the host,
         * and getTitle() is the title.
         */
        public void bindVideos(List<MustSeeVideo> videos) {
            // A null list clears both images and titles. Click listeners from an earlier bind are
            // not touched.
            if(videos == null) {
                firstButton.setImageBitmap(null);
                secondButton.setImageBitmap(null);
                firstTitle.setText("");
                secondTitle.setText("");
                return;
            }
            if (videos.size() >= 1) {
                // getImageUrl() must be non-null. An empty path skips the image load, but the
                // title and click listener are still set.
                if (!videos.get(0).getImageUrl().isEmpty()) {
                    String url = "https://media.example" + videos.get(0).getImageUrl();

                    Picasso.get().load(url).into(firstButton);
                }

                firstTitle.setText(videos.get(0).getTitle());

                firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onVideoClick(videos.get(0));
                    }
                });

                if (videos.size() >= 2) {
                    if (!videos.get(1).getImageUrl().isEmpty()) {
                        String url = "https://media.example" + videos.get(1).getImageUrl();

                        Picasso.get().load(url).into(secondButton);
                    }

                    secondTitle.setText(videos.get(1).getTitle());

                    secondButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.onVideoClick(videos.get(1));
                        }
                    });
                }
            }
        }
    }

    /**
     * Callbacks for clicks on the feed's rows. Each call is made from a click handler only after
     * checking that the listener is non-null, and the arguments are read at click time.
     */
    public interface HomeListener {
        void onVideoClick(MustSeeVideo video);
        void onPlayClick();
        void onPodcastClick(PodcastWithEpisode podcast);
        void onViewAllClick();
        void onPreviewClick(ApiPassouLog.ApiPassouLogRecord record, int position);
        void onCoverClick(Nowplaying nowplaying);
        void onLyricClick(Nowplaying nowplaying);
        void onLikeClick(Nowplaying nowplaying, boolean liked);
    }

}
