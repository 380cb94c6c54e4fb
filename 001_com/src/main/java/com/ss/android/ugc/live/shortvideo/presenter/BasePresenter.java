/*
 * Base for presenters that run one request at a time and receive its result as a handler message.
 * sendRequest sets mIsLoading and calls doRequest, and handleMsg clears the flag and passes
 * message.obj to handleException if it is an Exception, or to handleData otherwise. Because the
 * view can be detached with unBindView, subclasses check mView for null.
 */
package com.ss.android.ugc.live.shortvideo.presenter;

import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.ugc.live.shortvideo.view.IBaseView;

public abstract class BasePresenter<T, K extends IBaseView> implements WeakHandler.IHandler {
    protected WeakHandler mHandler = new WeakHandler(this);
    protected T mData;
    protected K mView;
    protected boolean mIsLoading;

    public BasePresenter() {
    }

    public void unBindView() {
        this.mView = null;
    }

    public void bindView(K mView) {
        this.mView = mView;
    }

    protected abstract void doRequest(Object... params);

    protected void handleData(T mData) {
        this.mData = mData;
    }

    protected abstract void handleException(Exception e);

    public void sendRequest(Object... params) {
        // A call made while a request is pending is dropped, not queued, until handleMsg clears
        // the flag.
        if (!this.mIsLoading) {
            this.mIsLoading = true;
            this.doRequest(params);
        }

    }

    @Override
    public void handleMsg(Message message) {
        this.mIsLoading = false;
        if (message.obj instanceof Exception) {
            this.handleException((Exception)message.obj);
        } else {
            this.handleData((T) message.obj);
        }

    }
}
