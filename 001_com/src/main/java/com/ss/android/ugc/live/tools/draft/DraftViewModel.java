/*
 * Every public operation hands a DbWork lambda to runOnIo. runOnIo opens a new helper and a
 * writable database on the io scheduler, runs the lambda, closes the database and posts SUCCESS or
 * FAILED to that operation's LiveData. Draft extras are stored as blobs from
 * SerializableUtil.objectToBytes and read back with bytesToObject, so the stored classes and that
 * utility must stay compatible. Each call is an independent subscription, so two calls made in a
 * row are not ordered against each other.
 */
package com.ss.android.ugc.live.tools.draft;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ss.android.ugc.live.shortvideo.draft.NewDraftDbHelper;
import com.ss.android.ugc.live.shortvideo.draft.SerializableUtil;
import com.ss.android.ugc.live.shortvideo.model.DraftDynamicExtra;
import com.ss.android.ugc.live.shortvideo.model.DraftKeepExtra;
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The current user's drafts in new_table_video_draft. Each operation runs on the io scheduler and
 * posts its outcome to a LiveData: 0 when it worked, FAILED otherwise; queryAllDrafts also posts the
 * drafts, newest first.
 */
public class DraftViewModel extends ViewModel {
    /**
     * These are the only two values runOnIo ever posts to the four status LiveData.
     */
    public static final int SUCCESS = 0;
    public static final int FAILED = -100;

    private static final String TABLE = "new_table_video_draft";

    /**
     * Public and also returned by getDraftInsert; both give the same instance.
     */
    public final MutableLiveData<Integer> draftInsert = new MutableLiveData<>();
    private final MutableLiveData<Integer> draftUpdate = new MutableLiveData<>();
    private final MutableLiveData<Integer> draftDelete = new MutableLiveData<>();
    private final MutableLiveData<Integer> draftQuery = new MutableLiveData<>();
    /**
     * Filled only by queryAllDrafts, which posts the list before its status.
     */
    private final MutableLiveData<List<NewDraftModel>> draftDatas = new MutableLiveData<>();

    public MutableLiveData<Integer> getDraftInsert() {
        return draftInsert;
    }

    public MutableLiveData<Integer> getDraftUpdate() {
        return draftUpdate;
    }

    public MutableLiveData<Integer> getDraftDelete() {
        return draftDelete;
    }

    public MutableLiveData<Integer> getDraftQuery() {
        return draftQuery;
    }

    public MutableLiveData<List<NewDraftModel>> getDraftDatas() {
        return draftDatas;
    }

    /**
     * The returned boolean becomes SUCCESS or FAILED; an exception thrown from run is posted as
     * FAILED as well.
     */
    private interface DbWork {
        boolean run(SQLiteDatabase db);
    }

    /**
     * postValue is needed because the result arrives on an io thread. If several posts land before
     * the main thread runs, observers see only the last one.
     */
    private static void runOnIo(final DbWork work, final MutableLiveData<Integer> result) {
        Single.fromCallable(() -> {
            NewDraftDbHelper helper = new NewDraftDbHelper(EnvUtils.context());
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                return work.run(db);
            } finally {
                // Closed in finally, so a job that throws does not leave the database open; the
                // exception still reaches the error consumer.
                db.close();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(ok -> result.postValue(ok ? SUCCESS : FAILED), error -> result.postValue(FAILED));
    }

    /**
     * Saves a new draft of the current user under draftId, created at createTime (ms, as text).
     */
    public void insertDraftItem(final NewDraftModel model, final String draftId, final String createTime) {
        runOnIo(db -> {
            DraftDynamicExtra dynamicExtra = model.getDraftDynamicExtra();
            DraftKeepExtra keepExtra = model.getDraftKeepExtra();
            ContentValues values = new ContentValues();
            // The owner is read when the job runs on the io thread, not when insertDraftItem is
            // called.
            values.put("user_id", EnvUtils.liveStreamService().getCurUserId());
            values.put("draft_id", draftId);
            // A null extra gives a null cover path or a zero width and height instead of an
            // exception.
            values.put("cover_path", dynamicExtra == null ? null : dynamicExtra.getFinalCoverPath());
            values.put("video_width", keepExtra == null ? 0 : keepExtra.getVideoWidth());
            values.put("video_height", keepExtra == null ? 0 : keepExtra.getVideoHeight());
            values.put("common_draft_model", SerializableUtil.objectToBytes(dynamicExtra));
            values.put("draft_keep_extra", SerializableUtil.objectToBytes(keepExtra));
            values.put("create_date", createTime);
            // SQLiteDatabase.insert returns -1 on error and the new row id otherwise.
            return db.insert(TABLE, null, values) != -1;
        }, draftInsert);
    }

    /**
     * Replaces the editable part of the draft draftId.
     */
    public void updateDraft(final String draftId, final DraftDynamicExtra dynamicExtra) {
        runOnIo(db -> {
            ContentValues values = new ContentValues();
            values.put("common_draft_model", SerializableUtil.objectToBytes(dynamicExtra));
            values.put("cover_path", dynamicExtra == null ? null : dynamicExtra.getFinalCoverPath());
            // Matches on draft_id alone, whatever the user. If no row matches, FAILED is posted.
            return db.update(TABLE, values, "draft_id = ?", new String[]{draftId}) > 0;
        }, draftUpdate);
    }

    /**
     * Removes the draft draftId and its files under workRoot.
     */
    public void deleteDraft(final String draftId, final String workRoot) {
        runOnIo(db -> {
            // The row is deleted before the files. The directory is removed even when no row
            // matched, and the status reflects only the row count.
            int rows = db.delete(TABLE, "draft_id = ?", new String[]{draftId});
            if (workRoot != null) {
                ToolFileUtil.deleteDirectory(workRoot);
            }
            return rows > 0;
        }, draftDelete);
    }

    /**
     * Reads all drafts of the current user, newest first. Rows whose models cannot be read are left
     * out.
     */
    public void queryAllDrafts() {
        runOnIo(db -> {
            List<NewDraftModel> drafts = new ArrayList<>();
            // try-with-resources closes the cursor before runOnIo closes the database. The user id
            // is passed as text, and "id DESC" puts the most recently inserted row first.
            try (Cursor cursor = db.query(TABLE, null, "user_id = ?",
                    new String[]{String.valueOf(EnvUtils.liveStreamService().getCurUserId())}, null, null, "id DESC")) {
                while (cursor.moveToNext()) {
                    // Both blobs are read before the check. A row whose dynamic extra is not a
                    // DraftDynamicExtra is skipped, while an unreadable keep extra only leaves
                    // that field unset.
                    Object dynamicExtra = SerializableUtil.bytesToObject(cursor.getBlob(cursor.getColumnIndex("common_draft_model")));
                    Object keepExtra = SerializableUtil.bytesToObject(cursor.getBlob(cursor.getColumnIndex("draft_keep_extra")));
                    if (!(dynamicExtra instanceof DraftDynamicExtra)) {
                        continue;
                    }
                    NewDraftModel model = new NewDraftModel();
                    // Every model built from this table gets the flag set to true.
                    model.setNewDraft(true);
                    model.setDraftId(cursor.getString(cursor.getColumnIndex("draft_id")));
                    model.setCreateTime(cursor.getString(cursor.getColumnIndex("create_date")));
                    model.setDraftDynamicExtra((DraftDynamicExtra) dynamicExtra);
                    if (keepExtra instanceof DraftKeepExtra) {
                        model.setDraftKeepExtra((DraftKeepExtra) keepExtra);
                    }
                    drafts.add(model);
                }
            }
            // Posted ahead of the SUCCESS status, and an empty list when no rows match. An
            // exception while reading posts FAILED and no list.
            draftDatas.postValue(drafts);
            return true;
        }, draftQuery);
    }
}
