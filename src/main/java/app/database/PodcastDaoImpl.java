/*
 * Maps radio stations, podcasts, podcast episodes, per-episode position and duration rows, videos
 * and song likes to and from SQLite tables through fixed SQL strings. Writes go through adapter
 * objects built once in the constructor, each pairing an SQL text with a method that binds one
 * entity's fields by parameter index. Every write method runs its work between __db.c() and a
 * finally that calls __db.g(), and reaches __db.t() only when the work returned normally. Reads
 * either return one object or count straight from a cursor, or return LiveData whose Callable
 * rereads the tables on each run. The podcast-with-episodes reads attach related rows through
 * three __fetchRelationship helpers that fill LongSparseArray maps keyed by id.
 */
package app.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;

import b.w.b_2;
import b.w.c_2;
import b.w.j_2;
import b.w.m;
import b.w.q;
import b.w.t.e_2;
import b.y.a.f_2;

import com.lanrero.m80.database.DbRadio;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PodcastDaoImpl extends LocalDataDao {
  /**
   * Database handle shared by every adapter, statement holder and query in this class; each
   * adapter receives it at construction, so all of them act on the same database.
   */
  public final j_2 __db;

  /**
   * Binds a DbRadio into the 11-column INSERT OR REPLACE below; insertRadios is the only method
   * that uses it.
   */
  public final c_2<DbRadio> __insertionAdapterOfDbRadio;

  /**
   * Binds a Podcast into an INSERT OR IGNORE, so inserting a podcast whose key already exists
   * leaves the stored row untouched.
   */
  public final c_2<Podcast> __insertionAdapterOfPodcast;

  public final c_2<PodcastEpisode> __insertionAdapterOfPodcastEpisode;

  /**
   * Uses INSERT OR IGNORE as well, so inserting for an episode that already has a row keeps the
   * stored position and duration.
   */
  public final c_2<EpisodeExtraInfo> __insertionAdapterOfEpisodeExtraInfo;

  public final c_2<MustSeeVideo> __insertionAdapterOfMustSeeVideo;

  /**
   * updateSong uses this insertion adapter, not an update adapter, so a like is written whether or
   * not the song already has a row.
   */
  public final c_2<SongLike> __insertionAdapterOfSongLike;

  /**
   * The three update adapters each bind the row's key twice: once in SET and once more as the
   * final WHERE parameter.
   */
  public final b_2<Podcast> __updateAdapterOfPodcast;

  public final b_2<PodcastEpisode> __updateAdapterOfPodcastEpisode;

  public final b_2<EpisodeExtraInfo> __updateAdapterOfEpisodeExtraInfo;

  /**
   * Only the radio and video delete-all statements are kept in fields; deleteRadios and
   * deleteVideos hand their statements back to these same holders.
   */
  public final q __preparedStmtOfDeleteRadios;

  public final q __preparedStmtOfDeleteVideos;

  /**
   * Every adapter and statement holder is built here, once per instance, from the same handle; the
   * field adapters are used by the insert*, update* and delete* methods below.
   */
  public PodcastDaoImpl(final j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbRadio = new c_2<DbRadio>(__db) {
      @Override
      public String d() {
        // The column list fixes the parameter order; g below must bind each value at the index of
        // its column here, with radioId at 1 and tritonMountName at 11.
        return "INSERT OR REPLACE INTO `DbRadio` (`radioId`,`position`,`radioName`,`radioImage`,`streamUrl`,`innerName`,`nowPlayingFile`,`nowPlayingLogFile`,`tritonBroadcasterName`,`tritonStationName`,`tritonMountName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, DbRadio value) {
        // The two int fields are bound without a null check, while each String is tested first. A
        // null radioName goes to r0 at index 3, and streamUrl is still bound at index 5, so
        // indices never shift.
        stmt.U(1, value.getRadioId());
        stmt.U(2, value.getPosition());
        if (value.getRadioName() == null) {
          stmt.r0(3);
        } else {
          stmt.r(3, value.getRadioName());
        }
        if (value.getRadioImage() == null) {
          stmt.r0(4);
        } else {
          stmt.r(4, value.getRadioImage());
        }
        if (value.getStreamUrl() == null) {
          stmt.r0(5);
        } else {
          stmt.r(5, value.getStreamUrl());
        }
        if (value.getInnerName() == null) {
          stmt.r0(6);
        } else {
          stmt.r(6, value.getInnerName());
        }
        if (value.getNowPlayingFile() == null) {
          stmt.r0(7);
        } else {
          stmt.r(7, value.getNowPlayingFile());
        }
        if (value.getNowPlayingLogFile() == null) {
          stmt.r0(8);
        } else {
          stmt.r(8, value.getNowPlayingLogFile());
        }
        if (value.getTritonBroadcasterName() == null) {
          stmt.r0(9);
        } else {
          stmt.r(9, value.getTritonBroadcasterName());
        }
        if (value.getTritonStationName() == null) {
          stmt.r0(10);
        } else {
          stmt.r(10, value.getTritonStationName());
        }
        if (value.getTritonMountName() == null) {
          stmt.r0(11);
        } else {
          stmt.r(11, value.getTritonMountName());
        }
      }
    };
    this.__insertionAdapterOfPodcast = new c_2<Podcast>(__db) {
      @Override
      public String d() {
        // With OR IGNORE, a Podcast whose podcastId already has a row is dropped without an error;
        // changing a stored podcast needs updatePodcasts or the upsert and save paths in
        // LocalDataDao.
        return "INSERT OR IGNORE INTO `DbPodcast` (`podcastId`,`imageUrl`,`message`,`mostRecentEpisode`,`podcastName`,`position`,`text`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, Podcast value) {
        stmt.U(1, value.getPodcastId());
        if (value.getImageUrl() == null) {
          stmt.r0(2);
        } else {
          stmt.r(2, value.getImageUrl());
        }
        if (value.getMessage() == null) {
          stmt.r0(3);
        } else {
          stmt.r(3, value.getMessage());
        }
        final Long _tmp;
        // The Date is stored as the Long returned by DateConverter.dateToLong. A null Long takes
        // the r0 branch at index 4, and the read methods turn the column back into a Date with
        // longToDate.
        _tmp = DateConverter.dateToLong(value.getMostRecentEpisode());
        if (_tmp == null) {
          stmt.r0(4);
        } else {
          stmt.U(4, _tmp);
        }
        if (value.getPodcastName() == null) {
          stmt.r0(5);
        } else {
          stmt.r(5, value.getPodcastName());
        }
        // position is a plain int bound between two nullable strings, at the index of its place in
        // the column list.
        stmt.U(6, value.getPosition());
        if (value.getText() == null) {
          stmt.r0(7);
        } else {
          stmt.r(7, value.getText());
        }
      }
    };
    this.__insertionAdapterOfPodcastEpisode = new c_2<PodcastEpisode>(__db) {
      @Override
      public String d() {
        // OR REPLACE means an episode with an existing key overwrites the stored row; within one
        // insertEpisodes call, a later duplicate replaces an earlier one.
        return "INSERT OR REPLACE INTO `DbPodcastEpisode` (`episodeId`,`fkPodcastId`,`audioFilename`,`data`,`imageUrl`,`sinopse`,`texto`,`titulo`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, PodcastEpisode value) {
        stmt.U(1, value.getEpisodeId());
        // fkPodcastId is the value __fetchRelationshipDbPodcastEpisodeAsEpisodeWithExtraInfo
        // matches against podcast ids, so it decides which podcast an episode is listed under.
        stmt.U(2, value.getFkPodcastId());
        if (value.getAudioFilename() == null) {
          stmt.r0(3);
        } else {
          stmt.r(3, value.getAudioFilename());
        }
        final Long _tmp;
        _tmp = DateConverter.dateToLong(value.getDate());
        if (_tmp == null) {
          stmt.r0(4);
        } else {
          stmt.U(4, _tmp);
        }
        if (value.getImageUrl() == null) {
          stmt.r0(5);
        } else {
          stmt.r(5, value.getImageUrl());
        }
        if (value.getSinopse() == null) {
          stmt.r0(6);
        } else {
          stmt.r(6, value.getSinopse());
        }
        if (value.getTexto() == null) {
          stmt.r0(7);
        } else {
          stmt.r(7, value.getTexto());
        }
        if (value.getTitulo() == null) {
          stmt.r0(8);
        } else {
          stmt.r(8, value.getTitulo());
        }
      }
    };
    this.__insertionAdapterOfEpisodeExtraInfo = new c_2<EpisodeExtraInfo>(__db) {
      @Override
      public String d() {
        // The key is fkPodcastEpisodeId, the episode id that
        // __fetchRelationshipDbPodcastEpisodeAsEpisodeWithExtraInfo uses for its lookup; only
        // updateEpisodeExtraInfos can change currentPosition or duration once a row exists.
        return "INSERT OR IGNORE INTO `DbPodcastEpisodeExtraInfo` (`fkPodcastEpisodeId`,`currentPosition`,`duration`) VALUES (?,?,?)";
      }

      @Override
      public void g(f_2 stmt, EpisodeExtraInfo value) {
        stmt.U(1, value.getFkPodcastEpisodeId());
        stmt.U(2, value.getCurrentPosition());
        stmt.U(3, value.getDuration());
      }
    };
    this.__insertionAdapterOfMustSeeVideo = new c_2<MustSeeVideo>(__db) {
      @Override
      public String d() {
        // This column order differs from MustSeeVideo's getters: data is parameter 1 and id is
        // parameter 3, so g binds in table order, not field order.
        return "INSERT OR REPLACE INTO `DbTemDeVer` (`data`,`imageUrl`,`id`,`smallText`,`title`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, MustSeeVideo value) {
        final Long _tmp;
        _tmp = DateConverter.dateToLong(value.getDate());
        if (_tmp == null) {
          stmt.r0(1);
        } else {
          stmt.U(1, _tmp);
        }
        if (value.getImageUrl() == null) {
          stmt.r0(2);
        } else {
          stmt.r(2, value.getImageUrl());
        }
        // getVideoId fills the `id` column, the column getVideosLive reads back into the video id.
        stmt.U(3, value.getVideoId());
        if (value.getSmallText() == null) {
          stmt.r0(4);
        } else {
          stmt.r(4, value.getSmallText());
        }
        if (value.getTitle() == null) {
          stmt.r0(5);
        } else {
          stmt.r(5, value.getTitle());
        }
      }
    };
    this.__insertionAdapterOfSongLike = new c_2<SongLike>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `DbSong` (`songId`,`isLike`) VALUES (?,?)";
      }

      @Override
      public void g(f_2 stmt, SongLike value) {
        stmt.U(1, value.getSongId());
        // The boolean is stored as 1 or 0; getSongById treats any nonzero value as true, so a
        // stored 1 reads back as a like.
        stmt.U(2, value.isLike() ? 1L : 0L);
      }
    };
    new b_2<Podcast>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `DbPodcast` WHERE `podcastId` = ?";
      }

      @Override
      public void g(f_2 stmt, Podcast value) {
        stmt.U(1, value.getPodcastId());
      }
    };
    this.__updateAdapterOfPodcast = new b_2<Podcast>(__db) {
      @Override
      public String d() {
        // Eight placeholders: the seven SET values and then the WHERE key. OR ABORT ends the
        // statement if a constraint fails instead of skipping the row.
        return "UPDATE OR ABORT `DbPodcast` SET `podcastId` = ?,`imageUrl` = ?,`message` = ?,`mostRecentEpisode` = ?,`podcastName` = ?,`position` = ?,`text` = ? WHERE `podcastId` = ?";
      }

      @Override
      public void g(f_2 stmt, Podcast value) {
        stmt.U(1, value.getPodcastId());
        if (value.getImageUrl() == null) {
          stmt.r0(2);
        } else {
          stmt.r(2, value.getImageUrl());
        }
        if (value.getMessage() == null) {
          stmt.r0(3);
        } else {
          stmt.r(3, value.getMessage());
        }
        final Long _tmp;
        _tmp = DateConverter.dateToLong(value.getMostRecentEpisode());
        if (_tmp == null) {
          stmt.r0(4);
        } else {
          stmt.U(4, _tmp);
        }
        if (value.getPodcastName() == null) {
          stmt.r0(5);
        } else {
          stmt.r(5, value.getPodcastName());
        }
        stmt.U(6, value.getPosition());
        if (value.getText() == null) {
          stmt.r0(7);
        } else {
          stmt.r(7, value.getText());
        }
        // podcastId is bound at both 1 and 8, so the row is found by its current id and its key is
        // rewritten to the same value; a Podcast with no matching row changes nothing.
        stmt.U(8, value.getPodcastId());
      }
    };
    this.__updateAdapterOfPodcastEpisode = new b_2<PodcastEpisode>(__db) {
      @Override
      public String d() {
        // Nine placeholders, with episodeId repeated as the ninth for the WHERE clause.
        return "UPDATE OR ABORT `DbPodcastEpisode` SET `episodeId` = ?,`fkPodcastId` = ?,`audioFilename` = ?,`data` = ?,`imageUrl` = ?,`sinopse` = ?,`texto` = ?,`titulo` = ? WHERE `episodeId` = ?";
      }

      @Override
      public void g(f_2 stmt, PodcastEpisode value) {
        stmt.U(1, value.getEpisodeId());
        stmt.U(2, value.getFkPodcastId());
        if (value.getAudioFilename() == null) {
          stmt.r0(3);
        } else {
          stmt.r(3, value.getAudioFilename());
        }
        final Long _tmp;
        _tmp = DateConverter.dateToLong(value.getDate());
        if (_tmp == null) {
          stmt.r0(4);
        } else {
          stmt.U(4, _tmp);
        }
        if (value.getImageUrl() == null) {
          stmt.r0(5);
        } else {
          stmt.r(5, value.getImageUrl());
        }
        if (value.getSinopse() == null) {
          stmt.r0(6);
        } else {
          stmt.r(6, value.getSinopse());
        }
        if (value.getTexto() == null) {
          stmt.r0(7);
        } else {
          stmt.r(7, value.getTexto());
        }
        if (value.getTitulo() == null) {
          stmt.r0(8);
        } else {
          stmt.r(8, value.getTitulo());
        }
        // Matching on episodeId means an episode cannot be moved to a new id through this adapter;
        // index 1 and index 9 always carry the same value.
        stmt.U(9, value.getEpisodeId());
      }
    };
    this.__updateAdapterOfEpisodeExtraInfo = new b_2<EpisodeExtraInfo>(__db) {
      @Override
      public String d() {
        // Four placeholders: the three SET values and the episode id again for WHERE.
        return "UPDATE OR ABORT `DbPodcastEpisodeExtraInfo` SET `fkPodcastEpisodeId` = ?,`currentPosition` = ?,`duration` = ? WHERE `fkPodcastEpisodeId` = ?";
      }

      @Override
      public void g(f_2 stmt, EpisodeExtraInfo value) {
        stmt.U(1, value.getFkPodcastEpisodeId());
        stmt.U(2, value.getCurrentPosition());
        stmt.U(3, value.getDuration());
        stmt.U(4, value.getFkPodcastEpisodeId());
      }
    };
    this.__preparedStmtOfDeleteRadios = new q(__db) {
      @Override
      public String d() {
        // A fixed statement with no parameters, so the same holder can be used for every
        // deleteRadios call without rebinding.
        final String _query = "DELETE FROM DbRadio";
        return _query;
      }
    };
    new q(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM DbPodcast";
        return _query;
      }
    };
    new q(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM DbPodcastEpisode";
        return _query;
      }
    };
    // Deletes every row of DbTemDeVer, the table that insertVideos and getVideosLive use.
    this.__preparedStmtOfDeleteVideos = new q(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM DbTemDeVer";
        return _query;
      }
    };
  }

  @Override
  public void insertPodcasts(final Podcast... podcastObjects) {
    // __db.b() is called before c(), outside the try. g() sits in the finally, so it runs even
    // when the insert throws, while t() is reached only after i() returns normally.
    __db.b();
    __db.c();
    try {
      // The whole varargs array goes to one i() call, so every podcast in it shares the same
      // c()/t()/g() bracket; because of OR IGNORE, a second podcast with an already-used id is
      // dropped.
      __insertionAdapterOfPodcast.i(podcastObjects);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void insertEpisodes(final PodcastEpisode... episodes) {
    __db.b();
    __db.c();
    try {
      // All episodes share one bracket; if any insert throws, t() is skipped for the whole batch.
      __insertionAdapterOfPodcastEpisode.i(episodes);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void insertEpisodeExtraInfos(final EpisodeExtraInfo... extraInfo) {
    __db.b();
    __db.c();
    try {
      // For an episode that already has extra info, this leaves the stored values alone; use
      // updateEpisodeExtraInfos to change them.
      __insertionAdapterOfEpisodeExtraInfo.i(extraInfo);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void insertRadios(final DbRadio... radios) {
    __db.b();
    __db.c();
    try {
      // Radios are inserted with OR REPLACE, so reinserting a station with an existing key
      // replaces its stored row.
      __insertionAdapterOfDbRadio.i(radios);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void insertVideos(final MustSeeVideo... videos) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfMustSeeVideo.i(videos);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void updateSong(final SongLike songLike) {
    __db.b();
    __db.c();
    try {
      // The insertion adapter is used here with a single object through h(). Since the SQL is
      // INSERT OR REPLACE, a new songId creates a row and an existing one is overwritten.
      __insertionAdapterOfSongLike.h(songLike);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void updatePodcasts(final Podcast... podcastObjects) {
    __db.b();
    __db.c();
    try {
      // Each Podcast becomes one UPDATE matched by podcastId; a podcast with no stored row changes
      // nothing and raises no error.
      __updateAdapterOfPodcast.h(podcastObjects);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void updateEpisodes(final PodcastEpisode... episodes) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfPodcastEpisode.h(episodes);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void updateEpisodeExtraInfos(final EpisodeExtraInfo... extraInfo) {
    __db.b();
    __db.c();
    try {
      // Because the insert ignores conflicts, this is the only method here that changes
      // currentPosition or duration for an episode that already has extra info.
      __updateAdapterOfEpisodeExtraInfo.h(extraInfo);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void upsertPodcasts(final Podcast... podcasts) {
    // The real work is in LocalDataDao's upsertPodcasts. Here it only runs between c() and a
    // finally calling g(). Unlike the single-statement methods, no __db.b() call precedes c().
    __db.c();
    try {
      super.upsertPodcasts(podcasts);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void savePodcasts(final Podcast... podcasts) {
    __db.c();
    try {
      // Every write made inside super.savePodcasts shares this one bracket, so t() is reached only
      // if all of them return normally.
      super.savePodcasts(podcasts);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void replaceAll(final List<Podcast> podcasts, final List<PodcastEpisode> episodes,
      final List<PodcastEpisode> otherEpisodes, final List<EpisodeExtraInfo> extraInfos) {
    __db.c();
    try {
      // The four lists go unchanged to LocalDataDao. An exception from any step there skips t()
      // and reaches g() in the finally.
      super.replaceAll(podcasts, episodes, otherEpisodes, extraInfos);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void syncPodcastsAndEpisodes(final List<Podcast> podcasts, final List<PodcastEpisode> episodes,
      final List<PodcastEpisode> otherEpisodes) {
    __db.c();
    try {
      // Same bracket as replaceAll, minus the extra-info list.
      super.syncPodcastsAndEpisodes(podcasts, episodes, otherEpisodes);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void removeEpisodes(final List<PodcastEpisode> episodes) {
    __db.c();
    try {
      // Episode removal logic is in the superclass; this override only wraps it between c() and
      // g().
      super.removeEpisodes(episodes);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deletePodcastsByObjects(final Podcast... podcasts) {
    __db.c();
    try {
      // Superclass deletion by object runs between c() and g(), so its steps succeed or fail
      // together in one bracket.
      super.deletePodcastsByObjects(podcasts);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void replaceRadios(final DbRadio... radios) {
    __db.c();
    try {
      // The superclass body for replaceRadios runs between c() and g(); deleteRadios and
      // insertRadios are the methods in this class it can combine.
      super.replaceRadios(radios);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void replaceVideos(final List<MustSeeVideo> videos) {
    __db.c();
    try {
      // Takes a List where insertVideos takes varargs; the superclass body runs between c() and
      // g().
      super.replaceVideos(videos);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deletePodcastsByIds(final List<Long> podcastIds) {
    __db.b();
    final StringBuilder _stringBuilder = e_2.b();
    // NOT IN: this deletes every podcast whose id is absent from podcastIds and keeps the listed
    // ones. With ids [3, 8], rows 3 and 8 stay and all others go.
    _stringBuilder.append("DELETE FROM DbPodcast WHERE podcastId NOT IN (");
    // The bind loop below fills parameters 1 to podcastIds.size(), one per element in list order,
    // so the text built here must hold exactly that many parameters.
    e_2.a(_stringBuilder, podcastIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f_2 _stmt = __db.d(_sql);
    int _argIndex = 1;
    for (Long _item : podcastIds) {
      // A null element goes to r0 rather than U, so U never has to unbox a null Long.
      if (_item == null) {
        _stmt.r0(_argIndex);
      } else {
        _stmt.U(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound before c(), so only its execution through v() runs
    // inside the bracket.
    __db.c();
    try {
      _stmt.v();
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteEpisodesByIds(final List<Long> episodeIds) {
    __db.b();
    final StringBuilder _stringBuilder = e_2.b();
    // Same NOT IN form: every episode whose id is not listed is deleted, across all podcasts. With
    // [4, 7], only episodes 4 and 7 remain.
    _stringBuilder.append("DELETE FROM DbPodcastEpisode WHERE episodeId NOT IN (");
    e_2.a(_stringBuilder, episodeIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f_2 _stmt = __db.d(_sql);
    int _argIndex = 1;
    for (Long _item : episodeIds) {
      if (_item == null) {
        _stmt.r0(_argIndex);
      } else {
        _stmt.U(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.c();
    try {
      _stmt.v();
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteRadios() {
    __db.b();
    // a() is taken from the field holder and matched by f() in the finally, so it is handed back
    // even when v() throws.
    final f_2 _stmt = __preparedStmtOfDeleteRadios.a();
    __db.c();
    try {
      _stmt.v();
      __db.t();
    } finally {
      __db.g();
      // f() runs after g(), inside the same finally, so the statement goes back to its holder only
      // after the bracket has closed.
      __preparedStmtOfDeleteRadios.f(_stmt);
    }
  }

  @Override
  public void deleteVideos() {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteVideos.a();
    __db.c();
    try {
      _stmt.v();
      __db.t();
    } finally {
      __db.g();
      __preparedStmtOfDeleteVideos.f(_stmt);
    }
  }

  @Override
  public LiveData<List<DbRadio>> getRadios() {
    // The statement is built once per getRadios call and reused by every later run of call(), so
    // it is not released inside call().
    final String _sql = "SELECT * FROM DbRadio ORDER BY position";
    final m _statement = m.c(_sql, 0);
    // The array names DbRadio because it is the only table this query reads.
    return __db.i().d(new String[] {"DbRadio"}, false, new Callable<List<DbRadio>>() {
      @Override
      public List<DbRadio> call() throws Exception {
        final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of columns in the table does not affect
          // which field gets which value.
          final int _cursorIndexOfRadioId = b.w.t.b_2.c(_cursor, "radioId");
          final int _cursorIndexOfPosition = b.w.t.b_2.c(_cursor, "position");
          final int _cursorIndexOfRadioName = b.w.t.b_2.c(_cursor, "radioName");
          final int _cursorIndexOfRadioImage = b.w.t.b_2.c(_cursor, "radioImage");
          final int _cursorIndexOfStreamUrl = b.w.t.b_2.c(_cursor, "streamUrl");
          final int _cursorIndexOfInnerName = b.w.t.b_2.c(_cursor, "innerName");
          final int _cursorIndexOfNowPlayingFile = b.w.t.b_2.c(_cursor, "nowPlayingFile");
          final int _cursorIndexOfNowPlayingLogFile = b.w.t.b_2.c(_cursor, "nowPlayingLogFile");
          final int _cursorIndexOfTritonBroadcasterName = b.w.t.b_2.c(_cursor, "tritonBroadcasterName");
          final int _cursorIndexOfTritonStationName = b.w.t.b_2.c(_cursor, "tritonStationName");
          final int _cursorIndexOfTritonMountName = b.w.t.b_2.c(_cursor, "tritonMountName");
          // The list is presized from getCount, and rows are added in the ascending position order
          // the query requests.
          final List<DbRadio> _result = new ArrayList<DbRadio>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbRadio _item;
            final int _tmpRadioId;
            _tmpRadioId = _cursor.getInt(_cursorIndexOfRadioId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpRadioName;
            _tmpRadioName = _cursor.getString(_cursorIndexOfRadioName);
            final String _tmpRadioImage;
            _tmpRadioImage = _cursor.getString(_cursorIndexOfRadioImage);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpInnerName;
            _tmpInnerName = _cursor.getString(_cursorIndexOfInnerName);
            final String _tmpNowPlayingFile;
            _tmpNowPlayingFile = _cursor.getString(_cursorIndexOfNowPlayingFile);
            final String _tmpNowPlayingLogFile;
            _tmpNowPlayingLogFile = _cursor.getString(_cursorIndexOfNowPlayingLogFile);
            final String _tmpTritonBroadcasterName;
            _tmpTritonBroadcasterName = _cursor.getString(_cursorIndexOfTritonBroadcasterName);
            final String _tmpTritonStationName;
            _tmpTritonStationName = _cursor.getString(_cursorIndexOfTritonStationName);
            final String _tmpTritonMountName;
            _tmpTritonMountName = _cursor.getString(_cursorIndexOfTritonMountName);
            // The constructor arguments follow DbRadio's own parameter order, which happens to
            // match the column order of the insert.
            _item = new DbRadio(_tmpRadioId,_tmpPosition,_tmpRadioName,_tmpRadioImage,_tmpStreamUrl,_tmpInnerName,_tmpNowPlayingFile,_tmpNowPlayingLogFile,_tmpTritonBroadcasterName,_tmpTritonStationName,_tmpTritonMountName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in the finally, so it is not left open when a read or the
          // constructor throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // call() may run many times with the same _statement, so h() is left to finalize, which
        // Java runs once the Callable can no longer be reached.
        _statement.h();
      }
    });
  }

  @Override
  public LiveData<List<Podcast>> getPodcastsLive() {
    // In SQLite, NULL sorts below every value, so under DESC the podcasts with no
    // mostRecentEpisode come last.
    final String _sql = "SELECT * FROM DbPodcast ORDER BY mostRecentEpisode DESC";
    final m _statement = m.c(_sql, 0);
    return __db.i().d(new String[] {"DbPodcast"}, false, new Callable<List<Podcast>>() {
      @Override
      public List<Podcast> call() throws Exception {
        final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPodcastId = b.w.t.b_2.c(_cursor, "podcastId");
          final int _cursorIndexOfImageUrl = b.w.t.b_2.c(_cursor, "imageUrl");
          final int _cursorIndexOfMessage = b.w.t.b_2.c(_cursor, "message");
          final int _cursorIndexOfMostRecentEpisode = b.w.t.b_2.c(_cursor, "mostRecentEpisode");
          final int _cursorIndexOfPodcastName = b.w.t.b_2.c(_cursor, "podcastName");
          final int _cursorIndexOfPosition = b.w.t.b_2.c(_cursor, "position");
          final int _cursorIndexOfText = b.w.t.b_2.c(_cursor, "text");
          final List<Podcast> _result = new ArrayList<Podcast>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Podcast _item;
            final int _tmpPodcastId;
            _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final Date _tmpMostRecentEpisode;
            final Long _tmp;
            // getLong returns a primitive and cannot give null, so the NULL check keeps a missing
            // date null instead of turning it into a number.
            if (_cursor.isNull(_cursorIndexOfMostRecentEpisode)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfMostRecentEpisode);
            }
            _tmpMostRecentEpisode = DateConverter.longToDate(_tmp);
            final String _tmpPodcastName;
            _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item = new Podcast(_tmpPodcastId,_tmpImageUrl,_tmpMessage,_tmpMostRecentEpisode,_tmpPodcastName,_tmpPosition,_tmpText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public LiveData<List<MustSeeVideo>> getVideosLive() {
    // Videos come newest first by the data column; NULL dates sort last, as in getPodcastsLive.
    final String _sql = "SELECT * FROM DbTemDeVer ORDER BY data DESC";
    final m _statement = m.c(_sql, 0);
    return __db.i().d(new String[] {"DbTemDeVer"}, false, new Callable<List<MustSeeVideo>>() {
      @Override
      public List<MustSeeVideo> call() throws Exception {
        final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = b.w.t.b_2.c(_cursor, "data");
          final int _cursorIndexOfImageUrl = b.w.t.b_2.c(_cursor, "imageUrl");
          final int _cursorIndexOfVideoId = b.w.t.b_2.c(_cursor, "id");
          final int _cursorIndexOfSmallText = b.w.t.b_2.c(_cursor, "smallText");
          final int _cursorIndexOfTitle = b.w.t.b_2.c(_cursor, "title");
          final List<MustSeeVideo> _result = new ArrayList<MustSeeVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MustSeeVideo _item;
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.longToDate(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpSmallText;
            _tmpSmallText = _cursor.getString(_cursorIndexOfSmallText);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new MustSeeVideo(_tmpDate,_tmpImageUrl,_tmpVideoId,_tmpSmallText,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public LiveData<PodcastWithEpisodes> getPodcastWithEpisodes(final int podcastId) {
    // At most one podcast matches; the id is bound once here and stays bound for every later run
    // of call().
    final String _sql = "SELECT * FROM DbPodcast WHERE podcastId = ?";
    final m _statement = m.c(_sql, 1);
    int _argIndex = 1;
    _statement.U(_argIndex, podcastId);
    // All three tables are listed because call() reads DbPodcast directly and the other two
    // through the relationship helpers.
    return __db.i().d(new String[] {"DbPodcastEpisodeExtraInfo","DbPodcastEpisode","DbPodcast"}, true, new Callable<PodcastWithEpisodes>() {
      @Override
      public PodcastWithEpisodes call() throws Exception {
        // The bracket covers the main query and both nested helper queries, so t() is reached only
        // after every read and the object building have finished.
        __db.c();
        try {
          final Cursor _cursor = b.w.t.c_2.c(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPodcastId = b.w.t.b_2.c(_cursor, "podcastId");
            final int _cursorIndexOfImageUrl = b.w.t.b_2.c(_cursor, "imageUrl");
            final int _cursorIndexOfMessage = b.w.t.b_2.c(_cursor, "message");
            final int _cursorIndexOfMostRecentEpisode = b.w.t.b_2.c(_cursor, "mostRecentEpisode");
            final int _cursorIndexOfPodcastName = b.w.t.b_2.c(_cursor, "podcastName");
            final int _cursorIndexOfPosition = b.w.t.b_2.c(_cursor, "position");
            final int _cursorIndexOfText = b.w.t.b_2.c(_cursor, "text");
            // Maps each podcastId to the list that the episode helper fills; it starts with one
            // empty list per id seen in the cursor.
            final LongSparseArray<ArrayList<EpisodeWithExtraInfo>> _collectionEpisodes = new LongSparseArray<ArrayList<EpisodeWithExtraInfo>>();
            while (_cursor.moveToNext()) {
              // First pass over the cursor: collect keys only. A repeated id reuses its existing
              // list instead of creating a second one.
              if (!_cursor.isNull(_cursorIndexOfPodcastId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfPodcastId);
                ArrayList<EpisodeWithExtraInfo> _tmpEpisodesCollection = _collectionEpisodes.get(_tmpKey);
                if (_tmpEpisodesCollection == null) {
                  _tmpEpisodesCollection = new ArrayList<EpisodeWithExtraInfo>();
                  _collectionEpisodes.put(_tmpKey, _tmpEpisodesCollection);
                }
              }
            }
            // Rewinds to before the first row so moveToFirst and the later moveToNext loop can
            // read the rows again after the helper runs.
            _cursor.moveToPosition(-1);
            // The helper appends into the same list objects stored in the map, so the lists read
            // below already hold the episodes.
            __fetchRelationshipDbPodcastEpisodeAsEpisodeWithExtraInfo(_collectionEpisodes);
            final PodcastWithEpisodes _result;
            if(_cursor.moveToFirst()) {
              final Podcast _tmpPodcast;
              // A podcast is built as null only when every column of the row is NULL; one non-null
              // column is enough to build it.
              if (_cursor.isNull(_cursorIndexOfPodcastId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfMostRecentEpisode) && _cursor.isNull(_cursorIndexOfPodcastName) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfText)) {
                _tmpPodcast = null;
              } else {
                final int _tmpPodcastId;
                _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                final Date _tmpMostRecentEpisode;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfMostRecentEpisode)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfMostRecentEpisode);
                }
                _tmpMostRecentEpisode = DateConverter.longToDate(_tmp);
                final String _tmpPodcastName;
                _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                _tmpPodcast = new Podcast(_tmpPodcastId,_tmpImageUrl,_tmpMessage,_tmpMostRecentEpisode,_tmpPodcastName,_tmpPosition,_tmpText);
              }
              // When podcastId is NULL, or the key has no list, an empty list is used, so episodes
              // is never null here.
              ArrayList<EpisodeWithExtraInfo> _tmpEpisodesCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfPodcastId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfPodcastId);
                _tmpEpisodesCollection_1 = _collectionEpisodes.get(_tmpKey_1);
              }
              ArrayList<EpisodeWithExtraInfo> _tmpEpisodesCollection_2;
              if (_tmpEpisodesCollection_1 != null) {
                _tmpEpisodesCollection_2 = _tmpEpisodesCollection_1;
              } else {
                _tmpEpisodesCollection_2 = new ArrayList<EpisodeWithExtraInfo>();
              }
              _result = new PodcastWithEpisodes();
              _result.podcast = _tmpPodcast;
              _result.episodes = _tmpEpisodesCollection_2;
            } else {
              // No matching row gives a null PodcastWithEpisodes, not an object holding a null
              // podcast.
              _result = null;
            }
            // t() is placed after the result is built, so an exception anywhere above skips it and
            // goes straight to the finally with g().
            __db.t();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.g();
        }
      }

      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public LiveData<List<PodcastWithEpisodes>> getPodcastsWithEpisodes() {
    final String _sql = "SELECT * FROM DbPodcast ORDER BY mostRecentEpisode DESC";
    final m _statement = m.c(_sql, 0);
    // Same three tables as getPodcastWithEpisodes, since the relationship helpers read episodes
    // and extra info here too.
    return __db.i().d(new String[] {"DbPodcastEpisodeExtraInfo","DbPodcastEpisode","DbPodcast"}, true, new Callable<List<PodcastWithEpisodes>>() {
      @Override
      public List<PodcastWithEpisodes> call() throws Exception {
        __db.c();
        try {
          final Cursor _cursor = b.w.t.c_2.c(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPodcastId = b.w.t.b_2.c(_cursor, "podcastId");
            final int _cursorIndexOfImageUrl = b.w.t.b_2.c(_cursor, "imageUrl");
            final int _cursorIndexOfMessage = b.w.t.b_2.c(_cursor, "message");
            final int _cursorIndexOfMostRecentEpisode = b.w.t.b_2.c(_cursor, "mostRecentEpisode");
            final int _cursorIndexOfPodcastName = b.w.t.b_2.c(_cursor, "podcastName");
            final int _cursorIndexOfPosition = b.w.t.b_2.c(_cursor, "position");
            final int _cursorIndexOfText = b.w.t.b_2.c(_cursor, "text");
            final LongSparseArray<ArrayList<EpisodeWithExtraInfo>> _collectionEpisodes = new LongSparseArray<ArrayList<EpisodeWithExtraInfo>>();
            // Keys from all podcasts are gathered before one helper call, so the episodes for the
            // whole list come from a batched IN query rather than one query per podcast.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPodcastId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfPodcastId);
                ArrayList<EpisodeWithExtraInfo> _tmpEpisodesCollection = _collectionEpisodes.get(_tmpKey);
                if (_tmpEpisodesCollection == null) {
                  _tmpEpisodesCollection = new ArrayList<EpisodeWithExtraInfo>();
                  _collectionEpisodes.put(_tmpKey, _tmpEpisodesCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDbPodcastEpisodeAsEpisodeWithExtraInfo(_collectionEpisodes);
            // One PodcastWithEpisodes per cursor row, in the mostRecentEpisode DESC order of the
            // query.
            final List<PodcastWithEpisodes> _result = new ArrayList<PodcastWithEpisodes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PodcastWithEpisodes _item;
              final Podcast _tmpPodcast;
              if (_cursor.isNull(_cursorIndexOfPodcastId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfMostRecentEpisode) && _cursor.isNull(_cursorIndexOfPodcastName) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfText)) {
                _tmpPodcast = null;
              } else {
                final int _tmpPodcastId;
                _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                final Date _tmpMostRecentEpisode;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfMostRecentEpisode)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfMostRecentEpisode);
                }
                _tmpMostRecentEpisode = DateConverter.longToDate(_tmp);
                final String _tmpPodcastName;
                _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                _tmpPodcast = new Podcast(_tmpPodcastId,_tmpImageUrl,_tmpMessage,_tmpMostRecentEpisode,_tmpPodcastName,_tmpPosition,_tmpText);
              }
              ArrayList<EpisodeWithExtraInfo> _tmpEpisodesCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfPodcastId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfPodcastId);
                _tmpEpisodesCollection_1 = _collectionEpisodes.get(_tmpKey_1);
              }
              ArrayList<EpisodeWithExtraInfo> _tmpEpisodesCollection_2;
              if (_tmpEpisodesCollection_1 != null) {
                _tmpEpisodesCollection_2 = _tmpEpisodesCollection_1;
              } else {
                // A podcast with no episodes gets a new empty list, so callers can iterate
                // episodes without a null check.
                _tmpEpisodesCollection_2 = new ArrayList<EpisodeWithExtraInfo>();
              }
              _item = new PodcastWithEpisodes();
              _item.podcast = _tmpPodcast;
              _item.episodes = _tmpEpisodesCollection_2;
              _result.add(_item);
            }
            __db.t();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.g();
        }
      }

      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public LiveData<List<PodcastWithEpisode>> getPodcastsAndEpisodes() {
    // GROUP BY fkPodcastId returns one episode row per podcast, so the list holds one entry per
    // podcast, ordered by that row's data column, newest first.
    final String _sql = "SELECT * FROM DbPodcastEpisode GROUP BY fkPodcastId ORDER BY data DESC";
    final m _statement = m.c(_sql, 0);
    // DbPodcast is listed even though the SQL reads only episodes, because
    // __fetchRelationshipDbPodcastAsPodcast reads it.
    return __db.i().d(new String[] {"DbPodcast","DbPodcastEpisode"}, true, new Callable<List<PodcastWithEpisode>>() {
      @Override
      public List<PodcastWithEpisode> call() throws Exception {
        __db.c();
        try {
          final Cursor _cursor = b.w.t.c_2.c(__db, _statement, true, null);
          try {
            final int _cursorIndexOfEpisodeId = b.w.t.b_2.c(_cursor, "episodeId");
            final int _cursorIndexOfFkPodcastId = b.w.t.b_2.c(_cursor, "fkPodcastId");
            final int _cursorIndexOfAudioFilename = b.w.t.b_2.c(_cursor, "audioFilename");
            final int _cursorIndexOfDate = b.w.t.b_2.c(_cursor, "data");
            final int _cursorIndexOfImageUrl = b.w.t.b_2.c(_cursor, "imageUrl");
            final int _cursorIndexOfSinopse = b.w.t.b_2.c(_cursor, "sinopse");
            final int _cursorIndexOfTexto = b.w.t.b_2.c(_cursor, "texto");
            final int _cursorIndexOfTitulo = b.w.t.b_2.c(_cursor, "titulo");
            final LongSparseArray<Podcast> _collectionPodcast = new LongSparseArray<Podcast>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfFkPodcastId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfFkPodcastId);
                // Only the keys are placed, each with a null value; the helper replaces the null
                // with a Podcast for each id it finds.
                _collectionPodcast.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            // After this call, an id with no DbPodcast row still maps to null, so that entry's
            // podcast stays null.
            __fetchRelationshipDbPodcastAsPodcast(_collectionPodcast);
            final List<PodcastWithEpisode> _result = new ArrayList<PodcastWithEpisode>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PodcastWithEpisode _item;
              final PodcastEpisode _tmpEpisode;
              if (_cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfFkPodcastId) && _cursor.isNull(_cursorIndexOfAudioFilename) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfSinopse) && _cursor.isNull(_cursorIndexOfTexto) && _cursor.isNull(_cursorIndexOfTitulo)) {
                _tmpEpisode = null;
              } else {
                final int _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
                final int _tmpFkPodcastId;
                _tmpFkPodcastId = _cursor.getInt(_cursorIndexOfFkPodcastId);
                final String _tmpAudioFilename;
                _tmpAudioFilename = _cursor.getString(_cursorIndexOfAudioFilename);
                final Date _tmpDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = DateConverter.longToDate(_tmp);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpSinopse;
                _tmpSinopse = _cursor.getString(_cursorIndexOfSinopse);
                final String _tmpTexto;
                _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
                final String _tmpTitulo;
                _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
                _tmpEpisode = new PodcastEpisode(_tmpEpisodeId,_tmpFkPodcastId,_tmpAudioFilename,_tmpDate,_tmpImageUrl,_tmpSinopse,_tmpTexto,_tmpTitulo);
              }
              Podcast _tmpPodcast = null;
              if (!_cursor.isNull(_cursorIndexOfFkPodcastId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfFkPodcastId);
                // get returns null both for an id that was never placed and for one the helper
                // found no row for, so podcast may be null on either path.
                _tmpPodcast = _collectionPodcast.get(_tmpKey_1);
              }
              _item = new PodcastWithEpisode();
              _item.episode = _tmpEpisode;
              _item.podcast = _tmpPodcast;
              _result.add(_item);
            }
            __db.t();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.g();
        }
      }

      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public Podcast getPodcastById(final int podcastId) {
    // Unlike the LiveData reads, this one runs on the calling thread and returns once; no matching
    // row returns null.
    final String _sql = "SELECT * FROM DbPodcast WHERE podcastId = ?";
    final m _statement = m.c(_sql, 1);
    int _argIndex = 1;
    _statement.U(_argIndex, podcastId);
    // From here through getRadioCount, the statements are single-use: each is released in the
    // finally after the cursor closes, on every path.
    __db.b();
    Podcast _result = null;
    final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPodcastId = b.w.t.b_2.c(_cursor, "podcastId");
      final int _cursorIndexOfImageUrl = b.w.t.b_2.c(_cursor, "imageUrl");
      final int _cursorIndexOfMessage = b.w.t.b_2.c(_cursor, "message");
      final int _cursorIndexOfMostRecentEpisode = b.w.t.b_2.c(_cursor, "mostRecentEpisode");
      final int _cursorIndexOfPodcastName = b.w.t.b_2.c(_cursor, "podcastName");
      final int _cursorIndexOfPosition = b.w.t.b_2.c(_cursor, "position");
      final int _cursorIndexOfText = b.w.t.b_2.c(_cursor, "text");
      // Only the first row is read; podcastId is the lookup key, so at most one row is expected.
      if (_cursor.moveToFirst()) {
        final int _tmpPodcastId;
        _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final Date _tmpMostRecentEpisode;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfMostRecentEpisode)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfMostRecentEpisode);
        }
        _tmpMostRecentEpisode = DateConverter.longToDate(_tmp);
        final String _tmpPodcastName;
        _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result = new Podcast(_tmpPodcastId,_tmpImageUrl,_tmpMessage,_tmpMostRecentEpisode,_tmpPodcastName,_tmpPosition,_tmpText);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public PodcastEpisode getEpisodeById(final int episodeId) {
    // Returns null when no episode has the id; the date goes through the same NULL check and
    // longToDate as in the other reads.
    final String _sql = "SELECT * FROM DbPodcastEpisode WHERE episodeId = ?";
    final m _statement = m.c(_sql, 1);
    int _argIndex = 1;
    _statement.U(_argIndex, episodeId);
    __db.b();
    PodcastEpisode _result = null;
    final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEpisodeId = b.w.t.b_2.c(_cursor, "episodeId");
      final int _cursorIndexOfFkPodcastId = b.w.t.b_2.c(_cursor, "fkPodcastId");
      final int _cursorIndexOfAudioFilename = b.w.t.b_2.c(_cursor, "audioFilename");
      final int _cursorIndexOfDate = b.w.t.b_2.c(_cursor, "data");
      final int _cursorIndexOfImageUrl = b.w.t.b_2.c(_cursor, "imageUrl");
      final int _cursorIndexOfSinopse = b.w.t.b_2.c(_cursor, "sinopse");
      final int _cursorIndexOfTexto = b.w.t.b_2.c(_cursor, "texto");
      final int _cursorIndexOfTitulo = b.w.t.b_2.c(_cursor, "titulo");
      if (_cursor.moveToFirst()) {
        final int _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        final int _tmpFkPodcastId;
        _tmpFkPodcastId = _cursor.getInt(_cursorIndexOfFkPodcastId);
        final String _tmpAudioFilename;
        _tmpAudioFilename = _cursor.getString(_cursorIndexOfAudioFilename);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.longToDate(_tmp);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpSinopse;
        _tmpSinopse = _cursor.getString(_cursorIndexOfSinopse);
        final String _tmpTexto;
        _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
        final String _tmpTitulo;
        _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
        _result = new PodcastEpisode(_tmpEpisodeId,_tmpFkPodcastId,_tmpAudioFilename,_tmpDate,_tmpImageUrl,_tmpSinopse,_tmpTexto,_tmpTitulo);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public EpisodeExtraInfo getEpisodeExtraInfo(final int episodeId) {
    // The lookup key is the episode id. An episode with no extra info returns null, not an object
    // holding zeros.
    final String _sql = "SELECT * FROM DbPodcastEpisodeExtraInfo WHERE fkPodcastEpisodeId = ?";
    final m _statement = m.c(_sql, 1);
    int _argIndex = 1;
    _statement.U(_argIndex, episodeId);
    __db.b();
    EpisodeExtraInfo _result = null;
    final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFkPodcastEpisodeId = b.w.t.b_2.c(_cursor, "fkPodcastEpisodeId");
      final int _cursorIndexOfCurrentPosition = b.w.t.b_2.c(_cursor, "currentPosition");
      final int _cursorIndexOfDuration = b.w.t.b_2.c(_cursor, "duration");
      if (_cursor.moveToFirst()) {
        final int _tmpFkPodcastEpisodeId;
        _tmpFkPodcastEpisodeId = _cursor.getInt(_cursorIndexOfFkPodcastEpisodeId);
        final int _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getInt(_cursorIndexOfCurrentPosition);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result = new EpisodeExtraInfo(_tmpFkPodcastEpisodeId,_tmpCurrentPosition,_tmpDuration);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public SongLike getSongById(final int songId) {
    final String _sql = "SELECT * FROM DbSong WHERE songId = ?";
    final m _statement = m.c(_sql, 1);
    int _argIndex = 1;
    _statement.U(_argIndex, songId);
    __db.b();
    SongLike _result = null;
    final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSongId = b.w.t.b_2.c(_cursor, "songId");
      final int _cursorIndexOfIsLike = b.w.t.b_2.c(_cursor, "isLike");
      if (_cursor.moveToFirst()) {
        final int _tmpSongId;
        _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
        final boolean _tmpIsLike;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLike);
        // Any nonzero value reads as true: 1, as written by the insert adapter, gives true and 0
        // gives false.
        _tmpIsLike = _tmp != 0;
        _result = new SongLike(_tmpSongId,_tmpIsLike);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public int getPodcastCount() {
    final String _sql = "SELECT COUNT(*) FROM DbPodcast";
    final m _statement = m.c(_sql, 0);
    __db.b();
    final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row; the 0 branch covers only a cursor that yields none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public int getEpisodeCount() {
    final String _sql = "SELECT COUNT(*) FROM DbPodcastEpisode";
    final m _statement = m.c(_sql, 0);
    __db.b();
    final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
    try {
      final int _result;
      // Same single-row COUNT read, over DbPodcastEpisode.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public int getVideoCount() {
    final String _sql = "SELECT COUNT(*) FROM DbTemDeVer";
    final m _statement = m.c(_sql, 0);
    __db.b();
    final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
    try {
      final int _result;
      // Same single-row COUNT read, over DbTemDeVer.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public int getRadioCount() {
    final String _sql = "SELECT COUNT(*) FROM DbRadio";
    final m _statement = m.c(_sql, 0);
    __db.b();
    final Cursor _cursor = b.w.t.c_2.c(__db, _statement, false, null);
    try {
      final int _result;
      // Same single-row COUNT read, over DbRadio.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Fills, in place, the lists already stored in _map with each podcast's episodes, each paired
   * with its extra info. Callers must have put one list per podcast id before calling.
   */
  public final void __fetchRelationshipDbPodcastEpisodeAsEpisodeWithExtraInfo(
      final LongSparseArray<ArrayList<EpisodeWithExtraInfo>> _map) {
    // An empty map needs no query; callers whose first pass found no ids get back their maps
    // unchanged.
    if (_map.isEmpty()) {
      return;
    }
    // more keys than SQLite's default bind-parameter limit (999): query in batches
    if (_map.size() > 999) {
      // Example: 2500 keys go in batches of keys 0 to 998, 999 to 1997, and then the last 502
      // through the remainder call; exactly 999 keys skip batching and use one query.
      LongSparseArray<ArrayList<EpisodeWithExtraInfo>> _tmpInnerMap = new LongSparseArray<ArrayList<EpisodeWithExtraInfo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map carries each key with its own list object, so the recursive call appends
        // into lists that _map already holds and no putAll is needed afterward.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipDbPodcastEpisodeAsEpisodeWithExtraInfo(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<EpisodeWithExtraInfo>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the partial last batch; when the key count is a multiple of 999 this branch is
      // skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipDbPodcastEpisodeAsEpisodeWithExtraInfo(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("SELECT `episodeId`,`fkPodcastId`,`audioFilename`,`data`,`imageUrl`,`sinopse`,`texto`,`titulo` FROM `DbPodcastEpisode` WHERE `fkPodcastId` IN (");
    final int _inputSize = _map.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Equals the key count, which is at most 999 on this path because larger maps were split
    // above.
    final int _argCount = 0 + _inputSize;
    final m _stmt = m.c(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in keyAt order, matching one-to-one the parameters placed by the builder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.U(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = b.w.t.c_2.c(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = b.w.t.b_2.b(_cursor, "fkPodcastId");
      // Without the key column, no row can be matched to a podcast, so the method returns with the
      // lists left as they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEpisodeId = b.w.t.b_2.b(_cursor, "episodeId");
      final int _cursorIndexOfFkPodcastId = b.w.t.b_2.b(_cursor, "fkPodcastId");
      final int _cursorIndexOfAudioFilename = b.w.t.b_2.b(_cursor, "audioFilename");
      final int _cursorIndexOfDate = b.w.t.b_2.b(_cursor, "data");
      final int _cursorIndexOfImageUrl = b.w.t.b_2.b(_cursor, "imageUrl");
      final int _cursorIndexOfSinopse = b.w.t.b_2.b(_cursor, "sinopse");
      final int _cursorIndexOfTexto = b.w.t.b_2.b(_cursor, "texto");
      final int _cursorIndexOfTitulo = b.w.t.b_2.b(_cursor, "titulo");
      // Maps episode id to its extra info, filled by a nested helper before the episodes are
      // built.
      final LongSparseArray<EpisodeExtraInfo> _collectionExtraInfo = new LongSparseArray<EpisodeExtraInfo>();
      // First pass collects episode ids with null values, so the extra info for all episodes in
      // this batch comes from one query.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfEpisodeId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
          _collectionExtraInfo.put(_tmpKey, null);
        }
      }
      // Rewinds so the second loop sees every episode row again after the nested query.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDbPodcastEpisodeExtraInfoAsEpisodeExtraInfo(_collectionExtraInfo);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
          // Only rows whose fkPodcastId is a key in _map are added; a row for any other id is
          // skipped.
          final ArrayList<EpisodeWithExtraInfo> _tmpRelation = _map.get(_tmpKey_1);
          if (_tmpRelation != null) {
            final EpisodeWithExtraInfo _item_1;
            final PodcastEpisode _tmpEpisode;
            // A column index of -1 counts the same as a NULL value here, so the episode is null
            // only if every column is absent or NULL.
            if ((_cursorIndexOfEpisodeId == -1 || _cursor.isNull(_cursorIndexOfEpisodeId)) && (_cursorIndexOfFkPodcastId == -1 || _cursor.isNull(_cursorIndexOfFkPodcastId)) && (_cursorIndexOfAudioFilename == -1 || _cursor.isNull(_cursorIndexOfAudioFilename)) && (_cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate)) && (_cursorIndexOfImageUrl == -1 || _cursor.isNull(_cursorIndexOfImageUrl)) && (_cursorIndexOfSinopse == -1 || _cursor.isNull(_cursorIndexOfSinopse)) && (_cursorIndexOfTexto == -1 || _cursor.isNull(_cursorIndexOfTexto)) && (_cursorIndexOfTitulo == -1 || _cursor.isNull(_cursorIndexOfTitulo))) {
              _tmpEpisode = null;
            } else {
              final int _tmpEpisodeId;
              // A missing column gives 0 for int fields and null for object fields, instead of
              // calling the cursor with index -1.
              if (_cursorIndexOfEpisodeId == -1) {
                _tmpEpisodeId = 0;
              } else {
                _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
              }
              final int _tmpFkPodcastId;
              if (_cursorIndexOfFkPodcastId == -1) {
                _tmpFkPodcastId = 0;
              } else {
                _tmpFkPodcastId = _cursor.getInt(_cursorIndexOfFkPodcastId);
              }
              final String _tmpAudioFilename;
              if (_cursorIndexOfAudioFilename == -1) {
                _tmpAudioFilename = null;
              } else {
                _tmpAudioFilename = _cursor.getString(_cursorIndexOfAudioFilename);
              }
              final Date _tmpDate;
              if (_cursorIndexOfDate == -1) {
                _tmpDate = null;
              } else {
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = DateConverter.longToDate(_tmp);
              }
              final String _tmpImageUrl;
              if (_cursorIndexOfImageUrl == -1) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpSinopse;
              if (_cursorIndexOfSinopse == -1) {
                _tmpSinopse = null;
              } else {
                _tmpSinopse = _cursor.getString(_cursorIndexOfSinopse);
              }
              final String _tmpTexto;
              if (_cursorIndexOfTexto == -1) {
                _tmpTexto = null;
              } else {
                _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
              }
              final String _tmpTitulo;
              if (_cursorIndexOfTitulo == -1) {
                _tmpTitulo = null;
              } else {
                _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
              }
              _tmpEpisode = new PodcastEpisode(_tmpEpisodeId,_tmpFkPodcastId,_tmpAudioFilename,_tmpDate,_tmpImageUrl,_tmpSinopse,_tmpTexto,_tmpTitulo);
            }
            EpisodeExtraInfo _tmpExtraInfo = null;
            // extraInfo stays null for an episode with no DbPodcastEpisodeExtraInfo row or with a
            // NULL episodeId.
            if (!_cursor.isNull(_cursorIndexOfEpisodeId)) {
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfEpisodeId);
              _tmpExtraInfo = _collectionExtraInfo.get(_tmpKey_2);
            }
            _item_1 = new EpisodeWithExtraInfo();
            _item_1.episode = _tmpEpisode;
            _item_1.extraInfo = _tmpExtraInfo;
            // Episodes are appended in the order the cursor returns them; the SQL has no ORDER BY,
            // so the query itself sets no order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each null placeholder in _map with the Podcast whose podcastId equals the key; keys
   * with no row keep their null.
   */
  public final void __fetchRelationshipDbPodcastAsPodcast(final LongSparseArray<Podcast> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // more keys than SQLite's default bind-parameter limit (999): query in batches
    if (_map.size() > 999) {
      // Only keys are copied into each batch, and results come back through putAll after each
      // recursive call, as the comment in the loop explains.
      LongSparseArray<Podcast> _tmpInnerMap = new LongSparseArray<Podcast>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map carries keys only. The recursive call stores podcasts into _tmpInnerMap,
        // not _map, which is why _map.putAll(_tmpInnerMap) follows every batch.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipDbPodcastAsPodcast(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Podcast>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial batch; with 1000 keys this call gets the single key left after
      // the first 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipDbPodcastAsPodcast(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = e_2.b();
    // Lists the columns explicitly, so the -1 checks below apply only if a named column is not
    // found.
    _stringBuilder.append("SELECT `podcastId`,`imageUrl`,`message`,`mostRecentEpisode`,`podcastName`,`position`,`text` FROM `DbPodcast` WHERE `podcastId` IN (");
    final int _inputSize = _map.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final m _stmt = m.c(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.U(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = b.w.t.c_2.c(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = b.w.t.b_2.b(_cursor, "podcastId");
      // Without a podcastId column no row can be keyed, so every placeholder stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPodcastId = b.w.t.b_2.b(_cursor, "podcastId");
      final int _cursorIndexOfImageUrl = b.w.t.b_2.b(_cursor, "imageUrl");
      final int _cursorIndexOfMessage = b.w.t.b_2.b(_cursor, "message");
      final int _cursorIndexOfMostRecentEpisode = b.w.t.b_2.b(_cursor, "mostRecentEpisode");
      final int _cursorIndexOfPodcastName = b.w.t.b_2.b(_cursor, "podcastName");
      final int _cursorIndexOfPosition = b.w.t.b_2.b(_cursor, "position");
      final int _cursorIndexOfText = b.w.t.b_2.b(_cursor, "text");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // containsKey skips rows whose id is not a key in _map; it holds even while the value is
          // still null.
          if (_map.containsKey(_tmpKey)) {
            final Podcast _item_1;
            final int _tmpPodcastId;
            // A -1 index gives 0 for int fields and null for strings and the date, as in the
            // episode helper.
            if (_cursorIndexOfPodcastId == -1) {
              _tmpPodcastId = 0;
            } else {
              _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
            }
            final String _tmpImageUrl;
            if (_cursorIndexOfImageUrl == -1) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpMessage;
            if (_cursorIndexOfMessage == -1) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final Date _tmpMostRecentEpisode;
            if (_cursorIndexOfMostRecentEpisode == -1) {
              _tmpMostRecentEpisode = null;
            } else {
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfMostRecentEpisode)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfMostRecentEpisode);
              }
              _tmpMostRecentEpisode = DateConverter.longToDate(_tmp);
            }
            final String _tmpPodcastName;
            if (_cursorIndexOfPodcastName == -1) {
              _tmpPodcastName = null;
            } else {
              _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
            }
            final int _tmpPosition;
            if (_cursorIndexOfPosition == -1) {
              _tmpPosition = 0;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item_1 = new Podcast(_tmpPodcastId,_tmpImageUrl,_tmpMessage,_tmpMostRecentEpisode,_tmpPodcastName,_tmpPosition,_tmpText);
            // Overwrites the null placeholder; if an id occurred on two rows, the later row's
            // Podcast would win.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills _map with the EpisodeExtraInfo for each episode id key; ids with no row keep their null
   * placeholder.
   */
  public final void __fetchRelationshipDbPodcastEpisodeExtraInfoAsEpisodeExtraInfo(
      final LongSparseArray<EpisodeExtraInfo> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // more keys than SQLite's default bind-parameter limit (999): query in batches
    if (_map.size() > 999) {
      LongSparseArray<EpisodeExtraInfo> _tmpInnerMap = new LongSparseArray<EpisodeExtraInfo>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Keys only, as in the podcast helper, so putAll must copy each batch's results back into
        // _map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipDbPodcastEpisodeExtraInfoAsEpisodeExtraInfo(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<EpisodeExtraInfo>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipDbPodcastEpisodeExtraInfoAsEpisodeExtraInfo(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = e_2.b();
    // At most 999 ids reach this query, one parameter each, bound from keyAt in key order.
    _stringBuilder.append("SELECT `fkPodcastEpisodeId`,`currentPosition`,`duration` FROM `DbPodcastEpisodeExtraInfo` WHERE `fkPodcastEpisodeId` IN (");
    final int _inputSize = _map.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final m _stmt = m.c(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.U(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = b.w.t.c_2.c(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = b.w.t.b_2.b(_cursor, "fkPodcastEpisodeId");
      // Without the fkPodcastEpisodeId column nothing can be matched, and every entry stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFkPodcastEpisodeId = b.w.t.b_2.b(_cursor, "fkPodcastEpisodeId");
      final int _cursorIndexOfCurrentPosition = b.w.t.b_2.b(_cursor, "currentPosition");
      final int _cursorIndexOfDuration = b.w.t.b_2.b(_cursor, "duration");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Rows for ids not in _map are skipped; the IN filter should already exclude them.
          if (_map.containsKey(_tmpKey)) {
            final EpisodeExtraInfo _item_1;
            final int _tmpFkPodcastEpisodeId;
            if (_cursorIndexOfFkPodcastEpisodeId == -1) {
              _tmpFkPodcastEpisodeId = 0;
            } else {
              _tmpFkPodcastEpisodeId = _cursor.getInt(_cursorIndexOfFkPodcastEpisodeId);
            }
            final int _tmpCurrentPosition;
            if (_cursorIndexOfCurrentPosition == -1) {
              _tmpCurrentPosition = 0;
            } else {
              _tmpCurrentPosition = _cursor.getInt(_cursorIndexOfCurrentPosition);
            }
            final int _tmpDuration;
            // Each missing column defaults to 0, so an absent duration column reads as a zero
            // duration.
            if (_cursorIndexOfDuration == -1) {
              _tmpDuration = 0;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            _item_1 = new EpisodeExtraInfo(_tmpFkPodcastEpisodeId,_tmpCurrentPosition,_tmpDuration);
            // Replaces the placeholder, so the caller's later get() by episode id returns this
            // object.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
