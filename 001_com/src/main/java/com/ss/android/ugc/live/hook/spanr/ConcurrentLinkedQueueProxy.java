/*
 * Wraps a real queue of Runnables so that add and remove reach it, while poll always returns null
 * and isEmpty always reports true. As a result, code that drains this object finds nothing to run.
 */
package com.ss.android.ugc.live.hook.spanr;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * ConcurrentLinkedQueue 代理类
 */

public
class ConcurrentLinkedQueueProxy<E> extends ConcurrentLinkedQueue<E> {

    private ConcurrentLinkedQueue<Runnable> workFinishers;

    ConcurrentLinkedQueueProxy(ConcurrentLinkedQueue<Runnable> workFinishers) {
        this.workFinishers = workFinishers;
    }

    @Override
    public boolean remove(Object o) {
        return this.workFinishers.remove(o);
    }

    @Override
    public boolean add(E e) {
        // The cast makes adding a non-Runnable element throw ClassCastException.
        return this.workFinishers.add((Runnable) e);
    }

    @Override
    public E poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
