/*
 * Keeps a local SQLite copy of comments written by the current user. The "comment" table holds
 * top-level comments keyed by item and comment id, and "comment_detail" holds replies stored as
 * JSON and keyed by the comment they answer. A lazily built singleton wraps a CommentDbHelper, and
 * every public instance method is synchronized and opens the database on demand. When the database
 * can't be opened or a statement fails, a method returns a fallback of -1, 0 or null instead of
 * throwing. Reads filter by the user center's current user id, or 0 without a user center, and
 * rebuild ItemComment objects, attaching replies through getCommentDetails. closeDB closes the
 * connection and drops the singleton.
 */
package com.ss.android.ugc.live.detail.comment.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentDao {
    /**
     * Columns read back from "comment". item_id is not among them, so the readers take the item id
     * from their argument.
     */
    private static final String[] COMMENT_COLUMNS = new String[]{"user_id", "id", "text", "create_time", "status"};
    private static final String[] DETAIL_COLUMNS = new String[]{"comment_id", "comment_json", "create_time"};
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile CommentDao instance;
    private SQLiteDatabase database;
    private CommentDbHelper dbHelper;

    /**
     * Lazily opens the writable database. On SQLException the field stays null, and every caller's
     * null check turns the call into a no-op that returns its fallback. It is not synchronized
     * itself, but every caller is a synchronized instance method.
     */
    private void openDatabase() {
        if (this.database == null) {
            try {
                this.database = this.dbHelper.getWritableDatabase();
            } catch (SQLException e) {
                this.database = null;
            }

        }
    }

    /**
     * Only nulls the field after a successful close, so a later openDatabase on this object
     * reopens the file. Close failures are swallowed.
     */
    private synchronized void closeDatabase() {
        try {
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
                this.database = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Private, so getInstance is the only way to build one.
     */
    private CommentDao(Context context) {
        this.dbHelper = new CommentDbHelper(context);
    }

    /**
     * Null-safe and ignores close failures, so it can run in finally blocks after a query that
     * never produced a cursor.
     */
    protected static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Only the first call's context is used; later context arguments are ignored. The application
     * context is stored so the singleton does not keep the caller's context alive.
     */
    public static CommentDao getInstance(Context context) {
        if (instance == null) {
            synchronized (CommentDao.class) {
                if (instance == null) {
                    instance = new CommentDao(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * Returns the new row id, or -1 when the comment is null or the database is unavailable.
     * SQLiteDatabase.insert also returns -1 when the row can't be inserted, for example a second
     * comment with the same (item_id, id) key.
     */
    public synchronized long insertComment(ItemComment comment) {
        this.openDatabase();
        long longValue = -1L;

        if (comment != null && this.database != null && this.database.isOpen()) {
            ContentValues commentValues = CommentSql.toDetailCommentContentValues(comment);
            longValue = this.database.insert("comment", null, commentValues);
        }

        return longValue;
    }

    /**
     * Stores a reply keyed by (origin_id, comment_id), where origin_id is the comment's reply id.
     * A duplicate key makes insert return -1.
     */
    public synchronized long insertCommentDetail(ItemComment comment) {
        this.openDatabase();
        long longValue = -1L;

        if (comment != null && this.database != null && this.database.isOpen()) {
            ContentValues commentValues = CommentSql.toCommentDetailContentValues(comment);
            longValue = this.database.insert("comment_detail", null, commentValues);
        }

        return longValue;
    }

    /**
     * Deletes the current user's comment with this id under any item and returns the number of
     * rows removed, which is 0 on failure.
     */
    public synchronized int deleteComment(long commentId) {
        this.openDatabase();
        int result = 0;

        if (this.database != null && this.database.isOpen()) {
            String[] whereArgs = new String[]{String.valueOf(Graph.combinationGraph().provideIUserCenter() != null ? Graph.combinationGraph().provideIUserCenter().currentUserId() : 0L), String.valueOf(commentId)};

            try {
                result = this.database.delete("comment", "user_id = ?  AND id = ? ", whereArgs);
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Like deleteComment, but also requires item_id to match, so only that item's row with this id
     * is removed.
     */
    public synchronized int deleteEvent(long itemId, long id) {
        this.openDatabase();
        int result = 0;

        if (this.database != null && this.database.isOpen()) {
            String[] whereArgs = new String[]{String.valueOf(Graph.combinationGraph().provideIUserCenter() != null ? Graph.combinationGraph().provideIUserCenter().currentUserId() : 0L), String.valueOf(itemId), String.valueOf(id)};

            try {
                result = this.database.delete("comment", "user_id = ?  AND item_id = ?  AND id = ? ", whereArgs);
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Counts every row for the item without a user filter. Returning from inside the try still
     * runs the finally, which closes the cursor.
     */
    public synchronized int getCommentCount(long itemId) {
        this.openDatabase();
        int result = 0;

        if (this.database != null && this.database.isOpen()) {
            String[] whereArgs = new String[]{String.valueOf(itemId)};
            Cursor cursor = null;

            try {
                cursor = this.database.query("comment", COMMENT_COLUMNS, "item_id = ? ", whereArgs, null, null, null);
                if (cursor != null) {
                    return cursor.getCount();
                }
            } finally {
                closeCursor(cursor);
            }
        }

        return result;
    }

    /**
     * Loads the current user's replies to one comment, newest first, and marks each one with
     * comment type 1. If a row throws partway through, the exception is swallowed and the replies
     * parsed so far are kept. An empty result is returned as null, so callers must test for null
     * rather than size.
     */
    public synchronized List<ItemComment> getCommentDetails(long commentId) {
        this.openDatabase();
        List commentDetailList = null;

        if (this.database != null && this.database.isOpen()) {
            long userId = Graph.combinationGraph().provideIUserCenter() != null ? Graph.combinationGraph().provideIUserCenter().currentUserId() : 0L;
            commentDetailList = new ArrayList();
            String[] whereArgs = new String[]{String.valueOf(commentId), String.valueOf(userId)};
            Cursor cursor = null;

            try {
                cursor = this.database.query("comment_detail", DETAIL_COLUMNS, "origin_id = ?  AND user_id = ? ", whereArgs, null, null, "create_time DESC ");

                while(cursor.moveToNext()) {
                    // A NULL comment_json is passed to the parser as an empty string, and any row
                    // that parses to null is skipped.
                    String json = "";
                    if (!cursor.isNull(cursor.getColumnIndex("comment_json"))) {
                        json = cursor.getString(cursor.getColumnIndex("comment_json"));
                    }

                    ItemComment detailComment = (ItemComment)JsonUtil.parse(json, ItemComment.class);
                    if (detailComment != null) {
                        detailComment.setCommentType(1);
                        commentDetailList.add(detailComment);
                    }
                }
            } catch (Exception e) {
            } finally {
                closeCursor(cursor);
            }

            if (commentDetailList != null && commentDetailList.size() == 0) {
                commentDetailList = null;
            }
        }

        return commentDetailList;
    }

    /**
     * The argument is compared with the "id" column, not item_id, and is also stored as the
     * result's item id. Every matching row overwrites the same object, so when one id exists under
     * several items, the last row read wins. With create_time DESC, that is the oldest one.
     */
    public synchronized ItemComment getComment(long itemId) {
        this.openDatabase();
        Object returnValue = null;

        if (this.database != null && this.database.isOpen()) {
            long userId = Graph.combinationGraph().provideIUserCenter() != null ? Graph.combinationGraph().provideIUserCenter().currentUserId() : 0L;
            IUser iUser = Graph.combinationGraph().provideIUserCenter() != null ? Graph.combinationGraph().provideIUserCenter().currentUser() : null;
            ItemComment itemComment = new ItemComment();
            String[] whereArgs = new String[]{String.valueOf(itemId), String.valueOf(userId)};
            Cursor cursor = null;
            List detailList = null;

            try {
                cursor = this.database.query("comment", COMMENT_COLUMNS, "id = ?  AND user_id = ? ", whereArgs, null, null, "create_time DESC ");

                while(cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String text = null;
                    if (!cursor.isNull(cursor.getColumnIndex("text"))) {
                        text = cursor.getString(cursor.getColumnIndex("text"));
                    }

                    long createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    itemComment.setId(id);
                    itemComment.setItemId(itemId);
                    itemComment.setText(text);
                    itemComment.setCreateTime(createTime);
                    itemComment.setStatus(status);
                    itemComment.setUser(User.from(iUser));
                    itemComment.setLocal(true);
                    itemComment.setCommentType(1);
                    // Re-enters this object's monitor, which Java locks allow, and openDatabase is
                    // then a no-op because the database is already open.
                    detailList = this.getCommentDetails(id);
                    if (detailList != null && detailList.size() > 0) {
                        itemComment.setReplyComments(detailList);
                    }
                }
            } catch (Exception e) {
            } finally {
                closeCursor(cursor);
            }

            returnValue = itemComment;
            // Each row sets the item id to the argument, so an argument of 0 yields null even when
            // a row matched.
            if (itemComment.getItemId() == 0L) {
                returnValue = null;
            }
        }

        return (ItemComment)returnValue;
    }

    /**
     * Builds one ItemComment per row of the current user's comments on the item, newest first.
     * Each one is flagged as local with comment type 1 and carries the user's replies when there
     * are any.
     */
    public synchronized List<ItemComment> getComments(long itemId) {
        this.openDatabase();
        List commentList = null;

        if (this.database != null && this.database.isOpen()) {
            long userId = Graph.combinationGraph().provideIUserCenter() != null ? Graph.combinationGraph().provideIUserCenter().currentUserId() : 0L;
            IUser iUser = Graph.combinationGraph().provideIUserCenter() != null ? Graph.combinationGraph().provideIUserCenter().currentUser() : null;
            commentList = new ArrayList();
            String[] whereArgs = new String[]{String.valueOf(itemId), String.valueOf(userId)};
            Cursor cursor = null;
            List detailList = null;

            try {
                cursor = this.database.query("comment", COMMENT_COLUMNS, "item_id = ?  AND user_id = ? ", whereArgs, null, null, "create_time DESC ");

                while(cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String text = null;
                    if (!cursor.isNull(cursor.getColumnIndex("text"))) {
                        text = cursor.getString(cursor.getColumnIndex("text"));
                    }

                    long createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    ItemComment itemComment = new ItemComment();
                    itemComment.setId(id);
                    itemComment.setItemId(itemId);
                    itemComment.setText(text);
                    itemComment.setCreateTime(createTime);
                    itemComment.setStatus(status);
                    itemComment.setUser(User.from(iUser));
                    itemComment.setLocal(true);
                    itemComment.setCommentType(1);
                    detailList = this.getCommentDetails(id);
                    if (detailList != null && detailList.size() > 0) {
                        itemComment.setReplyComments(detailList);
                    }

                    commentList.add(itemComment);
                }
            } catch (Exception e) {
            } finally {
                closeCursor(cursor);
            }

            // An empty list becomes null, matching getCommentDetails. A failed query also ends
            // here and returns null.
            if (commentList.size() == 0) {
                commentList = null;
            }
        }

        return (List)commentList;
    }

    /**
     * Removes one reply: commentId is matched against origin_id, the comment answered, and id
     * against comment_id, the reply itself, both limited to the current user.
     */
    public synchronized int deleteCommentDetail(long commentId, long id) {
        this.openDatabase();
        int result = 0;

        if (this.database != null && this.database.isOpen()) {
            String[] whereArgs = new String[]{String.valueOf(Graph.combinationGraph().provideIUserCenter() != null ? Graph.combinationGraph().provideIUserCenter().currentUserId() : 0L), String.valueOf(commentId), String.valueOf(id)};

            try {
                result = this.database.delete("comment_detail", "user_id = ?  AND origin_id = ?  AND comment_id = ? ", whereArgs);
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Takes the same class lock as getInstance, so no other thread can obtain the instance while
     * it is being closed. The next getInstance builds a fresh DAO. A caller still holding the old
     * object reopens the database through openDatabase on its next call.
     */
    public static void closeDB() {
        synchronized (CommentDao.class) {
            if (instance != null) {
                instance.closeDatabase();
                instance = null;
            }

        }
    }
}
