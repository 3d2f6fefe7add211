/*
 * Supplies the concrete version-2 schema behind AppDatabase, made of six tables, two foreign keys
 * and two indexes. f wraps four things in an anonymous b.w.l.a_2: SQL that creates the schema, SQL
 * that drops it, hooks that pass events on to the entries of h, and a check in g that compares
 * each live table with its expected shape. It hands that object and two hash strings to b.w.l,
 * then passes the result to the helper factory from the configuration. getDao lazily creates one
 * PodcastDaoImpl per instance. The create statements, the drop list, e and the shapes in g all
 * name the same six tables.
 */
package com.lanrero.m80.database;

import b.w.g_2;
import b.w.j_2;
import b.w.t.f_2;

import app.database.LocalDataDao;
import app.database.PodcastDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so a thread that sees it non-null in getDao's unlocked read also sees the fully built
   * DAO.
   */
  public volatile LocalDataDao dao;

  @Override
  public g_2 e() {
    // No shadow tables or views are declared, so both maps stay empty. The six names passed on are
    // exactly the tables created in a.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "DbRadio","DbPodcast","DbPodcastEpisode","DbPodcastEpisodeExtraInfo","DbTemDeVer","DbSong");
  }

  @Override
  public b.y.a.c_2 f(b.w.a_2 _config) {
    // The 2 matches the target version of MIGRATION_1_2 and the DbRadio columns that a creates.
    final b.w.l _openCallback = new b.w.l(_config, new b.w.l.a_2(2) {
      @Override
      public void a(b.y.a.b_2 _db) {
        // DbRadio is keyed by radioName, not radioId, so two rows may share a radioId but never a
        // name.
        _db.q("CREATE TABLE IF NOT EXISTS `DbRadio` (`radioId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `radioName` TEXT NOT NULL, `radioImage` TEXT NOT NULL, `streamUrl` TEXT, `innerName` TEXT, `nowPlayingFile` TEXT, `nowPlayingLogFile` TEXT, `tritonBroadcasterName` TEXT, `tritonStationName` TEXT, `tritonMountName` TEXT, PRIMARY KEY(`radioName`))");
        _db.q("CREATE TABLE IF NOT EXISTS `DbPodcast` (`podcastId` INTEGER NOT NULL, `imageUrl` TEXT, `message` TEXT, `mostRecentEpisode` INTEGER, `podcastName` TEXT, `position` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`podcastId`))");
        _db.q("CREATE TABLE IF NOT EXISTS `DbPodcastEpisode` (`episodeId` INTEGER NOT NULL, `fkPodcastId` INTEGER NOT NULL, `audioFilename` TEXT, `data` INTEGER, `imageUrl` TEXT, `sinopse` TEXT, `texto` TEXT, `titulo` TEXT, PRIMARY KEY(`episodeId`), FOREIGN KEY(`fkPodcastId`) REFERENCES `DbPodcast`(`podcastId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.q("CREATE INDEX IF NOT EXISTS `index_DbPodcastEpisode_fkPodcastId` ON `DbPodcastEpisode` (`fkPodcastId`)");
        // fkPodcastEpisodeId is both the primary key and the foreign key, so each episode has at
        // most one extra-info row.
        _db.q("CREATE TABLE IF NOT EXISTS `DbPodcastEpisodeExtraInfo` (`fkPodcastEpisodeId` INTEGER NOT NULL, `currentPosition` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`fkPodcastEpisodeId`), FOREIGN KEY(`fkPodcastEpisodeId`) REFERENCES `DbPodcastEpisode`(`episodeId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.q("CREATE INDEX IF NOT EXISTS `index_DbPodcastEpisodeExtraInfo_fkPodcastEpisodeId` ON `DbPodcastEpisodeExtraInfo` (`fkPodcastEpisodeId`)");
        _db.q("CREATE TABLE IF NOT EXISTS `DbTemDeVer` (`data` INTEGER, `imageUrl` TEXT, `id` INTEGER NOT NULL, `smallText` TEXT, `title` TEXT, PRIMARY KEY(`id`))");
        _db.q("CREATE TABLE IF NOT EXISTS `DbSong` (`songId` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, PRIMARY KEY(`songId`))");
        // Holds a single row, id 42, whose identity_hash equals the first hash string passed to
        // b.w.l. INSERT OR REPLACE keeps it a single row when this runs again.
        _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cabc8a89566eda312ac7b7e41b26284c')");
      }

      @Override
      public void b(b.y.a.b_2 _db) {
        // Drops all six tables, leaving room_master_table in place, then calls b on every entry of
        // h.
        _db.q("DROP TABLE IF EXISTS `DbRadio`");
        _db.q("DROP TABLE IF EXISTS `DbPodcast`");
        _db.q("DROP TABLE IF EXISTS `DbPodcastEpisode`");
        _db.q("DROP TABLE IF EXISTS `DbPodcastEpisodeExtraInfo`");
        _db.q("DROP TABLE IF EXISTS `DbTemDeVer`");
        _db.q("DROP TABLE IF EXISTS `DbSong`");
        // h may be null, so each loop over it is guarded, and its size is read once before
        // iterating.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(b.y.a.b_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.y.a.b_2 _db) {
        // Stores the opened handle in the inherited field a first, then turns on foreign key
        // enforcement. SQLite sets that per connection with a default of off, and without it the
        // ON DELETE CASCADE clauses do nothing.
        AppDatabase_Impl.this.a = _db;
        _db.q("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.o(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            // Each entry of h gets c here, the same method AppDatabase.CALLBACK overrides to log
            // and reach the DAO.
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(b.y.a.b_2 _db) {
      }

      @Override
      public void f(b.y.a.b_2 _db) {
        b.w.t.c_2.a(_db);
      }

      @Override
      public b.w.l.b_2 g(b.y.a.b_2 _db) {
        // Expected DbRadio shape. Each entry gives the column name, its SQL type, whether it is
        // NOT NULL, and its place in the primary key (1 for radioName, 0 for every other column),
        // matching the CREATE statement in a.
        final HashMap<String, f_2.a_2> _columnsDbRadio = new HashMap<String, f_2.a_2>(11);
        _columnsDbRadio.put("radioId", new f_2.a_2("radioId", "INTEGER", true, 0, null, 1));
        _columnsDbRadio.put("position", new f_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsDbRadio.put("radioName", new f_2.a_2("radioName", "TEXT", true, 1, null, 1));
        _columnsDbRadio.put("radioImage", new f_2.a_2("radioImage", "TEXT", true, 0, null, 1));
        _columnsDbRadio.put("streamUrl", new f_2.a_2("streamUrl", "TEXT", false, 0, null, 1));
        _columnsDbRadio.put("innerName", new f_2.a_2("innerName", "TEXT", false, 0, null, 1));
        _columnsDbRadio.put("nowPlayingFile", new f_2.a_2("nowPlayingFile", "TEXT", false, 0, null, 1));
        _columnsDbRadio.put("nowPlayingLogFile", new f_2.a_2("nowPlayingLogFile", "TEXT", false, 0, null, 1));
        _columnsDbRadio.put("tritonBroadcasterName", new f_2.a_2("tritonBroadcasterName", "TEXT", false, 0, null, 1));
        _columnsDbRadio.put("tritonStationName", new f_2.a_2("tritonStationName", "TEXT", false, 0, null, 1));
        _columnsDbRadio.put("tritonMountName", new f_2.a_2("tritonMountName", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysDbRadio = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesDbRadio = new HashSet<f_2.d_2>(0);
        final f_2 _infoDbRadio = new f_2("DbRadio", _columnsDbRadio, _foreignKeysDbRadio, _indicesDbRadio);
        // Reads the live table's shape and compares it with the expected one, and the first
        // mismatch ends the whole check, so later tables go unchecked. Example: if a version-1
        // file had not gained tritonMountName through MIGRATION_1_2, the found shape would lack
        // that column and false would be returned here.
        final f_2 _existingDbRadio = f_2.a(_db, "DbRadio");
        if (!_infoDbRadio.equals(_existingDbRadio)) {
          // The message names the table and its entity class, then prints both shapes so they can
          // be compared side by side.
          return new b.w.l.b_2(false, "DbRadio(com.lanrero.m80.database.DbRadio).\n"
                  + " Expected:\n" + _infoDbRadio + "\n"
                  + " Found:\n" + _existingDbRadio);
        }
        final HashMap<String, f_2.a_2> _columnsDbPodcast = new HashMap<String, f_2.a_2>(7);
        _columnsDbPodcast.put("podcastId", new f_2.a_2("podcastId", "INTEGER", true, 1, null, 1));
        _columnsDbPodcast.put("imageUrl", new f_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsDbPodcast.put("message", new f_2.a_2("message", "TEXT", false, 0, null, 1));
        _columnsDbPodcast.put("mostRecentEpisode", new f_2.a_2("mostRecentEpisode", "INTEGER", false, 0, null, 1));
        _columnsDbPodcast.put("podcastName", new f_2.a_2("podcastName", "TEXT", false, 0, null, 1));
        _columnsDbPodcast.put("position", new f_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsDbPodcast.put("text", new f_2.a_2("text", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysDbPodcast = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesDbPodcast = new HashSet<f_2.d_2>(0);
        final f_2 _infoDbPodcast = new f_2("DbPodcast", _columnsDbPodcast, _foreignKeysDbPodcast, _indicesDbPodcast);
        final f_2 _existingDbPodcast = f_2.a(_db, "DbPodcast");
        if (!_infoDbPodcast.equals(_existingDbPodcast)) {
          return new b.w.l.b_2(false, "DbPodcast(com.lanrero.m80.database.DbPodcast).\n"
                  + " Expected:\n" + _infoDbPodcast + "\n"
                  + " Found:\n" + _existingDbPodcast);
        }
        final HashMap<String, f_2.a_2> _columnsDbPodcastEpisode = new HashMap<String, f_2.a_2>(8);
        _columnsDbPodcastEpisode.put("episodeId", new f_2.a_2("episodeId", "INTEGER", true, 1, null, 1));
        _columnsDbPodcastEpisode.put("fkPodcastId", new f_2.a_2("fkPodcastId", "INTEGER", true, 0, null, 1));
        _columnsDbPodcastEpisode.put("audioFilename", new f_2.a_2("audioFilename", "TEXT", false, 0, null, 1));
        _columnsDbPodcastEpisode.put("data", new f_2.a_2("data", "INTEGER", false, 0, null, 1));
        _columnsDbPodcastEpisode.put("imageUrl", new f_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsDbPodcastEpisode.put("sinopse", new f_2.a_2("sinopse", "TEXT", false, 0, null, 1));
        _columnsDbPodcastEpisode.put("texto", new f_2.a_2("texto", "TEXT", false, 0, null, 1));
        _columnsDbPodcastEpisode.put("titulo", new f_2.a_2("titulo", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysDbPodcastEpisode = new HashSet<f_2.b_2>(1);
        // Mirrors the key in a: it references DbPodcast, uses ON DELETE CASCADE and ON UPDATE NO
        // ACTION, and points fkPodcastId at podcastId.
        _foreignKeysDbPodcastEpisode.add(new f_2.b_2("DbPodcast", "CASCADE", "NO ACTION",Arrays.asList("fkPodcastId"),Arrays.asList("podcastId")));
        final HashSet<f_2.d_2> _indicesDbPodcastEpisode = new HashSet<f_2.d_2>(1);
        // The false matches the plain, non-UNIQUE CREATE INDEX in a.
        _indicesDbPodcastEpisode.add(new f_2.d_2("index_DbPodcastEpisode_fkPodcastId", false, Arrays.asList("fkPodcastId")));
        final f_2 _infoDbPodcastEpisode = new f_2("DbPodcastEpisode", _columnsDbPodcastEpisode, _foreignKeysDbPodcastEpisode, _indicesDbPodcastEpisode);
        final f_2 _existingDbPodcastEpisode = f_2.a(_db, "DbPodcastEpisode");
        if (!_infoDbPodcastEpisode.equals(_existingDbPodcastEpisode)) {
          return new b.w.l.b_2(false, "DbPodcastEpisode(com.lanrero.m80.database.DbPodcastEpisode).\n"
                  + " Expected:\n" + _infoDbPodcastEpisode + "\n"
                  + " Found:\n" + _existingDbPodcastEpisode);
        }
        final HashMap<String, f_2.a_2> _columnsDbPodcastEpisodeExtraInfo = new HashMap<String, f_2.a_2>(3);
        // The primary key doubles as the foreign key, so its key place is 1 and it is also the
        // indexed column.
        _columnsDbPodcastEpisodeExtraInfo.put("fkPodcastEpisodeId", new f_2.a_2("fkPodcastEpisodeId", "INTEGER", true, 1, null, 1));
        _columnsDbPodcastEpisodeExtraInfo.put("currentPosition", new f_2.a_2("currentPosition", "INTEGER", true, 0, null, 1));
        _columnsDbPodcastEpisodeExtraInfo.put("duration", new f_2.a_2("duration", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysDbPodcastEpisodeExtraInfo = new HashSet<f_2.b_2>(1);
        _foreignKeysDbPodcastEpisodeExtraInfo.add(new f_2.b_2("DbPodcastEpisode", "CASCADE", "NO ACTION",Arrays.asList("fkPodcastEpisodeId"),Arrays.asList("episodeId")));
        final HashSet<f_2.d_2> _indicesDbPodcastEpisodeExtraInfo = new HashSet<f_2.d_2>(1);
        _indicesDbPodcastEpisodeExtraInfo.add(new f_2.d_2("index_DbPodcastEpisodeExtraInfo_fkPodcastEpisodeId", false, Arrays.asList("fkPodcastEpisodeId")));
        final f_2 _infoDbPodcastEpisodeExtraInfo = new f_2("DbPodcastEpisodeExtraInfo", _columnsDbPodcastEpisodeExtraInfo, _foreignKeysDbPodcastEpisodeExtraInfo, _indicesDbPodcastEpisodeExtraInfo);
        final f_2 _existingDbPodcastEpisodeExtraInfo = f_2.a(_db, "DbPodcastEpisodeExtraInfo");
        if (!_infoDbPodcastEpisodeExtraInfo.equals(_existingDbPodcastEpisodeExtraInfo)) {
          return new b.w.l.b_2(false, "DbPodcastEpisodeExtraInfo(com.lanrero.m80.database.DbPodcastEpisodeExtraInfo).\n"
                  + " Expected:\n" + _infoDbPodcastEpisodeExtraInfo + "\n"
                  + " Found:\n" + _existingDbPodcastEpisodeExtraInfo);
        }
        final HashMap<String, f_2.a_2> _columnsDbTemDeVer = new HashMap<String, f_2.a_2>(5);
        _columnsDbTemDeVer.put("data", new f_2.a_2("data", "INTEGER", false, 0, null, 1));
        _columnsDbTemDeVer.put("imageUrl", new f_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsDbTemDeVer.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDbTemDeVer.put("smallText", new f_2.a_2("smallText", "TEXT", false, 0, null, 1));
        _columnsDbTemDeVer.put("title", new f_2.a_2("title", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysDbTemDeVer = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesDbTemDeVer = new HashSet<f_2.d_2>(0);
        final f_2 _infoDbTemDeVer = new f_2("DbTemDeVer", _columnsDbTemDeVer, _foreignKeysDbTemDeVer, _indicesDbTemDeVer);
        final f_2 _existingDbTemDeVer = f_2.a(_db, "DbTemDeVer");
        if (!_infoDbTemDeVer.equals(_existingDbTemDeVer)) {
          return new b.w.l.b_2(false, "DbTemDeVer(com.lanrero.m80.database.DbTemDeVer).\n"
                  + " Expected:\n" + _infoDbTemDeVer + "\n"
                  + " Found:\n" + _existingDbTemDeVer);
        }
        // songId is the whole key, so each song has at most one isLike row.
        final HashMap<String, f_2.a_2> _columnsDbSong = new HashMap<String, f_2.a_2>(2);
        _columnsDbSong.put("songId", new f_2.a_2("songId", "INTEGER", true, 1, null, 1));
        _columnsDbSong.put("isLike", new f_2.a_2("isLike", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysDbSong = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesDbSong = new HashSet<f_2.d_2>(0);
        final f_2 _infoDbSong = new f_2("DbSong", _columnsDbSong, _foreignKeysDbSong, _indicesDbSong);
        final f_2 _existingDbSong = f_2.a(_db, "DbSong");
        if (!_infoDbSong.equals(_existingDbSong)) {
          return new b.w.l.b_2(false, "DbSong(com.lanrero.m80.database.DbSong).\n"
                  + " Expected:\n" + _infoDbSong + "\n"
                  + " Found:\n" + _existingDbSong);
        }
        // Reached only when all six tables match, and the null means there is no message.
        return new b.w.l.b_2(true, null);
      }
    }, "cabc8a89566eda312ac7b7e41b26284c", "db82349a05e2c15dd1a85f474635ed10");
    // The builder is made from _config.b and given _config.c and the open callback. The finished
    // configuration goes to the factory in _config.a, whose result is the helper returned here.
    final b.y.a.c_2.b_2.a_2 _builder = b.y.a.c_2.b_2.a(_config.b);
    _builder.c(_config.c);
    _builder.b(_openCallback);
    return _config.a.a(_builder.a());
  }

  @Override
  public LocalDataDao getDao() {
    // Unlocked fast path, so only the first callers contend on this instance's monitor. The second
    // null check keeps two threads that both saw null from creating two DAOs.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          // Created at most once per database instance, and later calls return this same object.
          dao = new PodcastDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
