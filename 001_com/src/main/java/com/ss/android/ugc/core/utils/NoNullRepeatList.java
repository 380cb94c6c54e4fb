/*
 * A CopyOnWriteArrayList that refuses null and duplicate elements on add and returns false for a
 * null remove. Because add and remove are synchronized on the list, the contains check and the
 * insert run together with respect to other add and remove calls.
 */
package com.ss.android.ugc.core.utils;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class NoNullRepeatList<T> extends CopyOnWriteArrayList<T> {

    @Override
    public synchronized boolean remove(Object o) {
        if (o == null) {
            return false;
        }
        return super.remove(o);
    }

    @Override
    public synchronized boolean add(T t) {
        if (t == null || contains(t)) {
            return false;
        }
        return super.add(t);
    }

    /**
     * Adds the elements one at a time through the filtering add and returns true even when nothing
     * was added.
     */
    @Override
    public boolean addAll(Collection<? extends T> c) {
        for (T t : c) {
            add(t);
        }
        return true;
    }
}
