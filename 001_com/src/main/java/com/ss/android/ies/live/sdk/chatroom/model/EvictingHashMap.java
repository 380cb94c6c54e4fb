/*
 * A LinkedHashMap capped at maxSize entries. After each insertion, LinkedHashMap calls
 * removeEldestEntry, and a true result drops the first-inserted entry.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.Map;

public class EvictingHashMap<K, V> extends LinkedHashMap<K, V> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int maxSize;

    public EvictingHashMap(int maxSize) {
        super();
        this.maxSize = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry entry) {
        if (PatchProxy.isSupport(new Object[]{entry}, this, changeQuickRedirect, false, 2608, new Class[]{Map.Entry.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{entry}, this, changeQuickRedirect, false, 2608, new Class[]{Map.Entry.class}, Boolean.TYPE)).booleanValue();
        }
        // Runs after the new entry is added. For example, with maxSize 3, a fourth put makes size
        // 4, so this returns true and the oldest key goes. With maxSize 0 or below, every insert
        // removes its own entry.
        if (this.size() > maxSize) {
            return true;
        }
        return false;
    }
}
