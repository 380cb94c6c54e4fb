/*
 * Stores PicTextPostData objects as rows of moment_table in a Room database and reads them back.
 * Writes cover insert-or-replace, update by uuid, delete by uuid, and one bulk statement that sets
 * status and progress on every row. Each write runs in its own transaction on the shared database.
 * Reads return one user's rows, newest publish_time first, either all of them or only those
 * matching a hashtag_id or a debate_id. List and map fields cross the boundary as strings through
 * PicTextTypeConverters, in both directions, and the Java field circleId is stored in the column
 * hashtag_id.
 */
package com.ss.android.ugc.circle.post.pictext.cache;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.ss.android.ugc.core.model.circle.PicTextPostData;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and set once in the constructor, so the adapters and the shared statement
 * are reused by every call on the same instance.
 */
public class PicTextPostDaoImpl implements PicTextPostDao {
  /**
   * Gives the transaction boundaries for the write methods and runs the cursor queries for the
   * read methods.
   */
  private final RoomDatabase database;
  /**
   * Binds all fifteen columns for INSERT OR REPLACE, so an insert that hits a unique-key conflict
   * replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter insertAdapter;
  /**
   * Binds only the uuid, so a delete identifies its row by that key alone and ignores the other
   * fields of the passed object.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;
  /**
   * Rewrites every column of the row whose uuid equals the object's uuid.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;
  /**
   * One compiled UPDATE with no parameters, borrowed with acquire and handed back with release on
   * each call.
   */
  private final SharedSQLiteStatement resetStatusStatement;

  /**
   * The statement has no WHERE clause, so every row in the table is touched, for all users and all
   * current statuses: each gets status 3 and progress 0.
   */
  @Override public void updateUnPostPicTextStatus() {
    // The statement is acquired before the transaction opens and released in the finally block
    // after it ends, so it goes back to the pool even when the update throws.
    final SupportSQLiteStatement stmt = resetStatusStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      // This line is reached only when executeUpdateDelete returns normally; if it throws,
      // endTransaction rolls the change back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      resetStatusStatement.release(stmt);
    }
  }

  /**
   * If the uuid is null, the bound NULL makes the condition `uuid = NULL`, which matches no row in
   * SQL, so nothing is deleted and no error is raised.
   */
  @Override public void deletePicText(PicTextPostData postData) {
    database.beginTransaction();
    try {
      deleteAdapter.handle(postData);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * A PicTextPostData with a null uuid is still inserted, with NULL in the uuid column.
   */
  @Override public void insert(PicTextPostData postData) {
    database.beginTransaction();
    try {
      insertAdapter.insert(postData);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * If no stored row has this uuid, the UPDATE changes nothing and returns without error, so the
   * method does not tell the caller whether a row existed.
   */
  @Override public void updatePicText(PicTextPostData postData) {
    database.beginTransaction();
    try {
      updateAdapter.handle(postData);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Builds the three entity adapters and the shared statement against the given database; every
   * SQL string and binding order below is fixed here.
   */
  public PicTextPostDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<PicTextPostData>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n in bind fills the nth column in this list, so the column list and the bind
        // indices must change together; for example, index 8 is hashtag_id and receives
        // getCircleId.
        return "INSERT OR REPLACE INTO `moment_table`(`uuid`,`user_id`,`photo_uris`,`title`,`desc`,`at_users`,`activity_id`,`hashtag_id`,`debate_id`,`image_paths`,`status`,`auth_key`,`publish_time`,`progress`,`ext`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PicTextPostData value) {
        // Each nullable String field binds an explicit NULL when it is null, and a bindString
        // otherwise.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        // Numeric fields come from primitive getters and are bound directly, so they are never
        // NULL on write.
        stmt.bindLong(2, value.getUserId());
        if (value.getPhotoUris() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhotoUris());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        final String _tmp;
        // The at-users list is turned into one string by the converter; when the converter returns
        // null, the column stores NULL.
        _tmp = PicTextTypeConverters.fromTextExtraList(value.getAtUsers());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getActivityId());
        // circleId is written to the hashtag_id column; the queries below read it back from the
        // same column.
        stmt.bindLong(8, value.getCircleId());
        stmt.bindLong(9, value.getDebateId());
        final String _tmp_1;
        // The image path list is stored as one string; reading it back relies on
        // PicTextTypeConverters.fromString reversing this encoding.
        _tmp_1 = PicTextTypeConverters.fromList(value.getImagePaths());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        stmt.bindLong(11, value.getStatus());
        if (value.getAuthKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthKey());
        }
        stmt.bindLong(13, value.getPublishTime());
        stmt.bindLong(14, value.getProgress());
        final String _tmp_2;
        // The ext map is stored as one string; PicTextTypeConverters.fromExtStr does the reverse
        // when rows are read.
        _tmp_2 = PicTextTypeConverters.fromMapExt(value.getExt());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PicTextPostData>(__db) {
      @Override
      public String createQuery() {
        // The key is the only condition, so this adapter's bind method fills a single placeholder.
        return "DELETE FROM `moment_table` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PicTextPostData value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PicTextPostData>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: fifteen for SET, in the same order as the insert, plus the uuid in
        // the WHERE clause. With OR ABORT, a constraint violation throws, and the surrounding
        // transaction in updatePicText then rolls back.
        return "UPDATE OR ABORT `moment_table` SET `uuid` = ?,`user_id` = ?,`photo_uris` = ?,`title` = ?,`desc` = ?,`at_users` = ?,`activity_id` = ?,`hashtag_id` = ?,`debate_id` = ?,`image_paths` = ?,`status` = ?,`auth_key` = ?,`publish_time` = ?,`progress` = ?,`ext` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PicTextPostData value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        // Indices 2 to 15 repeat the insert adapter's mapping exactly, including hashtag_id at 8
        // taking getCircleId.
        stmt.bindLong(2, value.getUserId());
        if (value.getPhotoUris() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhotoUris());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        final String _tmp;
        _tmp = PicTextTypeConverters.fromTextExtraList(value.getAtUsers());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getActivityId());
        stmt.bindLong(8, value.getCircleId());
        stmt.bindLong(9, value.getDebateId());
        final String _tmp_1;
        _tmp_1 = PicTextTypeConverters.fromList(value.getImagePaths());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        stmt.bindLong(11, value.getStatus());
        if (value.getAuthKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthKey());
        }
        stmt.bindLong(13, value.getPublishTime());
        stmt.bindLong(14, value.getProgress());
        final String _tmp_2;
        _tmp_2 = PicTextTypeConverters.fromMapExt(value.getExt());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        // The uuid is bound again at index 16 for the WHERE clause. Because index 1 gets the same
        // value, the key column is rewritten to itself and never changes through an update.
        if (value.getUuid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUuid());
        }
      }
    };
    this.resetStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The values 3 and 0 are fixed in the SQL, so changing the reset values means editing this
        // string.
        return "UPDATE moment_table SET status = 3, progress = 0";
      }
    };
  }

  /**
   * Despite the method name, the SQL filters only on user_id, so rows with any status are
   * returned, ordered by publish_time descending. A user with no rows yields an empty list, never
   * null.
   */
  @Override
  public List<PicTextPostData> queryAllUnSuccessPicText(long selfUserId) {
    final String _sql = "SELECT * from moment_table WHERE user_id = ? ORDER BY publish_time DESC";
    // The acquire call declares one bind argument, which must match the single placeholder in the
    // SQL; the query object is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selfUserId);
    // Runs outside any transaction, so a write that commits on another thread during the loop may
    // or may not appear in the results.
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a named column.
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfPhotoUris = _cursor.getColumnIndexOrThrow("photo_uris");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfAtUsers = _cursor.getColumnIndexOrThrow("at_users");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfCircleId = _cursor.getColumnIndexOrThrow("hashtag_id");
      final int _cursorIndexOfDebateId = _cursor.getColumnIndexOrThrow("debate_id");
      final int _cursorIndexOfImagePaths = _cursor.getColumnIndexOrThrow("image_paths");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAuthKey = _cursor.getColumnIndexOrThrow("auth_key");
      final int _cursorIndexOfPublishTime = _cursor.getColumnIndexOrThrow("publish_time");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      // The capacity comes from the row count so the list does not have to grow; each cursor row
      // becomes one new PicTextPostData.
      final List<PicTextPostData> _result = new ArrayList<PicTextPostData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PicTextPostData _item;
        _item = new PicTextPostData();
        final String _tmpUuid;
        // Cursor.getString returns null for a NULL column, so nullable strings keep their null;
        // with Android's SQLite cursor, a NULL numeric column reads as 0.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpPhotoUris;
        _tmpPhotoUris = _cursor.getString(_cursorIndexOfPhotoUris);
        _item.setPhotoUris(_tmpPhotoUris);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAtUsers);
        // Reverses the encoding done by fromTextExtraList at insert time; a NULL column reaches
        // the converter as null.
        _item.setAtUsers(PicTextTypeConverters.fromTextExtraString(_tmp));
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final long _tmpCircleId;
        // The hashtag_id column fills circleId, mirroring bind index 8 of the write adapters.
        _tmpCircleId = _cursor.getLong(_cursorIndexOfCircleId);
        _item.setCircleId(_tmpCircleId);
        final long _tmpDebateId;
        _tmpDebateId = _cursor.getLong(_cursorIndexOfDebateId);
        _item.setDebateId(_tmpDebateId);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImagePaths);
        final List<String> _tmpImagePaths;
        // Turns the stored image path string back into a List<String>, reversing
        // PicTextTypeConverters.fromList.
        _tmpImagePaths = PicTextTypeConverters.fromString(_tmp_1);
        _item.setImagePaths(_tmpImagePaths);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAuthKey;
        _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey);
        _item.setAuthKey(_tmpAuthKey);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        _item.setPublishTime(_tmpPublishTime);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfExt);
        // Rebuilds the ext map from the string that fromMapExt wrote.
        _item.setExt(PicTextTypeConverters.fromExtStr(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even when a
      // converter or column lookup throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as queryAllUnSuccessPicText, but also compares circleId with the hashtag_id column. For
   * example, selfUserId 7 and circleId 42 return only rows where user_id = 7 and hashtag_id = 42,
   * newest first.
   */
  @Override
  public List<PicTextPostData> queryUnSuccessPicTextFilterCircle(long selfUserId,
      long circleId) {
    final String _sql = "SELECT * from moment_table WHERE user_id = ? AND hashtag_id = ? ORDER BY publish_time DESC";
    // Two bind arguments are declared here, matching the two placeholders; user_id is bound at
    // index 1 and hashtag_id at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selfUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, circleId);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfPhotoUris = _cursor.getColumnIndexOrThrow("photo_uris");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfAtUsers = _cursor.getColumnIndexOrThrow("at_users");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfCircleId = _cursor.getColumnIndexOrThrow("hashtag_id");
      final int _cursorIndexOfDebateId = _cursor.getColumnIndexOrThrow("debate_id");
      final int _cursorIndexOfImagePaths = _cursor.getColumnIndexOrThrow("image_paths");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAuthKey = _cursor.getColumnIndexOrThrow("auth_key");
      final int _cursorIndexOfPublishTime = _cursor.getColumnIndexOrThrow("publish_time");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      // The row-to-object mapping is the same field by field as in queryAllUnSuccessPicText, so a
      // column change must be made in all three read methods.
      final List<PicTextPostData> _result = new ArrayList<PicTextPostData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PicTextPostData _item;
        _item = new PicTextPostData();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpPhotoUris;
        _tmpPhotoUris = _cursor.getString(_cursorIndexOfPhotoUris);
        _item.setPhotoUris(_tmpPhotoUris);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAtUsers);
        // at_users is decoded with fromTextExtraString, as in the other two queries.
        _item.setAtUsers(PicTextTypeConverters.fromTextExtraString(_tmp));
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final long _tmpCircleId;
        _tmpCircleId = _cursor.getLong(_cursorIndexOfCircleId);
        _item.setCircleId(_tmpCircleId);
        final long _tmpDebateId;
        _tmpDebateId = _cursor.getLong(_cursorIndexOfDebateId);
        _item.setDebateId(_tmpDebateId);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImagePaths);
        final List<String> _tmpImagePaths;
        _tmpImagePaths = PicTextTypeConverters.fromString(_tmp_1);
        _item.setImagePaths(_tmpImagePaths);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAuthKey;
        _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey);
        _item.setAuthKey(_tmpAuthKey);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        _item.setPublishTime(_tmpPublishTime);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfExt);
        // The ext column is decoded with fromExtStr, as in the other read methods.
        _item.setExt(PicTextTypeConverters.fromExtStr(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query object are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on user_id and debate_id, with publish_time descending. A debateId that matches no
   * stored row gives an empty list.
   */
  @Override
  public List<PicTextPostData> queryUnSuccessPicTextFilterDebate(long selfUserId,
      long debateId) {
    final String _sql = "SELECT * from moment_table WHERE user_id = ? AND debate_id = ? ORDER BY publish_time DESC";
    // Two arguments: selfUserId at index 1 and debateId at index 2, in the order the placeholders
    // appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selfUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, debateId);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfPhotoUris = _cursor.getColumnIndexOrThrow("photo_uris");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfAtUsers = _cursor.getColumnIndexOrThrow("at_users");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfCircleId = _cursor.getColumnIndexOrThrow("hashtag_id");
      final int _cursorIndexOfDebateId = _cursor.getColumnIndexOrThrow("debate_id");
      final int _cursorIndexOfImagePaths = _cursor.getColumnIndexOrThrow("image_paths");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAuthKey = _cursor.getColumnIndexOrThrow("auth_key");
      final int _cursorIndexOfPublishTime = _cursor.getColumnIndexOrThrow("publish_time");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      // Each matching row is mapped with the same column-to-field rules as the other two queries,
      // hashtag_id to circleId included.
      final List<PicTextPostData> _result = new ArrayList<PicTextPostData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PicTextPostData _item;
        _item = new PicTextPostData();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpPhotoUris;
        _tmpPhotoUris = _cursor.getString(_cursorIndexOfPhotoUris);
        _item.setPhotoUris(_tmpPhotoUris);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAtUsers);
        // The stored at-users string is turned back into the list type by the converter before
        // setAtUsers.
        _item.setAtUsers(PicTextTypeConverters.fromTextExtraString(_tmp));
        final long _tmpActivityId;
        _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final long _tmpCircleId;
        _tmpCircleId = _cursor.getLong(_cursorIndexOfCircleId);
        _item.setCircleId(_tmpCircleId);
        final long _tmpDebateId;
        _tmpDebateId = _cursor.getLong(_cursorIndexOfDebateId);
        _item.setDebateId(_tmpDebateId);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImagePaths);
        final List<String> _tmpImagePaths;
        _tmpImagePaths = PicTextTypeConverters.fromString(_tmp_1);
        _item.setImagePaths(_tmpImagePaths);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAuthKey;
        _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey);
        _item.setAuthKey(_tmpAuthKey);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        _item.setPublishTime(_tmpPublishTime);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfExt);
        // A NULL ext column reaches fromExtStr as null, and whatever it returns becomes the
        // object's ext.
        _item.setExt(PicTextTypeConverters.fromExtStr(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in the same order as the other queries: close the cursor first, then release
      // the pooled query object.
      _cursor.close();
      _statement.release();
    }
  }
}
