/*
 * Room's concrete database over one table, moment_table, holding picture-text post rows. When the
 * database is opened, Room uses the helper from createOpenHelper. Its delegate creates the schema
 * on a fresh file, drops it for destructive fallback, and checks the live table against the
 * expected column layout after a migration. onOpen keeps the connection and starts invalidation
 * tracking before registered callbacks run. The DAO is built lazily against this instance and then
 * shared.
 */
package com.ss.android.ugc.circle.post.pictext.cache;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class PicTextPostDatabase_Impl extends PicTextPostDatabase {
  private volatile PicTextPostDao postDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only moment_table is tracked, so observers are told about writes to that table alone.
    return new InvalidationTracker(this, "moment_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 2 must match the version MIGRATION_1_2 upgrades to; the hash strings passed
    // after the delegate are checked against the one stored in room_master_table to detect a file
    // whose schema no longer matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Any column change here must be mirrored in validateMigration, or opening a migrated file
        // will throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `moment_table` (`uuid` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `photo_uris` TEXT, `title` TEXT, `desc` TEXT, `at_users` TEXT, `activity_id` INTEGER NOT NULL, `hashtag_id` INTEGER NOT NULL, `debate_id` INTEGER NOT NULL, `image_paths` TEXT, `status` INTEGER NOT NULL, `auth_key` TEXT, `publish_time` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `ext` TEXT, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in Room's bookkeeping row so later opens can compare
        // it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0f5e6718ad435978d260b8043cc7f71d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `moment_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialised before callbacks run, so a callback
        // that queries finds a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected shape of each column (name, type, NOT NULL flag, primary-key
        // position, with uuid as the sole key) and compares it with the migrated file. For
        // example, if debate_id was never added, the check fails with both layouts in the message.
        final HashMap<String, TableInfo.Column> _columnsMomentTable = new HashMap<String, TableInfo.Column>(15);
        _columnsMomentTable.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsMomentTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsMomentTable.put("photo_uris", new TableInfo.Column("photo_uris", "TEXT", false, 0));
        _columnsMomentTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMomentTable.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsMomentTable.put("at_users", new TableInfo.Column("at_users", "TEXT", false, 0));
        _columnsMomentTable.put("activity_id", new TableInfo.Column("activity_id", "INTEGER", true, 0));
        _columnsMomentTable.put("hashtag_id", new TableInfo.Column("hashtag_id", "INTEGER", true, 0));
        _columnsMomentTable.put("debate_id", new TableInfo.Column("debate_id", "INTEGER", true, 0));
        _columnsMomentTable.put("image_paths", new TableInfo.Column("image_paths", "TEXT", false, 0));
        _columnsMomentTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsMomentTable.put("auth_key", new TableInfo.Column("auth_key", "TEXT", false, 0));
        _columnsMomentTable.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0));
        _columnsMomentTable.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsMomentTable.put("ext", new TableInfo.Column("ext", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMomentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMomentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMomentTable = new TableInfo("moment_table", _columnsMomentTable, _foreignKeysMomentTable, _indicesMomentTable);
        final TableInfo _existingMomentTable = TableInfo.read(_db, "moment_table");
        if (! _infoMomentTable.equals(_existingMomentTable)) {
          throw new IllegalStateException("Migration didn't properly handle moment_table(com.ss.android.ugc.core.model.circle.PicTextPostData).\n"
                  + " Expected:\n" + _infoMomentTable + "\n"
                  + " Found:\n" + _existingMomentTable);
        }
      }
    }, "0f5e6718ad435978d260b8043cc7f71d", "b08681437faeaae0142ecf7e530b2257");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. All rows are deleted in one transaction. In finally,
    // the write-ahead log is checkpointed, then VACUUM shrinks the file, but only when no outer
    // transaction is still open, since VACUUM cannot run inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `moment_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PicTextPostDao picTextPostDao() {
    // Lazy double-checked creation; the volatile field lets later calls return without locking.
    if (postDao != null) {
      return postDao;
    } else {
      synchronized(this) {
        if(postDao == null) {
          postDao = new PicTextPostDaoImpl(this);
        }
        return postDao;
      }
    }
  }
}
