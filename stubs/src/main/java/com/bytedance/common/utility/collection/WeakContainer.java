// Stand-in for the common utility library's set of weakly held items (not served by any registry).
package com.bytedance.common.utility.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class WeakContainer<E> implements Iterable<E> {
    private final Map<E, Object> mMap = new WeakHashMap<>();

    public synchronized void add(E e) {
        if (e != null) {
            mMap.put(e, Boolean.TRUE);
        }
    }

    public synchronized void remove(E e) {
        if (e != null) {
            mMap.remove(e);
        }
    }

    public synchronized void clear() {
        mMap.clear();
    }

    public synchronized boolean isEmpty() {
        return mMap.isEmpty();
    }

    public synchronized int size() {
        return mMap.size();
    }

    @Override
    public synchronized Iterator<E> iterator() {
        List<E> copy = new ArrayList<>();
        for (E e : mMap.keySet()) {
            if (e != null) {
                copy.add(e);
            }
        }
        return copy.iterator();
    }
}
