/*
 * Applies the same pattern to a LinkedList: add and remove forward to the real list of Runnables,
 * while poll returns null, so a caller polling this list never receives or removes an entry.
 */
package com.ss.android.ugc.live.hook.spanr;

import java.util.LinkedList;

/**
 * LinkedList的代理类，Finishers使用
 */
public
class LinkedListProxyForFinishers<E> extends LinkedList<E> {
    private LinkedList<Runnable> mRealList;

    public LinkedListProxyForFinishers(LinkedList<Runnable> realList) {
        this.mRealList = realList;
    }

    @Override
    public boolean remove(Object o) {
        return mRealList.remove(o);
    }

    @Override
    public boolean add(E e) {
        return mRealList.add((Runnable) e);
    }

    @Override
    public E poll() {
        return null;
    }
}
