/*
 * Runs a Callable once in the background through TaskManager and delivers its outcome to a
 * UserManagerTaskCallback on the main thread. commit submits the task with message code 100,
 * handleMessage routes that code to deliverResult, and deliverResult splits exceptions from
 * results.
 */
package com.ss.android.ugc.user.datasource;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

class UserManagerTaskHandler extends Handler {
    private final UserManagerTaskCallback callback;
    private final Callable task;
    private AtomicBoolean committed = new AtomicBoolean(false);

    public void commit() {
        // The compare-and-set makes repeat commits no-ops, so the task is submitted at most once
        // per handler.
        if (committed.compareAndSet(false, true)) {
            TaskManager.inst().commit(this, this.task, 100);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            deliverResult(msg.obj);
        } else {
            super.handleMessage(msg);
        }
    }

    private void deliverResult(Object result) {
        if (this.callback != null) {
            // An Exception result goes to the failure callback; any other value, including null,
            // counts as success, and values that are not an IUser are passed on as null.
            if ((result instanceof Exception)) {
                this.callback.onUserManagerTaskFail((Exception) result, null);
            } else {
                IUser iUser = null;
                if ((result instanceof IUser)) {
                    iUser = (IUser) result;
                }
                this.callback.onUserManagerTaskSuccess(iUser, null);
            }
        }
    }

    UserManagerTaskHandler(UserManagerTaskCallback callback, Callable task) {
        super(Looper.getMainLooper());
        this.callback = callback;
        this.task = task;
    }
}
