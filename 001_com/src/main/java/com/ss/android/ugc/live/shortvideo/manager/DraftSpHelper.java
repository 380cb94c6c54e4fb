/*
 * Keeps the current local draft list in memory and tells registered listeners each time it is
 * replaced, and separately stores a draft counter and Base64-encoded serialized DraftItem objects
 * in a per-user SharedPreferences file. The single instance comes from inst(), which also rebuilds
 * the preference file name from the static user id on every call. The counter methods and the item
 * methods all read and write through SharedPrefHelper against draftCacheFile. The in-memory list
 * and the preference file are not connected anywhere in this class.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.content.Context;
import android.util.Base64;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class DraftSpHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily in inst() on first use, without any locking.
     */
    private static DraftSpHelper mInstance = null;
    /**
     * The set is created on the first add and reset to null when the last listener is removed, so
     * every reader checks it for null first.
     */
    private Collection<DataChangeListener> dataChangeListeners;

    /**
     * Starts as an empty list. setCurDraftList replaces the reference, so listeners and
     * getCurDraftList receive the caller's own list object.
     */
    private List<DraftItem> mDraftItems = new ArrayList<>();
    /**
     * Name of the preference file, rebuilt as "draft_cache" plus the user id on every inst() call;
     * for example, user id "42" gives "draft_cache42".
     */
    private static String draftCacheFile = "";

    private DraftSpHelper() {

    }

    public interface DataChangeListener {
        void onDataChanged(List<DraftItem> list);
    }

    public void addDataChangeListener(DataChangeListener listener) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // accessDispatch and the body below is skipped. The same guard opens most methods in this
        // class.
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16896, new Class[]{DataChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16896, new Class[]{DataChangeListener.class}, Void.TYPE);
            return;
        }

        // Null listeners are ignored. Because the backing set is a HashSet, adding the same
        // listener twice registers it once, and it is then notified once per change.
        if (listener != null) {
            if (dataChangeListeners == null) {
                dataChangeListeners = new HashSet();
            }
            dataChangeListeners.add(listener);
        }
    }

    public void removeDataChangeListener(DataChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16897, new Class[]{DataChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16897, new Class[]{DataChangeListener.class}, Void.TYPE);
            return;
        }

        // Does nothing when no listener is registered or when the argument is null.
        if (dataChangeListeners != null && dataChangeListeners.size() > 0) {
            if (listener != null) {
                dataChangeListeners.remove(listener);
                // Returning the emptied set to null restores the same state as before any listener
                // was added, which the null checks elsewhere rely on.
                if (dataChangeListeners.size() <= 0) {
                    dataChangeListeners = null;
                }
            }
        }
    }

    private static String mUserId = "";

    /**
     * Only stores the id. draftCacheFile picks it up at the next inst() call, so an instance
     * already held keeps using the old file name until then.
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }

    public static DraftSpHelper inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16898, new Class[0], DraftSpHelper.class)) {
            return ( DraftSpHelper ) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16898, new Class[0], DraftSpHelper.class);
        }

        if (mInstance == null) {
            mInstance = new DraftSpHelper();
        }
        // Recomputed on every call, not only when the instance is first created, so it always
        // reflects the latest user id.
        draftCacheFile = "draft_cache" + mUserId;
        return mInstance;
    }

    // 存储当前的本地草稿列表
    public void setCurDraftList(List<DraftItem> localDraftItems) {
        if (PatchProxy.isSupport(new Object[]{localDraftItems}, this, changeQuickRedirect, false, 16899, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{localDraftItems}, this, changeQuickRedirect, false, 16899, new Class[]{List.class}, Void.TYPE);
            return;
        }

        // The reference is stored before notifying, so listeners that call getCurDraftList see the
        // new list.
        mDraftItems = localDraftItems;

        notifyDataChange();
    }

    private void notifyDataChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16900, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16900, new Class[0], Void.TYPE);
            return;
        }

        // Listeners run synchronously on the caller's thread, in HashSet iteration order. Each one
        // receives the same list reference.
        if (dataChangeListeners != null && dataChangeListeners.size() > 0) {
            for (DataChangeListener listener : dataChangeListeners) {
                if (listener != null) {
                    listener.onDataChanged(mDraftItems);
                }
            }
        }
    }

    // 获取当前本地草稿列表
    public List<DraftItem> getCurDraftList() {
        return mDraftItems;
    }

    public DraftItem getNewestDraftItem(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16901, new Class[]{Context.class}, DraftItem.class)) {
            return ( DraftItem ) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16901, new Class[]{Context.class}, DraftItem.class);
        }

        // Reads the item stored under the fixed key "draft_newest" in the current user's file.
        // When nothing readable is stored, a fresh DraftItem is returned.
        return getDraftItemByKey(context, "draft_newest");
    }

    public void updateNewestDraftItem(DraftItem draftItem, Context context) {
        if (PatchProxy.isSupport(new Object[]{draftItem, context}, this, changeQuickRedirect, false, 16902, new Class[]{DraftItem.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{draftItem, context}, this, changeQuickRedirect, false, 16902, new Class[]{DraftItem.class, Context.class}, Void.TYPE);
            return;
        }

        // Writes to the same "draft_newest" key that getNewestDraftItem reads.
        updateDraftItem(draftItem, context, "draft_newest");
    }

    public void updateCurDraftCount(int draftCount, Context context) {
        if (PatchProxy.isSupport(new Object[]{draftCount, context}, this, changeQuickRedirect, false, 16903, new Class[]{int.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{draftCount, context}, this, changeQuickRedirect, false, 16903, new Class[]{int.class, Context.class}, Void.TYPE);
            return;
        }

        // Overwrites the counter with the given value; no range check is applied.
        SharedPrefHelper.from(context, draftCacheFile).put("draft_count", draftCount).end();
    }

    public int getCurDraftCount(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16904, new Class[]{Context.class}, Integer.TYPE)) {
            return ( int ) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16904, new Class[]{Context.class}, Integer.TYPE);
        }

        // Returns 0 when the counter has never been written.
        return SharedPrefHelper.from(context, draftCacheFile).getInt("draft_count", 0);
    }

    public void increaseOneDraftCount(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16905, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16905, new Class[]{Context.class}, Void.TYPE);
            return;
        }

        // Reads and then writes in two separate preference accesses; for example, a stored 3
        // becomes 4.
        int count = getCurDraftCount(context);
        SharedPrefHelper.from(context, draftCacheFile).put("draft_count", count + 1).end();
    }

    public void reduceOneDraftCount(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16906, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16906, new Class[]{Context.class}, Void.TYPE);
            return;
        }

        int count = SharedPrefHelper.from(context, draftCacheFile).getInt("draft_count", 0);

        // Keeps the counter from going below zero: a stored 0 is left alone with no write, and a
        // stored 2 becomes 1.
        if (count > 0) {
            SharedPrefHelper.from(context, draftCacheFile).put("draft_count", count - 1).end();
        }
    }

    /**
     * Stores an item with Java serialization, so DraftItem must be Serializable. Otherwise
     * writeObject throws NotSerializableException, an IOException that is caught and logged here,
     * and nothing is stored.
     */
    public void updateDraftItem(DraftItem draftItem, Context context, String keyStr) {
        if (PatchProxy.isSupport(new Object[]{draftItem, context, keyStr}, this, changeQuickRedirect, false, 16907, new Class[]{DraftItem.class, Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{draftItem, context, keyStr}, this, changeQuickRedirect, false, 16907, new Class[]{DraftItem.class, Context.class, String.class}, Void.TYPE);
            return;
        }

        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(draftItem);
            oos.flush();
            byte[] buf = baos.toByteArray();
            // Base64.DEFAULT is also the flag used to decode in getDraftItemByKey, so the stored
            // text round-trips.
            String newStr = new String(Base64.encode(buf, Base64.DEFAULT));

            // Replaces any earlier value under keyStr in the current user's file.
            SharedPrefHelper.from(context, draftCacheFile).put(keyStr, newStr).end();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Failures while closing are only logged; the value may already have been written by
            // this point.
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public DraftItem getDraftItemByKey(Context context, String keyStr) {
        if (PatchProxy.isSupport(new Object[]{context, keyStr}, this, changeQuickRedirect, false, 16908, new Class[]{Context.class, String.class}, DraftItem.class)) {
            return ( DraftItem ) PatchProxy.accessDispatch(new Object[]{context, keyStr}, this, changeQuickRedirect, false, 16908, new Class[]{Context.class, String.class}, DraftItem.class);
        }

        // This default is returned whenever the key is missing or its value cannot be read back as
        // an object.
        DraftItem item = new DraftItem();
        String strOut = SharedPrefHelper.from(context, draftCacheFile).getString(keyStr, "");
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            bais = new ByteArrayInputStream(Base64.decode(strOut, Base64.DEFAULT));//将base64编码的字符串转为字节数组
            ois = new ObjectInputStream(bais);
            // A stored object of another class raises ClassCastException. The broad Exception
            // handler catches it, so the default item is returned.
            item = ( DraftItem ) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return item;
    }
}
