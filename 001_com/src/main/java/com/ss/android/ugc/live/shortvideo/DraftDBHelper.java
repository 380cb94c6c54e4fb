/*
 * Creates and upgrades a local SQLite database of video drafts at schema version 2. It holds two
 * tables: an older draft table with one column per field, and a newer one that keeps the draft
 * model and extra data as blobs. The platform calls onCreate when the database file does not exist
 * yet and onUpgrade when the stored version is below 2. Both methods swallow any SQL exception, so
 * a failure leaves the schema unchanged instead of crashing the caller.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DraftDBHelper extends SQLiteOpenHelper {
    private static final String TAG = DraftDBHelper.class.getSimpleName();

    public DraftDBHelper(Context context) {
        // Version 2 is what makes onUpgrade run on devices whose database was created at version
        // 1; the null cursor factory selects the default cursors.
        super(context, "video_draft.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ");
        builder.append("table_video_draft");
        builder.append(" (");
        // Each column is followed by a comma except the last one (extra), so a column added after
        // extra needs a comma appended to extra first.
        builder.append("id").append(" integer primary key autoincrement").append(",");
        builder.append("user_id").append(" long").append(",");
        builder.append("cover_path").append(" text").append(",");
        builder.append("cover_pos").append(" integer").append(",");
        builder.append("text").append(" text").append(",");
        builder.append("video_path").append(" text").append(",");
        builder.append("video_width").append(" integer").append(",");
        builder.append("video_height").append(" integer").append(",");
        builder.append("activity_id").append(" long").append(",");
        builder.append("action_id").append(" long").append(",");
        builder.append("source").append(" integer").append(",");
        builder.append("synth_model").append(" blob").append(",");
        builder.append("create_date").append(" text").append(",");
        builder.append("extra").append(" text");
        builder.append(")");

        StringBuilder newBuilder = new StringBuilder();
        newBuilder.append("create table if not exists ");
        newBuilder.append("table_new_video_draft");
        newBuilder.append(" (");
        newBuilder.append("id").append(" integer primary key autoincrement").append(",");
        newBuilder.append("user_id").append(" long").append(",");
        newBuilder.append("draft_id").append(" text").append(",");
        newBuilder.append("cover_path").append(" text").append(",");
        newBuilder.append("video_width").append(" integer").append(",");
        newBuilder.append("video_height").append(" integer").append(",");
        newBuilder.append("common_draft_model").append(" blob").append(",");
        newBuilder.append("draft_keep_extra").append(" blob").append(",");
        newBuilder.append("create_date").append(" text");
        newBuilder.append(")");

        // Both statements share one try block, so if the first fails the second table is not
        // created; "if not exists" makes a repeated run harmless.
        try {
            sqLiteDatabase.execSQL(builder.toString());
            sqLiteDatabase.execSQL(newBuilder.toString());
        } catch (Exception e) {
            // table creation errors are ignored
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The step is chosen by the target version: for target 2 the old draft table gets the
        // extra column, which fresh installs already receive from onCreate.
        switch (newVersion) {
            case 2:
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE table_video_draft ADD COLUMN extra TEXT");
                } catch (Exception e) {
                    // upgrade errors are ignored
                }
                break;
        }
    }
}
