/*
 * Base for tasks that report results by posting Android messages to a supplied handler and that
 * keep a cancel flag, which subclasses poll through isCanceled.
 */
package com.ss.android.ugc.effectmanager.task.task;

import android.os.Handler;
import android.os.Message;

public abstract class NormalTask implements BaseTask {

    protected Handler mHandler;
    private boolean mIsCanceled;

    public NormalTask(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void cancel() {
        mIsCanceled = true;
    }

    protected void sendMessage(int what, Object object) {
        Message message = mHandler.obtainMessage(what);
        message.obj = object;
        mHandler.sendMessage(message);
    }

    public boolean isCanceled() {
        return mIsCanceled;
    }
}
