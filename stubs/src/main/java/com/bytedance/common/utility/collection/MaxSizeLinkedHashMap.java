// Stand-in for the common utility library's size-bounded LRU map (not served by any registry).
package com.bytedance.common.utility.collection;

import java.util.LinkedHashMap;
import java.util.Map;

public class MaxSizeLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int mMaxSize;

    public MaxSizeLinkedHashMap(int initialCapacity, int maxSize) {
        super(initialCapacity, 0.75f, true);
        mMaxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > mMaxSize;
    }
}
