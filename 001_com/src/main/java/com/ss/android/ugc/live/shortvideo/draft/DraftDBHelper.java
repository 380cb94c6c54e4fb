/*
 * Opens the local SQLite database that holds video drafts in one table. onCreate builds the full
 * current schema, and onUpgrade adds the extra column to databases created before version 2.
 * DB_VERSION and the create statement must change together.
 */
package com.ss.android.ugc.live.shortvideo.draft;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地缓存的草稿的数据库
 */
public class DraftDBHelper extends SQLiteOpenHelper {
    private static final String TAG = DraftDBHelper.class.getSimpleName();
    private static final int DB_VERSION = 2;
    private static final String DB_NAME = "video_draft.db";

    public DraftDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(
                "create table if not exists table_video_draft (id integer primary key autoincrement,user_id long,cover_path text,cover_pos integer,text text,video_path text,video_width integer,video_height integer,activity_id long,action_id long,source integer,synth_model blob,create_date text,extra text)");
        } catch (Exception e) {        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //不需要修改可以什么都不用写，需要升级数据库下面可以case掉跟fall_through结合使用
        switch (newVersion) {
            // This switches on the target version, not oldVersion. Any exception is swallowed,
            // including SQLite's error when the extra column already exists, so the upgrade never
            // fails the open.
            case 2:

                try {
                    db.execSQL(
                        "ALTER TABLE table_video_draft ADD COLUMN extra TEXT");

                } catch (Exception e) {                }
                break;
            default:
        }
    }
}
