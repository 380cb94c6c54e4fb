/*
 * Keeps records of failed uploads in a local SQLite table, upload_failed, and turns them back into
 * PublishMeta and SynthModel pairs for recovery. Reads run on the caller's thread, while deletes
 * and video id updates are handed to TaskManager as background tasks. Each operation first checks
 * that a writable database opens, does its work and then closes it, so the next call reopens it
 * through DbHelper. Row columns fill the PublishMeta directly, and the JSON extra column supplies
 * the rest, including the data PublishLogUtils turns into the SynthModel.
 */
package com.ss.android.ugc.live.tools.publish.request;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.MaterialModel;
import com.ss.android.ugc.live.shortvideo.model.MusicModel;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.tools.publish.model.PublishMeta;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadRecordStore implements WeakHandler.IHandler {
    /**
     * Bound to the main looper and passed to TaskManager with the delete task; handleMsg ignores
     * every message it receives.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public final DbHelper mOpenHelper;

    /**
     * Returns null when the database can't be opened; otherwise it returns a list of every row,
     * newest first by create_date, which may be empty.
     */
    public List<Pair<PublishMeta, SynthModel>> getUploadItems() {
        List<Pair<PublishMeta, SynthModel>> items = null;
        if (ensureDBIsOpened(this.mOpenHelper)) {
            SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM upload_failed ORDER BY create_date DESC", null);
            items = new ArrayList();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    items.add(parseItem(cursor));
                }
                cursor.close();
            }
            // Because the database is closed here, the next operation reopens it through the
            // helper.
            close(db);
        }
        return items;
    }

    @Override
    public void handleMsg(Message msg) {
    }

    /**
     * Opening the writable database is the check itself: only SQLException is caught and reported
     * as false, and any other exception reaches the caller.
     */
    public static boolean ensureDBIsOpened(DbHelper dbHelper) {
        boolean db = false;
        try {
            db = dbHelper.getWritableDatabase() != null;
        } catch (SQLException e) {
        }

        return db;
    }

    public void close(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.close();
        }

    }

    /**
     * A null path submits nothing. Otherwise the task removes every row with that path and reports
     * an open failure by returning an Exception instead of throwing.
     */
    public void deleteUploadItem(final String path) {
        if (path != null) {
            TaskManager.inst().commit(this.handler, new Callable<Exception>() {
                @Override
                public Exception call() throws Exception {
                    if (!UploadRecordStore.ensureDBIsOpened(UploadRecordStore.this.mOpenHelper)) {
                        return new Exception("db open error");
                    } else {
                        SQLiteDatabase db = UploadRecordStore.this.mOpenHelper.getWritableDatabase();
                        db.delete("upload_failed", "path=?", new String[]{path});
                        UploadRecordStore.this.close(db);
                        return null;
                    }
                }
            }, 2);
        }

    }

    /**
     * The table is also created here, not only in onCreate, so a database file that exists without
     * the table still gets one; SQL errors are swallowed.
     */
    public UploadRecordStore(Context context) {
        this.mOpenHelper = new DbHelper(context);

        try {
            if (ensureDBIsOpened(this.mOpenHelper)) {
                SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
                db.execSQL("create table if not exists upload_failed (id integer primary key autoincrement,path text,cover text,text text,video_width integer,video_height integer,poster float,user_id long,original integer,create_date datetime,extra text)");
            }
        } catch (SQLException e) {
        }

    }

    /**
     * Columns fill the PublishMeta directly, and the create date and the extra JSON are parsed in
     * separate try blocks, so a failure in one keeps what the other already set.
     */
    private Pair<PublishMeta, SynthModel> parseItem(Cursor cursor) {
        long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
        PublishMeta record = new PublishMeta();
        record.setFilePath(cursor.getString(cursor.getColumnIndex("path")));
        record.setThumb(cursor.getString(cursor.getColumnIndex("cover")));
        record.setPoster(cursor.getFloat(cursor.getColumnIndex("poster")));
        record.setText(cursor.getString(cursor.getColumnIndex("text")));
        record.setVideoWidth(cursor.getInt(cursor.getColumnIndex("video_width")));
        record.setVideoHeight(cursor.getInt(cursor.getColumnIndex("video_height")));
        record.setOriginal(cursor.getInt(cursor.getColumnIndex("original")));
        record.setUserId(userId);

        try {
            // Uses the lenient Date(String) parser; if parsing fails, createTime keeps its
            // default.
            Date createDate = new Date(cursor.getString(cursor.getColumnIndex("create_date")));
            record.setCreateTime(createDate.getTime());
        } catch (Exception e) {
        }

        SynthModel model = null;

        // A JSONException here stops reading the remaining keys and leaves the SynthModel null,
        // but meta fields set before it stay in place.
        try {
            JSONObject extra = new JSONObject(cursor.getString(cursor.getColumnIndex("extra")));
            long activityId = extra.optLong("activity_id", 0L);
            record.setActivityId(activityId);
            if (extra.has("hashtag_model")) {
                HashTag hashTag = JSON.parseObject(extra.optString("hashtag_model"), HashTag.class);
                record.setHashTag(hashTag);
            }

            JSONArray array;
            int i;
            if (extra.has("music_model")) {
                MusicModel mm = JSON.parseObject(extra.optString("music_model"), MusicModel.class);
                record.setMusicModel(mm);
            }

            if (extra.has("speffect_names")) {
                String effectNames = extra.optString("speffect_names");
                record.setEffectIds(effectNames);
            }

            // These three keys are read with opt defaults, so absent keys give false, an empty
            // string and false.
            record.setFromDraft(extra.optBoolean("is_from_draft"));
            record.setDescription(extra.optString("description"));
            record.setNewDraft(extra.optBoolean("is_new_draft"));
            if (extra.has("partition")) {
                List<MaterialModel> materialList = JSON.parseArray(extra.optString("partition"), MaterialModel.class);
                record.setMaterialList(materialList);
            }

            if (extra.has("video_id")) {
                record.setVideoId(extra.optString("video_id"));
            }

            // The stored string is a JSON array, so "[3,7]" becomes the int array {3, 7}.
            if (extra.has("speffect_ids")) {
                String effectIds = extra.optString("speffect_ids");
                array = new JSONArray(effectIds);
                int[] ids = new int[array.length()];

                for (i = 0; i < array.length(); ++i) {
                    ids[i] = (Integer) array.get(i);
                }

                record.setmEffectArrl(ids);
            }

            // The SynthModel is built last from the whole extra object, using the width and height
            // already read from the columns.
            model = PublishLogUtils.getModelFromJson(extra, record.getVideoWidth(), record.getVideoHeight());
        } catch (JSONException e) {
        }

        Pair<PublishMeta, SynthModel> pair = new Pair(record, model);
        return pair;
    }

    /**
     * Runs in the background: it takes the extra JSON of the first row matching the path, sets
     * video_id in it and writes it back to every row with that path. No match means no write, and
     * any exception is swallowed.
     */
    public void updateUploadItem(final String path, final String videoId) {
        TaskManager.inst().commit(() -> {
            if (path != null && ensureDBIsOpened(mOpenHelper)) {
                try {
                    SQLiteDatabase db = mOpenHelper.getWritableDatabase();
                    Cursor cursor = db.query("upload_failed", new String[]{"extra"}, "path=?", new String[]{path}, null, null, null, null);
                    JSONObject jsonObject = null;
                    if (cursor != null && cursor.moveToNext()) {
                        jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex("extra")));
                    }

                    if (cursor != null) {
                        cursor.close();
                    }

                    if (jsonObject != null) {
                        jsonObject.put("video_id", videoId);
                        ContentValues values = new ContentValues();
                        values.put("extra", jsonObject.toString());
                        db.update("upload_failed", values, "path=?", new String[]{path});
                    }

                    close(db);
                } catch (Exception e) {
                }
            }

            return null;
        });
    }

    /**
     * Opens live_upload_recover.db at schema version 1, so onUpgrade runs only after a higher
     * version is passed to the super constructor.
     */
    class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "live_upload_recover.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL("create table if not exists upload_failed (id integer primary key autoincrement,path text,cover text,text text,video_width integer,video_height integer,poster float,user_id long,original integer,create_date datetime,extra text)");
            } catch (Exception e) {
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int version, int newVersion) {
            // Steps through one version at a time so each case migrates from its own version to
            // the next; a failing ALTER, such as one adding a column that already exists, is
            // ignored.
            for (; version < newVersion; ++version) {
                switch (version) {
                    case 1:
                        // Version 1 tables lack the extra column
                        try {
                            db.execSQL("ALTER TABLE upload_failed ADD extra text");
                        } catch (Exception e) {
                        }
                    default:
                }
            }

        }

        /**
         * The empty override stops SQLiteOpenHelper from throwing when the file's version is newer
         * than 1 and leaves the existing schema as it is.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
