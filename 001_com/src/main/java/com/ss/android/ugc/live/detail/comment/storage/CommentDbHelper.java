/*
 * Creates and migrates the SQLite file behind CommentDao using the statements from CommentSql. A
 * fresh install at version 2 creates both tables, and a file at version 1 gains the comment_detail
 * table on upgrade.
 */
package com.ss.android.ugc.live.detail.comment.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CommentDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this runs onUpgrade on existing files, and each new schema step needs its own case
     * in the switch.
     */
    private static final int VERSION = 2;
    private static final String DB_NAME = "live_detail_comment.db";

    public CommentDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Failures are swallowed, so a failed create leaves a table missing. The DAO's queries on
        // that table then fail and return their fallbacks.
        try {
            createDetailCommentTable(db);
            createCommentDetailTable(db);
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Applies each step from the old version up to the new one. For example, going from 1 to 2
        // runs case 1 once and then stops.
        int currentVersion = oldVersion;
        while (currentVersion < newVersion) {
            switch (currentVersion) {
                case 1:
                    // version 1 had no comment_detail table
                    createCommentDetailTableQuietly(db);
                    break;
                default:
                    break;
            }
            ++currentVersion;
        }

    }

    /**
     * Left empty so that opening a file written at a higher version keeps its schema as it is.
     * SQLiteOpenHelper's default downgrade would throw instead.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void createDetailCommentTable(SQLiteDatabase db) {
        db.execSQL(CommentSql.getDetailCommentTableCreateSQL());
    }

    private void createCommentDetailTable(SQLiteDatabase db) {
        db.execSQL(CommentSql.getCommentDetailTableCreateSQL());
    }

    /**
     * Upgrade errors are ignored. The statement uses "if not exists", so it does nothing when the
     * table is already there.
     */
    private void createCommentDetailTableQuietly(SQLiteDatabase db) {
        try {
            this.createCommentDetailTable(db);
        } catch (Exception e) {
        }

    }
}
