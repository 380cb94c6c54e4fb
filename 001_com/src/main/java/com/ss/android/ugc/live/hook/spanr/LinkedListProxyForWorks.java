/*
 * Forwards add to the real list of Runnables and makes clear and clone depend on the calling
 * thread. On the main thread, code clearing or copying this list sees no work and the real list is
 * left intact. On other threads, both methods act on the real list.
 */
package com.ss.android.ugc.live.hook.spanr;

import android.os.Looper;

import java.util.LinkedList;

/**
 * LinkedList的代理类，Works使用
 */
public
class LinkedListProxyForWorks<E> extends LinkedList<E> {
    private LinkedList<Runnable> mRealList;

    public LinkedListProxyForWorks(LinkedList<Runnable> realList) {
        this.mRealList = realList;
    }

    @Override
    public boolean add(E e) {
        return mRealList.add((Runnable) e);
    }

    /**
     * 主线程上不清空真实队列，而是重新发送消息给 QueuedWork
     */
    @Override
    public void clear() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            QueuedWorkHook.reSendMessageToQueueWork();
        } else {
            mRealList.clear();
        }
    }

    /**
     * 主线程上返回一个空列表，否则返回真实队列的拷贝
     */
    @Override
    public Object clone() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return new LinkedList<>();
        } else {
            return new LinkedList<>(mRealList);
        }
    }
}
