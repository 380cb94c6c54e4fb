/*
 * Receives either the loaded data or the failure of one request; the exception may be null.
 */
package com.ss.android.ugc.live.wallet.request;

/**
 * 请求回调。
 */
public interface ResultCallback<T> {
    void onDataSuccess(T data);

    void onDataFail(Exception e);
}
