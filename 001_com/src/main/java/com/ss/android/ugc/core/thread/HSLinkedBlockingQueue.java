/*
 * A LinkedBlockingQueue used as the default queue of SERIAL, FIXED, CPU and BACKGROUND pools.
 */
package com.ss.android.ugc.core.thread;

import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;

public class HSLinkedBlockingQueue<E> extends LinkedBlockingQueue<E> {
    public HSLinkedBlockingQueue(Collection<? extends E> collection) {
        super(collection);
    }

    public HSLinkedBlockingQueue(int capacity) {
        super(capacity);
    }

    public HSLinkedBlockingQueue() {
    }

    @Override // java.util.concurrent.BlockingQueue, java.util.concurrent.LinkedBlockingQueue
    public E take() throws InterruptedException {
        // A NullPointerException from the parent take is caught, and null is returned to the
        // caller instead.
        try {
            return (E) super.take();
        } catch (NullPointerException e) {
            return null;
        }
    }
}
