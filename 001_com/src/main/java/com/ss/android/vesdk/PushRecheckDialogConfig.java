// Stand-in for the video editing SDK (VESDK)'s copy-on-write listener list (not served by any registry).
package com.ss.android.vesdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Copy-on-write set. Each add or remove builds a new unmodifiable list and swaps it in under the
 * lock, so a list already returned by getImmutableList never changes while a caller iterates it.
 */
public class PushRecheckDialogConfig<T> {
    private List<T> items = Collections.emptyList();

    /**
     * Returns false for null or for an item already present (compared with equals). Otherwise the
     * item goes at the end of a fresh copy and the method returns true.
     */
    public synchronized boolean add(T item) {
        if (item == null || items.contains(item)) {
            return false;
        }
        List<T> copy = new ArrayList<>(items);
        copy.add(item);
        items = Collections.unmodifiableList(copy);
        return true;
    }

    /**
     * Returns false and keeps the current list object when the item is absent. Otherwise it
     * removes the first equal element from a copy.
     */
    public synchronized boolean remove(T item) {
        if (!items.contains(item)) {
            return false;
        }
        List<T> copy = new ArrayList<>(items);
        copy.remove(item);
        items = Collections.unmodifiableList(copy);
        return true;
    }

    public synchronized void clear() {
        items = Collections.emptyList();
    }

    /**
     * Returns the current snapshot without locking. Later add, remove or clear calls replace the
     * field rather than alter this list.
     */
    public List<T> getImmutableList() {
        return items;
    }
}
