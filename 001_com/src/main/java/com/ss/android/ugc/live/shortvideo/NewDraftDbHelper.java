/*
 * Opens new_video_draft.db at schema version 1 and creates its one draft table on first open.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewDraftDbHelper extends SQLiteOpenHelper {
    public NewDraftDbHelper(Context context) {
        super(context, "new_video_draft.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Exceptions from this statement are caught and dropped, so onCreate completes even if
            // the table is not created.
            db.execSQL("create table if not exists new_table_video_draft (id integer primary key autoincrement,user_id long,draft_id text,cover_path text,video_width integer,video_height integer,common_draft_model blob,draft_keep_extra blob,create_date text)");
        } catch (Exception e) {
        }

    }

    /**
     * This method is empty, so a higher version number would leave the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
