/*
 * Keeps the newest draft and the draft count in a SharedPreferences file whose name is
 * "draft_cache" plus the current user id. A draft is stored as a Base64 string of its
 * Java-serialized bytes.
 */
package com.ss.android.ugc.live.shortvideo.proxy.client;

import android.content.Context;
import android.util.Base64;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.model.camera.DraftItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DraftSpHelper {
    private static DraftSpHelper mInstance = null;
    private static String draftCacheFile = "";
    private static String mUserId = "";

    private DraftSpHelper() {
    }

    public static DraftSpHelper inst() {
        if (mInstance == null) {
            mInstance = new DraftSpHelper();
        }
        // The file name is rebuilt from mUserId on every inst() call. After setUserId("42"), only
        // a later inst() call switches to "draft_cache42". A reference kept from before still uses
        // the old file.
        draftCacheFile = "draft_cache" + mUserId;
        return mInstance;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * 获得最新一条草稿
     *
     * @param context application context
     * @return draft item
     */
    public DraftItem getNewestDraftItem(Context context) {
        return getDraftItemByKey(context, "draft_newest");
    }

    /**
     * 获得当前草稿数量
     *
     * @param context application context
     * @return draft count
     */
    public int getCurDraftCount(Context context) {
        // With no count stored yet, this returns 0.
        return SharedPrefHelper.from(context, draftCacheFile).getInt("draft_count", 0);
    }

    /**
     * 更新最新一条草稿
     *
     * @param item    草稿item
     * @param context application context
     */
    public void updateNewestDraftItem(DraftItem item, Context context) {
        updateDraftItem(item, context, "draft_newest");
    }

    /**
     * 更新当前草稿数量
     *
     * @param newDraftCount 最新草稿数量
     * @param context       context
     */
    public void updateCurDraftCount(int newDraftCount, Context context) {
        SharedPrefHelper.from(context, draftCacheFile).put("draft_count", newDraftCount).end();
    }


    private DraftItem getDraftItemByKey(Context context, String key) {
        DraftItem item = new DraftItem();
        // A missing key yields "", which decodes to an empty stream. ObjectInputStream then
        // throws, and the catch falls through to return the fresh DraftItem built above. Any
        // decode or class failure likewise returns that empty item.
        String base64item = SharedPrefHelper.from(context, draftCacheFile).getString(key, "");

        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            //base64 decode
            bais = new ByteArrayInputStream(Base64.decode(base64item, Base64.DEFAULT));
            ois = new ObjectInputStream(bais);
            return (DraftItem) ois.readObject();
        } catch (Exception e) {
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
            }
        }
        return item;
    }

    private void updateDraftItem(DraftItem item, Context context, String key) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(item);
            // The flush pushes the stream's buffered data into baos before toByteArray reads it.
            // Without it the stored bytes could be incomplete.
            oos.flush();
            String base64item = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            // If serializing the item throws IOException, nothing is written and the previous
            // value under the key stays.
            SharedPrefHelper.from(context, draftCacheFile).put(key, base64item).end();
        } catch (IOException e) {

        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
