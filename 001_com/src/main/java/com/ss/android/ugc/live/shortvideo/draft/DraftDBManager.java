/*
 * Provides a process-wide singleton that reads, inserts, updates and deletes draft rows for the
 * current user through DraftDBHelper. Each row's SynthModel is stored as a Java-serialized blob
 * and read back in wrapDraftItem. When a referenced media file is missing, wrapDraftItem also
 * drops that draft's row and files. Methods taking a Handler wrap their work in a Callable and
 * commit it to TaskManager with that handler; the remaining methods run on the caller's thread.
 * Most operations open the writable database and close it when they finish.
 */
package com.ss.android.ugc.live.shortvideo.draft;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.io.IOUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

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

public class DraftDBManager implements WeakHandler.IHandler {
    /**
     * Built once in the constructor; every database handle goes through it via
     * getWritableDatabase.
     */
    private DraftDBHelper mDraftDbHelper;
    /**
     * Given as the handler for deletions started inside wrapDraftItem; handleMsg does nothing with
     * its messages.
     */
    private WeakHandler mHandler;
    /**
     * Volatile so the double-checked locking in inst sees a fully built instance.
     */
    private static volatile DraftDBManager mInstance;
    public final static String TAG = DraftDBManager.class.getSimpleName();

    private DraftDBManager(Context context) {
        mDraftDbHelper = new DraftDBHelper(context);
        mHandler = new WeakHandler(this);
    }

    /**
     * Double-checked locking: only the context from the first successful call is kept, and
     * contexts passed later are ignored.
     */
    public static DraftDBManager inst(Context context) {
        if (mInstance == null) {
            synchronized (DraftDBManager.class) {
                if (mInstance == null) {
                    mInstance = new DraftDBManager(context);
                }
            }
        }
        return mInstance;
    }

    //查询所有旧草稿数据记录
    //注意：这个需要从异步线程调用，因为会执行数据库操作
    public List<NewDraftModel> queryAllOldDrafts() throws JSONException {
        List<NewDraftModel> newDraftModelList = new ArrayList<>();
        List<DraftItem> drafts = queryDraftItems();
        if (CollectionUtils.isEmpty(drafts)) {
            return newDraftModelList;
        }
        for (DraftItem item : drafts) {
            NewDraftModel model = new NewDraftModel();
            model.setDraftItem(item);
            model.setNewDraft(false);
            model.setCreateTime(item.getCreateTime());
            newDraftModelList.add(model);
        }
        return newDraftModelList;
    }

    //更新一条feed草稿数据记录
    public void updateDraftItem(final DraftItem draftItem, Handler handler) {
        if (draftItem == null) {
            return;
        }
        Callable<Object> callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                SQLiteDatabase db = getWritableDatabase();
                // If the database can't open, the task hands back an Exception object as its
                // result instead of throwing.
                if (db == null) {
                    return new Exception("db cannot open");
                }

                ContentValues values = new ContentValues();
                values.put("user_id", draftItem.getUserId());
                values.put("cover_path", draftItem.getCoverPath());
                values.put("cover_pos", draftItem.getCoverPos());
                values.put("text", draftItem.getTitle());
                values.put("video_path", draftItem.getVideoPath());
                values.put("video_width", draftItem.getVideoWidth());
                values.put("video_height", draftItem.getVideoHeight());
                values.put("activity_id", draftItem.getActivityId());
                values.put("action_id", draftItem.getActionId());
                values.put("source", draftItem.getSource());
                values.put("action_id", draftItem.getActionId());
                values.put("extra", draftItem.getExtraString());

                // objectToBytes already turns write errors into null, so this catch mainly sees
                // stream-close failures. Either way model_bytes stays null and synth_model is
                // stored as SQL NULL.
                byte[] model_bytes = null;
                try {
                    model_bytes = objectToBytes(draftItem.getSynthModel());
                } catch (Exception e) {
                    JSONObject object = new JSONObject();
                    String error_desc = "序列化失败";
                    try {
                        object.put("error_desc", error_desc);
                    } catch (JSONException e1) {                    }
                    EnvUtils.monitorService()
                        .monitorStatusRate("hotsoon_draft_create_fail_rate", 1, object);
                }
                values.put("synth_model", model_bytes);
                db.update("table_video_draft", values, "id = ?",
                    new String[]{draftItem.getSynthModel().getKey()});
                values.clear();
                close(db);

                return null;
            }
        };
        // Commits the task to TaskManager with the caller's handler; on success the task's result
        // is null.
        TaskManager.inst().commit(handler, callable, 51);
    }

    //删除一条feed草稿数据记录
    //注意：需要异步线程调用
    public void deleteOneDraft(final String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                db.delete("table_video_draft", "video_path=?", new String[]{videoPath});
            }
        }
    }

    //删除一条feed草稿数据记录
    public void deleteOneDraft(final String videoPath, Handler handler) {
        if (!TextUtils.isEmpty(videoPath)) {
            Callable<Object> callable = new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    SQLiteDatabase db = getWritableDatabase();
                    if (db == null) {
                        return new Exception("db open error");
                    }

                    db.delete("table_video_draft", "video_path=?",
                        new String[]{videoPath});
                    close(db);

                    return videoPath;
                }
            };
            TaskManager.inst()
                .commit(handler, callable, 51);
        }
    }

    //添加一条feed草稿数据记录
    public void addOneDraftItem(final DraftItem draftItem, Handler handler) {
        if (draftItem == null) {
            return;
        }

        Callable<Object> callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                SQLiteDatabase db = getWritableDatabase();
                if (db == null) {
                    return new Exception("db cannot open");
                }

                ContentValues values = new ContentValues();
                values.put("user_id", draftItem.getUserId());
                values.put("cover_path", draftItem.getCoverPath());
                values.put("cover_pos", draftItem.getCoverPos());
                values.put("text", draftItem.getTitle());
                values.put("video_path", draftItem.getVideoPath());
                values.put("video_width", draftItem.getVideoWidth());
                values.put("video_height", draftItem.getVideoHeight());
                values.put("activity_id", draftItem.getActivityId());
                values.put("action_id", draftItem.getActionId());
                values.put("source", draftItem.getSource());
                values.put("action_id", draftItem.getActionId());
                values.put("create_date", String.valueOf(System.currentTimeMillis()));
                values.put("extra", draftItem.getExtraString());

                byte[] model_bytes = null;
                try {
                    model_bytes = objectToBytes(draftItem.getSynthModel());
                } catch (Exception e) {
                    JSONObject object = new JSONObject();
                    String error_desc = "序列化失败 :" + e.toString();
                    try {
                        object.put("error_desc", error_desc);
                    } catch (JSONException e1) {                    }
                    EnvUtils.monitorService()
                        .monitorStatusRate("hotsoon_draft_create_fail_rate", 1, object);
                }
                values.put("synth_model", model_bytes);
                // insert returns -1 on failure, which is reported with status 1. The task still
                // returns draftItem either way.
                long result = db.insert("table_video_draft", null, values);
                if (result == -1) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("error_desc", "insert 数据库 失败");
                    } catch (JSONException e1) {                    }
                    EnvUtils.monitorService()
                        .monitorStatusRate("hotsoon_draft_create_fail_rate", 1, object);
                }
                values.clear();
                close(db);

                return draftItem;
            }
        };
        TaskManager.inst().commit(handler, callable, 34);
    }

    //注意：不能在主线程里调用，因为会执行数据库操作
    public synchronized int getDraftCount() {
        int mCount = 0;
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                String sql =
                    "select count(*) from table_video_draft where user_id = "
                        + EnvUtils.liveStreamService().getCurUserId();
                cursor = db.rawQuery(sql, null);
                // count(*) always yields exactly one row, so moveToFirst needs no check.
                cursor.moveToFirst();
                mCount = cursor.getInt(0);
                cursor.close();
            } catch (Exception e) {            } finally {
                close(db);
            }
        }
        return mCount;
    }

    //注意：不能在主线程里调用，因为会执行数据库操作
    public synchronized DraftItem getFirstItem() {
        String sql = "SELECT * FROM table_video_draft" +
            " WHERE user_id = " + EnvUtils.liveStreamService().getCurUserId() + " ORDER BY id DESC";
        DraftItem item = null;
        SQLiteDatabase db = getWritableDatabase();

        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        DraftItem draft = null;
                        try {
                            // A JSONException only skips this row, and the loop moves on to the
                            // next older one.
                            draft = wrapDraftItem(cursor);
                        } catch (JSONException e) {                        }
                        if (draft != null) {
                            item = draft;
                            break;
                        }
                    }
                    cursor.close();
                }
            } catch (Exception e) {            } finally {
                close(db);
            }
        }
        return item;
    }

    //注意：不能在主线程里调用，因为会执行数据库操作
    public List<DraftItem> queryDraftItems() throws JSONException {
        SQLiteDatabase db = getWritableDatabase();
        List<DraftItem> items = new ArrayList<>();
        if (db != null) {
            Cursor cursor = db.rawQuery("SELECT * FROM table_video_draft" +
                " WHERE user_id = " + EnvUtils.liveStreamService().getCurUserId() + " ORDER BY id DESC", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DraftItem draft = wrapDraftItem(cursor);
                    if (draft != null) {
                        EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_load_fail_rate", 0, null);
                        items.add(draft);
                    }
                }

                cursor.close();
            }
            close(db);
        }
        return items;
    }

    /**
     * Builds a DraftItem from the cursor's current row. It returns null when the row belongs to
     * another user or when a media file the row depends on is gone.
     */
    private DraftItem wrapDraftItem(Cursor cursor) throws JSONException {
        DraftItem draft = null;
        // Checked again here as well as in the SQL; a row for another user gives null without any
        // file being touched.
        if (cursor.getLong(cursor.getColumnIndex("user_id")) != EnvUtils.liveStreamService().getCurUserId()) {
            return draft;
        }
        draft = new DraftItem();
        String coverPath = cursor.getString(cursor.getColumnIndex("cover_path"));
        byte[] synthModelBytes = cursor.getBlob(cursor.getColumnIndex("synth_model"));
        SynthModel synthModel = null;

        boolean allFileExists = true;

        JSONObject object = new JSONObject();

        // A null or undeserializable blob is reported, but the draft is still built. It then has
        // no SynthModel and skips the file checks below.
        try {
            synthModel = (SynthModel)bytesToObject(synthModelBytes);
        } catch (Exception e) {
            String error_desc = "序列化异常";
            object.put("error_desc", error_desc);
            EnvUtils.monitorService()
                .monitorStatusRate("hotsoon_draft_load_fail_rate", 1, object);
        }

        String videoPath = cursor.getString(cursor.getColumnIndex("video_path"));
        if (synthModel != null) {
            // id is read as text and becomes the key updateDraftItem matches on.
            synthModel.setKey(cursor.getString(cursor.getColumnIndex("id")));
            draft.setmSynthModel(synthModel);
            StringBuilder errorBuilder = new StringBuilder();

            if (!IOUtils.exists(coverPath)) {
                errorBuilder.append("封面文件损坏,");
                allFileExists = false;
            }
            if (!IOUtils.exists(synthModel.getInputFile())) {
                errorBuilder.append("视频文件损坏,");
                allFileExists = false;
            }

            // For karaoke drafts a missing input audio file is a failure only when
            // getKarapkMixAudioModel() is null. Example: karaoke, audio missing, mix model
            // present, so allFileExists stays true.
            if (synthModel.isFromKaraok() && !IOUtils.exists(synthModel.getInputAudioFile())) {
                if (synthModel.getKarapkMixAudioModel() == null) {
                    errorBuilder.append("K歌音频文件损坏");
                    allFileExists = false;
                }
            }

            if (!synthModel.isFromKaraok() && !IOUtils.exists(synthModel.getInputAudioFile())) {
                errorBuilder.append("音频文件损坏");
                allFileExists = false;
            }

            // Any missing file discards the whole draft. The row is deleted asynchronously, the
            // cover, input and audio files are removed, and a failure sample is sent. Example:
            // only the cover missing still deletes the video and audio files.
            if (!allFileExists) {
                object.put("error_desc", errorBuilder.toString());
                deleteOneDraft(videoPath, mHandler);
                IOUtils.deleteFile(coverPath);
                IOUtils.deleteFile(synthModel.getInputFile());
                IOUtils.deleteFile(synthModel.getInputAudioFile());
                EnvUtils.monitorService()
                    .monitorStatusRate("hotsoon_draft_load_fail_rate", 1, object);
                draft = null;
                return draft;
            }
        }
        draft.setmVideoPath(videoPath);
        draft.setmCoverPath(coverPath);
        // Reads the same user_id column that the ownership check compared.
        draft.setmUserId(cursor.getLong(cursor.getColumnIndex("user_id")));
        draft.setmCoverPos(cursor.getInt(cursor.getColumnIndex("cover_pos")));
        draft.setmTitle(cursor.getString(cursor.getColumnIndex("text")));
        draft.setmVideoWidth(cursor.getInt(cursor.getColumnIndex("video_width")));
        draft.setmVideoHeight(cursor.getInt(cursor.getColumnIndex("video_height")));
        draft.setmActivityId(cursor.getLong(cursor.getColumnIndex("activity_id")));
        draft.setmActionId(cursor.getLong(cursor.getColumnIndex("action_id")));
        draft.setmSource(cursor.getInt(cursor.getColumnIndex("source")));
        draft.setmCreateTime(cursor.getString(cursor.getColumnIndex("create_date")));
        draft.setExtraString(cursor.getString(cursor.getColumnIndex("extra")));
        draft.setKey(cursor.getString(cursor.getColumnIndex("id")));
        return draft;
    }

    /**
     * Returns null instead of throwing when the helper can't open the database; each caller checks
     * for null.
     */
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = mDraftDbHelper.getWritableDatabase();
        } catch (Exception e) {        }
        return db;
    }

    /**
     * Closes the handle returned by the helper; a later getWritableDatabase call on the helper
     * opens a new one.
     */
    public void close(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Plain Java deserialization of the blob; a null array makes the ByteArrayInputStream
     * constructor throw, and wrapDraftItem catches that.
     */
    public static Object bytesToObject(byte[] bytes) throws Exception {
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            return ois.readObject();
        } finally {
            if (bais != null) {
                bais.close();
            }
            if (ois != null) {
                ois.close();
            }
        }
    }

    /**
     * Errors while writing are swallowed and give null; only failures closing the streams are
     * thrown. A null obj still serializes, as a null reference, and produces bytes.
     */
    public static byte[] objectToBytes(Serializable obj) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        byte[] bytes = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            oos.flush();
            bytes = baos.toByteArray();
        } catch (Exception e) {        } finally {
           if (oos != null) {
               oos.close();
           }
            if (baos != null) {
                baos.close();
            }
        }
        return bytes;
    }

    /**
     * Required by WeakHandler.IHandler; any message delivered through mHandler is ignored.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}
