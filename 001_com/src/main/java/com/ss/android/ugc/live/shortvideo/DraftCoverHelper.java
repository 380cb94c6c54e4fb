/*
 * Reads and maintains video drafts kept in two SQLite databases: a new table through
 * NewDraftDbHelper and an old table through DraftDBHelper. It finds the latest draft cover across
 * both, counts drafts, sizes the draft folder on disk, hands leftover-draft deletion to the short
 * video client, and rewrites user ids in both tables when an account id is converted. Database
 * access mostly swallows exceptions and answers with null, 0 or -1. The uid rewrite runs both
 * table updates on the io scheduler, combines their results and reports through
 * UidClearStatusDispatcher, while a per-user preference flag and the startClear field keep it from
 * running again.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.UserIdConverter;
import com.ss.android.ugc.live.shortvideo.bridge.dispatcher.UidClearStatusDispatcher;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class DraftCoverHelper {
    /**
     * Lazily created shared instance: the context of the first inst call builds both database
     * helpers, and later contexts are ignored.
     */
    private static DraftCoverHelper sInstance;
    private DraftDBHelper mDraftDbHelper;
    private NewDraftDbHelper newDraftDbHelper;
    /**
     * True while a uid rewrite is running, so further updateUidInAllDrafts calls do nothing until
     * the error path or the success path clears it.
     */
    private boolean startClear;

    public DraftCoverHelper(Context context) {
        this.mDraftDbHelper = new DraftDBHelper(context);
        this.newDraftDbHelper = new NewDraftDbHelper(context);
    }

    public static DraftCoverHelper inst(Context context) {
        if (sInstance == null) {
            sInstance = new DraftCoverHelper(context);
        }

        return sInstance;
    }

    private void close(SQLiteDatabase db) {
        try {
            if (db == null) {
                return;
            }

            if (db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns null instead of throwing when the old draft database cannot be opened, so every
     * caller checks for null.
     */
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;

        try {
            db = this.mDraftDbHelper.getWritableDatabase();
        } catch (Exception e) {
        }

        return db;
    }

    /**
     * Same null-on-failure contract, for the new draft database.
     */
    public SQLiteDatabase getNewWritableDatabase() {
        SQLiteDatabase db = null;

        try {
            db = this.newDraftDbHelper.getWritableDatabase();
        } catch (Exception e) {
        }

        return db;
    }

    /**
     * Size of the "draft" folder inside the app-private "VideoEditRoot" directory, which getDir
     * creates if it does not exist yet.
     */
    public long getDraftCacheSize() {
        String dir = GlobalContext.getContext().getDir("VideoEditRoot", 0).getAbsolutePath();
        return StorageFileUtils.getDirSize(dir + "/" + "draft/");
    }

    public DraftCoverEntity getNewestDraftCover() {
        DraftCoverEntity cover = null;
        List<DraftCoverEntity> coverEntities = new ArrayList();

        DraftCoverEntity oldCover;
        try {
            // If either lookup throws, oldCover ends up null while a cover already read from the
            // new table is kept; for example, a failure in the old table still returns the new
            // table's draft.
            cover = this.getNewestDraftCoverFromNewTable();
            oldCover = this.getNewestDraftCoverFromOldTable();
        } catch (Exception e) {
            oldCover = null;
        }

        if (cover != null) {
            coverEntities.add(cover);
        }

        if (oldCover != null) {
            coverEntities.add(oldCover);
        }

        // With two candidates, CoverSorter decides which comes first and that one is returned; a
        // single candidate is returned as is, and with none the result is null.
        if (!CollectionUtils.isEmpty(coverEntities)) {
            if (coverEntities.size() == 1) {
                cover = (DraftCoverEntity)coverEntities.get(0);
            } else {
                Collections.sort(coverEntities, new CoverSorter());
                cover = (DraftCoverEntity)coverEntities.get(0);
            }
        }

        return cover;
    }

    public DraftCoverEntity getNewestDraftCoverFromNewTable() {
        DraftCoverEntity cover = null;
        // Reads only the current user's row with the highest id; the user id is placed into the
        // SQL as a number.
        String sql = "SELECT * FROM new_table_video_draft WHERE user_id = " + GraphProvider.combinationGraph().provideIUserCenter().currentUserId() + " ORDER BY id DESC LIMIT 1";
        SQLiteDatabase db = this.getNewWritableDatabase();
        if (db != null) {
            Cursor cursor = null;

            try {
                cursor = db.rawQuery(sql, null);
            } catch (Exception e) {
            }

            // A failed query leaves cursor null, and an empty result leaves cover null; both give
            // a null return.
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    long uid = cursor.getLong(cursor.getColumnIndex("user_id"));
                    // Checks the row's user id against the current user again; on a mismatch it
                    // returns null without building a cover.
                    if (uid != GraphProvider.combinationGraph().provideIUserCenter().currentUserId()) {
                        return cover;
                    }

                    // Copies the path, size and creation date into a DraftCoverEntity; the date
                    // stays the string stored in the table.
                    String coverPath = cursor.getString(cursor.getColumnIndex("cover_path"));
                    int videoWidth = cursor.getInt(cursor.getColumnIndex("video_width"));
                    int videoHeight = cursor.getInt(cursor.getColumnIndex("video_height"));
                    String createDate = cursor.getString(cursor.getColumnIndex("create_date"));
                    cover = new DraftCoverEntity();
                    cover.setCoverPath(coverPath);
                    cover.setVideoHeight(videoHeight);
                    cover.setVideoWidth(videoWidth);
                    cover.setCreateTime(createDate);
                }

                cursor.close();
            }
        }

        return cover;
    }

    /**
     * Same lookup against the old table, but rawQuery is not wrapped here, so an exception from it
     * reaches the caller; getNewestDraftCover catches it.
     */
    public DraftCoverEntity getNewestDraftCoverFromOldTable() {
        DraftCoverEntity cover = null;
        String sql = "SELECT * FROM table_video_draft WHERE user_id = " + GraphProvider.combinationGraph().provideIUserCenter().currentUserId() + " ORDER BY id DESC LIMIT 1";
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null) {
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    long uid = cursor.getLong(cursor.getColumnIndex("user_id"));
                    if (uid != GraphProvider.combinationGraph().provideIUserCenter().currentUserId()) {
                        return cover;
                    }

                    String coverPath = cursor.getString(cursor.getColumnIndex("cover_path"));
                    int videoWidth = cursor.getInt(cursor.getColumnIndex("video_width"));
                    int videoHeight = cursor.getInt(cursor.getColumnIndex("video_height"));
                    String createDate = cursor.getString(cursor.getColumnIndex("create_date"));
                    cover = new DraftCoverEntity();
                    cover.setCoverPath(coverPath);
                    cover.setVideoHeight(videoHeight);
                    cover.setVideoWidth(videoWidth);
                    cover.setCreateTime(createDate);
                }

                cursor.close();
            }
        }

        return cover;
    }

    /**
     * Hands the work to the short video client; nothing here touches the local tables.
     */
    public void deleteLeftDraft() {
        ((ShortVideoGraph)GraphProvider.graph()).shortVideoClient().deleteLeftDrafts();
    }

    /**
     * Allows a rewrite when the ENABLE_TRY_CLEAR_DRAFT setting is on, even after a finished
     * rewrite, or while this user's done flag is still false.
     */
    private boolean tryClearDraft(PreferenceItem<Boolean> uidClearProperty) {
        return CoreSettingKeys.ENABLE_TRY_CLEAR_DRAFT.getValue() || !uidClearProperty.getValue();
    }

    /**
     * Moves every new-table draft of oldUid to newUid and returns the number of changed rows: 0
     * when none matched, or -1 when the database is missing or the update throws. The database is
     * closed afterwards.
     */
    private int updateUidInNewDrafts(long oldUid, long newUid) {
        int ret = -1;
        SQLiteDatabase db = this.getNewWritableDatabase();
        if (db != null) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("user_id", newUid);
                // The old id is passed as a bound string argument, not concatenated into the where
                // clause.
                ret = db.update("new_table_video_draft", cv, "user_id = ?", new String[]{String.valueOf(oldUid)});
            } catch (Exception e) {
            }

            if (ret == -1) {
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("error_msg", "uid清洗失败");
                } catch (Exception e) {
                }
            }

            ALogWrapper.info("uidClear", "updateUidInNewDrafts---ret = " + ret);
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return ret;
    }

    /**
     * Same rewrite on the old table, with the same -1 error value and the same closing of the
     * database.
     */
    private int updateUidInOldDrafts(long oldUid, long newUid) {
        int ret = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("user_id", newUid);
                ret = db.update("table_video_draft", cv, "user_id = ?", new String[]{String.valueOf(oldUid)});
            } catch (Exception e) {
            }

            if (ret == -1) {
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("error_msg", "uid清洗失败");
                } catch (Exception e) {
                }
            }

            ALogWrapper.info("uidClear", "updateUidInOldDrafts---ret = " + ret);
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return ret;
    }

    /**
     * Counts the current user's rows in the named table, picking the database by fromNewTable, and
     * gives 0 on any error, including a missing database. table goes into the SQL as given, so it
     * must name a table in the chosen database. The method is synchronized on this instance, so
     * concurrent counts run one at a time.
     */
    public synchronized int getDraftCountByDB(boolean fromNewTable, String table) {
        int count = 0;
        SQLiteDatabase db;
        if (fromNewTable) {
            db = this.getNewWritableDatabase();
        } else {
            db = this.getWritableDatabase();
        }

        if (db != null) {
            try {
                String sql = "select count(*) from " + table + " where " + "user_id" + " = " + GraphProvider.combinationGraph().provideIUserCenter().currentUserId();
                Cursor cursor = db.rawQuery(sql, null);
                cursor.moveToFirst();
                // count(*) yields exactly one row, so column 0 of the first row is the count.
                count = cursor.getInt(0);
                cursor.close();
            } catch (Exception e) {
            }
        }

        return count;
    }

    public void updateUidInAllDrafts(long oldUid, long uid) {
        // The done flag is stored per target user because its key ends with uid; for example, uid
        // 42 uses "has_clear_uid_in_draft42".
        String uidClearKey = "has_clear_uid_in_draft" + uid;
        final PreferenceItem<Boolean> uidClearProperty = new PreferenceItem(uidClearKey, false);
        ALogWrapper.info("uidClear", "updateUidInAllDrafts---uidClearProperty value = " + uidClearProperty.getValue() + "; oldUserId = " + oldUid + "; userId = " + uid + "; startClear = " + this.startClear);
        // Proceeds only when UserIdConverter accepts the id pair, tryClearDraft allows it, and no
        // rewrite is already running.
        if (UserIdConverter.canConvert(oldUid, uid) && this.tryClearDraft(uidClearProperty) && !this.startClear) {
            this.startClear = true;
            // Listeners learn that a conversion is possible before the work starts; the error path
            // sets this back to false.
            UidClearStatusDispatcher.inst().setCanConvert(true);
            // zip waits for one result from each table update and yields true only when both
            // counts are 0 or more; for example, 3 and 0 give true, while 3 and -1 give false.
            Observable.zip(Observable.<Integer>create((e) -> {
                e.onNext(this.updateUidInNewDrafts(oldUid, uid));
                e.onComplete();
            }), Observable.<Integer>create((e) -> {
                e.onNext(this.updateUidInOldDrafts(oldUid, uid));
                e.onComplete();
            }), (i1, i2) -> {
                return i1 > -1 && i2 > -1;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((success) -> {
                if (success) {
                    // Status 1 is sent to listeners and the per-user flag is saved, so
                    // tryClearDraft blocks later runs unless the setting forces them.
                    UidClearStatusDispatcher.inst().setStatus(1);
                    UidClearStatusDispatcher.inst().dispatchUidClearStatus();
                    uidClearProperty.setValue(true);
                    this.startClear = false;
                    ALogWrapper.info("uidClear", "updateUidInAllDrafts---success");
                }

            }, (e) -> {
                // An error clears startClear so a later call can try again, while the per-user
                // flag stays false.
                UidClearStatusDispatcher.inst().setCanConvert(false);
                this.startClear = false;
                if (e != null) {
                    ALogWrapper.info("uidClear", "updateUidInAllDrafts---fail = " + e.toString());
                }

            });
        }
    }
}
