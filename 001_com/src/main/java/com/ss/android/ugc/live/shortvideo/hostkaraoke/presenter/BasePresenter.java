/*
 * Base presenter that holds the bound view, the last result and a WeakHandler that delivers
 * background results back through handleMsg. sendRequest and handleMsg use mIsLoading to allow one
 * request at a time.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter;

import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.view.IBaseView;

public abstract class BasePresenter<T, K extends IBaseView> implements WeakHandler.IHandler {

    protected T mData;
    protected WeakHandler mHandler = new WeakHandler(this);
    protected K mView;
    //request in loading
    protected boolean mIsLoading;

    public void unBindView() {
        mView = null;
    }

    public void bindView(K view) {
        this.mView = view;
    }

    protected void handleData(T data) {
        this.mData = data;
    }

    protected abstract void doRequest(Object... args);

    public void sendRequest(Object... args) {
        // Calls made while a request is in flight are dropped, not queued.
        if (!mIsLoading) {
            mIsLoading = true;
            doRequest(args);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // The flag is cleared before dispatch so the next sendRequest is accepted. An Exception
        // payload goes to handleException; anything else is cast to T without a type check.
        mIsLoading = false;
        if (msg.obj instanceof Exception) {
            handleException((Exception) msg.obj);
        } else {
            handleData((T) msg.obj);
        }
    }

    protected abstract void handleException(Exception e);
}
