/*
 * Stores, reads, counts and deletes short-video drafts in an SQLite table, and turns each draft's
 * edit model to and from Java-serialized bytes kept in a blob column. One shared instance, reached
 * through inst, owns the DraftDBHelper. Each operation opens its own database through
 * getWritableDatabase and closes it again through close. Adding, listing and deleting are handed
 * to TaskManager as Callables tagged with a message code, while getFirstItem and getDraftCount run
 * on the calling thread. Rows are read back through wrapDraftItem, which keeps only the current
 * user's rows and deletes drafts whose cover or input file is gone.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.f;
import com.bytedance.common.utility.io.IOUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;
import com.ss.android.ugc.live.basemodule.util.DraftDBHelper;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method first calls PatchProxy.isSupport with its arguments and changeQuickRedirect; when
 * that returns true, PatchProxy.accessDispatch produces the result and the normal body below it
 * does not run.
 */
public class DraftDBManager implements f.a_2 {
    /**
     * Static and public, and passed to every PatchProxy call in this class; each anonymous
     * Callable below has a field of its own with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = DraftDBManager.class.getSimpleName();
    /**
     * Volatile so that the unsynchronized first null check in inst sees a fully built instance
     * once another thread has published it.
     */
    private static volatile DraftDBManager mInstance;
    public static final int MSG_QUERY = 17;
    public static final int MSG_ADD = 34;
    private DraftDBHelper mDraftDbHelper;
    /**
     * Built around this instance and passed as the handler when wrapDraftItem removes a damaged
     * draft, so that delete is committed with this manager's own f.
     */
    private f mHandler;

    private DraftDBManager(Context context) {
        this.mDraftDbHelper = new DraftDBHelper(context);
        this.mHandler = new f(this);
    }

    /**
     * Double-checked locking: only the first call creates the manager, so only that caller's
     * Context reaches the DraftDBHelper, and later Context arguments are ignored.
     */
    public static DraftDBManager inst(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16879, new Class[]{Context.class}, DraftDBManager.class)) {
            return (DraftDBManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16879, new Class[]{Context.class}, DraftDBManager.class);
        } else {
            if (mInstance == null) {
                synchronized (DraftDBManager.class) {
                    if (mInstance == null) {
                        mInstance = new DraftDBManager(context);
                    }
                }
            }
            return mInstance;
        }
    }

    /**
     * A null draftItem commits no task at all. Otherwise the Callable returns draftItem whether or
     * not the insert succeeded, or returns an Exception object when no database could be opened;
     * that value goes with the MSG_ADD code and the given handler.
     */
    public void addOneDraftItem(final DraftItem draftItem, f handler) {
        if (PatchProxy.isSupport(new Object[]{draftItem, handler}, this, changeQuickRedirect, false, 16880, new Class[]{DraftItem.class, f.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{draftItem, handler}, this, changeQuickRedirect, false, 16880, new Class[]{DraftItem.class, f.class}, Void.TYPE);
        } else if (draftItem != null) {
            TaskManager.inst().commit(handler, new Callable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16893, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16893, new Class[0], Object.class);
                    } else {
                        // getWritableDatabase returns null rather than throwing, so this null test
                        // is the only sign that the database could not be opened.
                        SQLiteDatabase db = DraftDBManager.this.getWritableDatabase();
                        if (db == null) {
                            return new Exception("db cannot open");
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("user_id", Long.valueOf(draftItem.getmUserId()));
                            values.put("cover_path", draftItem.getmCoverPath());
                            values.put("cover_pos", Integer.valueOf(draftItem.getmCoverPos()));
                            values.put("text", draftItem.getmTitle());
                            values.put("video_path", draftItem.getmVideoPath());
                            values.put("video_width", Integer.valueOf(draftItem.getmVideoWidth()));
                            values.put("video_height", Integer.valueOf(draftItem.getmVideoHeight()));
                            values.put("activity_id", Long.valueOf(draftItem.getmActivityId()));
                            values.put("action_id", Long.valueOf(draftItem.getmActionId()));
                            values.put("source", Integer.valueOf(draftItem.getmSource()));
                            values.put("action_id", Long.valueOf(draftItem.getmActionId()));
                            // The creation time is stored as the decimal text of the current epoch
                            // milliseconds, and wrapDraftItem reads it back as a String into
                            // setmCreateTime.
                            values.put("create_date", String.valueOf(System.currentTimeMillis()));
                            values.put("extra", draftItem.getExtraString());

                            // If serialization of the edit model throws, bytes stays null, a
                            // failure is reported to the monitor, and the row is still inserted
                            // with a null synth_model; wrapDraftItem later loads such a row
                            // without a model.
                            byte[] bytes = null;
                            try {
                                bytes = DraftDBManager.objectToBytes(draftItem.getmSynthModel());
                            } catch (Exception e) {
                                JSONObject parma = new JSONObject();
                                try {
                                    parma.put("error_desc", "序列化失败");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_draft_create_fail_rate", 1, parma);
                            }
                            values.put("synth_model", bytes);
                            // SQLiteDatabase.insert returns the new row id, or -1 on failure,
                            // instead of throwing; that is why the next line compares against -1L.
                            long ret = db.insert("table_video_draft", null, values);
                            if (ret == -1L) {
                                Logger.e(DraftDBManager.TAG, "insert 数据库 失败");
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("error_desc", "insert 数据库 失败");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_draft_create_fail_rate", 1, object);
                            }
                            values.clear();
                            // The database is closed after every insert, so each task opens its
                            // own connection rather than keeping one.
                            DraftDBManager.this.close(db);
                            return draftItem;
                        }
                    }
                }
            }, MSG_ADD);
        }
    }

    /**
     * Does nothing for null or already-closed databases, so callers can pass the result of
     * getWritableDatabase without checking it first.
     */
    private void close(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, 16881, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, 16881, new Class[]{SQLiteDatabase.class}, Void.TYPE);
        } else if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Runs queryDraftItems inside a Callable committed with MSG_QUERY; the task's result is that
     * list, or whatever the query throws.
     */
    public void getAllDraftItems(f handler) {
        if (PatchProxy.isSupport(new Object[]{handler}, this, changeQuickRedirect, false, 16882, new Class[]{f.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{handler}, this, changeQuickRedirect, false, 16882, new Class[]{f.class}, Void.TYPE);
        } else {
            TaskManager.inst().commit(handler, new Callable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() throws Exception {
                    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16894, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16894, new Class[0], Object.class) : DraftDBManager.this.queryDraftItems();
                }
            }, MSG_QUERY);
        }
    }

    /**
     * Returns an empty list, not null, when the database cannot be opened, the cursor is null or
     * no row qualifies. Rows come newest first, and rows that wrapDraftItem rejects are skipped.
     */
    public List<DraftItem> queryDraftItems() throws JSONException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16883, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16883, new Class[0], List.class);
        } else {
            SQLiteDatabase db = this.getWritableDatabase();
            List<DraftItem> draftItems = new ArrayList();
            if (db != null) {
                // The current user id is concatenated into the SQL, and ORDER BY id DESC puts the
                // most recently inserted draft first.
                String query = "SELECT * FROM table_video_draft WHERE user_id = " + ShortVideoContext.inst().getIUserInfo().getCurUserId() + " ORDER BY id DESC";
                Cursor cursor = db.rawQuery(query, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        DraftItem item = this.wrapDraftItem(cursor);
                        if (item != null) {
                            // Reports a success value of 0 to the load-failure rate once for each
                            // draft that loaded, so the rate counts both good and damaged loads.
                            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_draft_load_fail_rate", 0, null);
                            draftItems.add(item);
                        }
                    }
                    cursor.close();
                }
                this.close(db);
            }
            return draftItems;
        }
    }

    /**
     * Returns the newest draft of the current user that passes wrapDraftItem, or null. Because
     * wrapDraftItem deletes damaged drafts as it meets them, this call can remove several bad rows
     * before it finds a usable one.
     */
    public synchronized DraftItem getFirstItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16884, new Class[0], DraftItem.class)) {
            return (DraftItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16884, new Class[0], DraftItem.class);
        } else {
            DraftItem item = null;
            String query = "SELECT * FROM table_video_draft WHERE user_id = " + ShortVideoContext.inst().getIUserInfo().getCurUserId() + " ORDER BY id DESC";
            SQLiteDatabase db = this.getWritableDatabase();
            if (db == null) {
                return null;
            } else {
                Cursor cursor = null;

                try {
                    cursor = db.rawQuery(query, null);
                    if (cursor == null) {
                        return null;
                    }

                    // A JSONException from one row is printed and the loop moves to the next row;
                    // the first non-null item stops the scan. For example, if the newest row's
                    // cover is missing and the second row is intact, the first gives null and the
                    // second is returned.
                    while (cursor.moveToNext()) {
                        try {
                            item = this.wrapDraftItem(cursor);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (item != null) {
                            break;
                        }
                    }

                    cursor.close();
                    return item;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    this.close(db);
                }

                return item;
            }
        }
    }

    /**
     * Returns null when the helper throws, for example when the database file cannot be opened;
     * the exception is only printed.
     */
    private SQLiteDatabase getWritableDatabase() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16885, new Class[0], SQLiteDatabase.class)) {
            return (SQLiteDatabase) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16885, new Class[0], SQLiteDatabase.class);
        } else {
            SQLiteDatabase db = null;

            try {
                db = this.mDraftDbHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return db;
        }
    }

    /**
     * Returns 0 both when the current user has no drafts and when the database cannot be opened or
     * the query throws, so callers cannot tell these cases apart.
     */
    public synchronized int getDraftCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16886, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16886, new Class[0], Integer.TYPE);
        } else {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db == null) {
                return 0;
            } else {
                int count = 0;

                try {
                    // count(*) always yields exactly one row, so moveToFirst followed by getInt(0)
                    // reads the total. Unlike queryDraftItems, rows with missing files are counted
                    // here, because nothing passes through wrapDraftItem.
                    Cursor cursor = db.rawQuery("select count(*) from table_video_draft where user_id = " + ShortVideoContext.inst().getIUserInfo().getCurUserId(), null);
                    cursor.moveToFirst();
                    count = cursor.getInt(0);
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    this.close(db);
                }

                return count;
            }
        }
    }

    /**
     * Builds one DraftItem from the cursor's current row. It returns null for rows of another user
     * and for drafts whose files are missing, and deletes the latter. Only the JSONException from
     * params.put escapes to the caller.
     */
    private DraftItem wrapDraftItem(Cursor cursor) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{cursor}, this, changeQuickRedirect, false, 16887, new Class[]{Cursor.class}, DraftItem.class)) {
            return (DraftItem) PatchProxy.accessDispatch(new Object[]{cursor}, this, changeQuickRedirect, false, 16887, new Class[]{Cursor.class}, DraftItem.class);
        } else {
            DraftItem item = null;
            // The user id is checked again even though the callers' SQL already filters on it; for
            // a row of another user no item is built and null is returned.
            if (cursor.getLong(cursor.getColumnIndex("user_id")) == ShortVideoContext.inst().getIUserInfo().getCurUserId()) {
                item = new DraftItem();
                String coverPath = cursor.getString(cursor.getColumnIndex("cover_path"));
                byte[] bytes = cursor.getBlob(cursor.getColumnIndex("synth_model"));
                JSONObject params = new JSONObject();
                SynthModel synthModel = null;

                try {
                    // bytesToObject returns an Object, so bytes written from the basemodule
                    // SynthModel class still deserialize, and it is this cast that throws
                    // ClassCastException and sends control to the fallback below. A null blob
                    // throws from the stream constructor and takes the same path.
                    synthModel = (SynthModel) bytesToObject(bytes);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    com.ss.android.ugc.live.basemodule.model.SynthModel oldSynthModel = null;

                    try {
                        // The fallback reads the same bytes as the basemodule SynthModel and
                        // copies them field by field into this package's SynthModel. If this also
                        // fails, synthModel stays null and the item is built with no model.
                        oldSynthModel = (com.ss.android.ugc.live.basemodule.model.SynthModel) bytesToObject(bytes);
                        synthModel = this.transformToOldModel(oldSynthModel);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    // The failure is logged and reported even when the fallback recovered a model,
                    // so the load-failure rate counts every row whose first read failed.
                    Logger.e(TAG, "序列化异常: " + e1.toString());
                    params.put("error_desc", "序列化异常");
                    ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_draft_load_fail_rate", 1, params);
                }

                String videoPath = cursor.getString(cursor.getColumnIndex("video_path"));
                // The file checks run only when a model was recovered; a row whose model could not
                // be read skips them and is returned with its paths unchecked.
                if (synthModel != null) {
                    item.setmSynthModel(synthModel);
                    // The description depends on which file is gone: cover missing with input
                    // present gives one text, input missing with cover present gives a second, and
                    // both missing gives a third. For example, a deleted cover with an intact
                    // input file takes the first branch.
                    if (!IOUtils.exists(coverPath) || !IOUtils.exists(synthModel.getInputFile())) {
                        if (!IOUtils.exists(coverPath) && IOUtils.exists(synthModel.getInputFile())) {
                            params.put("error_desc", "封面文件损坏");
                        } else if (!IOUtils.exists(synthModel.getInputFile()) && IOUtils.exists(coverPath)) {
                            params.put("error_desc", "视频文件损坏");
                        } else {
                            params.put("error_desc", "草稿文件损坏");
                        }

                        // The row is removed by video path as an asynchronous task committed with
                        // mHandler, while the cover and input files are deleted right away on this
                        // thread; null is returned so that callers skip the draft.
                        this.deleteOneDraft(videoPath, this.mHandler);
                        IOUtils.deleteFile(coverPath);
                        IOUtils.deleteFile(synthModel.getInputFile());
                        ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_draft_load_fail_rate", 1, params);
                        return null;
                    }
                }

                // These columns are copied for every accepted row, whether or not a model was
                // recovered.
                item.setmVideoPath(videoPath);
                item.setmCoverPath(coverPath);
                item.setmUserId(cursor.getLong(cursor.getColumnIndex("user_id")));
                item.setmCoverPos(cursor.getInt(cursor.getColumnIndex("cover_pos")));
                item.setmTitle(cursor.getString(cursor.getColumnIndex("text")));
                item.setmVideoWidth(cursor.getInt(cursor.getColumnIndex("video_width")));
                item.setmVideoHeight(cursor.getInt(cursor.getColumnIndex("video_height")));
                item.setmActivityId(cursor.getLong(cursor.getColumnIndex("activity_id")));
                item.setmActionId(cursor.getLong(cursor.getColumnIndex("action_id")));
                item.setmSource(cursor.getInt(cursor.getColumnIndex("source")));
                item.setmCreateTime(cursor.getString(cursor.getColumnIndex("create_date")));
                item.setExtraString(cursor.getString(cursor.getColumnIndex("extra")));
            }

            return item;
        }
    }

    /**
     * Converts the basemodule SynthModel into this package's SynthModel by copying public fields
     * and getter values one at a time. A field added to either class is not carried over unless it
     * is added here too.
     */
    private SynthModel transformToOldModel(com.ss.android.ugc.live.basemodule.model.SynthModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 16888, new Class[]{com.ss.android.ugc.live.basemodule.model.SynthModel.class}, SynthModel.class)) {
            return (SynthModel) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 16888, new Class[]{com.ss.android.ugc.live.basemodule.model.SynthModel.class}, SynthModel.class);
        } else {
            SynthModel synthModel = new SynthModel();
            synthModel.mDir = model.mDir;
            synthModel.mInputFile = model.mInputFile;
            synthModel.mReverseFile = model.mReverseFile;
            synthModel.mInputAudioFile = model.mInputAudioFile;
            synthModel.mIsMusic = model.mIsMusic;
            synthModel.mOutputFile = model.mOutputFile;
            synthModel.mEffect = model.mEffect;
            synthModel.mEffectInput = model.mEffectInput;
            synthModel.mFilterType = model.mFilterType;
            synthModel.mFilterPath = model.mFilterPath;
            synthModel.mBeautyFace = model.mBeautyFace;
            synthModel.mFaceFile = model.mFaceFile;
            synthModel.mWidth = model.mWidth;
            synthModel.mHeifght = model.mHeifght;
            synthModel.mDrawPath = model.mDrawPath;
            synthModel.mActionId = model.mActionId;
            synthModel.mUseFilter = model.mUseFilter;
            synthModel.mFacePath = model.mFacePath;
            synthModel.mStickerPath = model.mStickerPath;
            synthModel.mOveralFilterFile = model.mOveralFilterFile;
            synthModel.mFaceProfile = model.mFaceProfile;
            synthModel.mHotSoonFilterFile = model.mHotSoonFilterFile;
            synthModel.mIsHotSoonFilter = model.mIsHotSoonFilter;
            synthModel.mFilterType = model.mFilterType;
            // The sticker id is not copied from the source model; it is always set to 0.
            synthModel.setStickerId(0);
            synthModel.setMusicId(model.getMusicId());
            synthModel.setMusicTypeUmengVal(model.getMusicTypeUmengVal());
            synthModel.setMusicVolume(model.getMusicVolume());
            synthModel.setVideoVolume(model.getVideoVolume());
            synthModel.setSelectedCover(model.isSelectedCover());
            synthModel.setTitle(model.getTitle());
            synthModel.setAuthor(model.getAuthor());
            synthModel.setAlbum(model.getAlbum());
            synthModel.setChooseCover(model.isChooseCover());
            synthModel.mVideoLength = model.mVideoLength;
            synthModel.setVideoBeforeSynthFeature(model.getVideoBeforeSynthFeature());
            return synthModel;
        }
    }

    /**
     * A null or empty path commits nothing. Otherwise every row whose video_path equals the
     * argument is deleted, and the Callable returns the path, or an Exception object if the
     * database would not open, under message code 51.
     */
    public void deleteOneDraft(final String videoPath, f handler) {
        if (PatchProxy.isSupport(new Object[]{videoPath, handler}, this, changeQuickRedirect, false, 16889, new Class[]{String.class, f.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoPath, handler}, this, changeQuickRedirect, false, 16889, new Class[]{String.class, f.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(videoPath)) {
            TaskManager.inst().commit(handler, new Callable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16895, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16895, new Class[0], Object.class);
                    } else {
                        SQLiteDatabase db = DraftDBManager.this.getWritableDatabase();
                        if (db == null) {
                            return new Exception("db open error");
                        } else {
                            // Binding the path through the selection-argument array keeps special
                            // characters in it from changing the WHERE clause.
                            db.delete("table_video_draft", "video_path=?", new String[]{videoPath});
                            DraftDBManager.this.close(db);
                            return videoPath;
                        }
                    }
                }
            }, 51);
        }
    }

    /**
     * Writes the object with standard Java serialization and returns the bytes. Exceptions such as
     * NotSerializableException propagate to the caller, and the finally block closes both streams
     * in every case.
     */
    public static byte[] objectToBytes(Serializable serializable) throws IOException {
        if (PatchProxy.isSupport(new Object[]{serializable}, null, changeQuickRedirect, true, 16890, new Class[]{Serializable.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{serializable}, null, changeQuickRedirect, true, 16890, new Class[]{Serializable.class}, byte[].class);
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream os = null;

            byte[] result;
            try {
                os = new ObjectOutputStream(out);
                os.writeObject(serializable);
                os.flush();
                result = out.toByteArray();
            } finally {
                if (os != null) {
                    os.close();
                }

                if (out != null) {
                    out.close();
                }

            }

            return result;
        }
    }

    /**
     * Reverses objectToBytes. The stored class must still be loadable, or readObject throws; an
     * unexpected type is not detected here, only when the caller casts the result.
     */
    public static Object bytesToObject(byte[] bytes) throws Exception {
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, 16891, new Class[]{byte[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true, 16891, new Class[]{byte[].class}, Object.class);
        } else {
            ByteArrayInputStream in = null;
            ObjectInputStream is = null;

            Object result;
            try {
                in = new ByteArrayInputStream(bytes);
                is = new ObjectInputStream(in);
                // Fails with an exception on a null array, on truncated bytes or when the class is
                // unknown. wrapDraftItem relies on these exceptions to choose its fallback path.
                result = is.readObject();
            } finally {
                if (in != null) {
                    in.close();
                }

                if (is != null) {
                    is.close();
                }

            }

            return result;
        }
    }

    /**
     * Implements the f.a_2 callback. Only message code 51, the code used by deleteOneDraft, is
     * acted on, and that case only logs that a damaged draft was deleted; other codes are ignored.
     */
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 16892, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 16892, new Class[]{Message.class}, Void.TYPE);
        } else {
            switch (msg.what) {
                case 51:
                    Logger.e(TAG, "成功删除损坏草稿");
            }

        }
    }
}
