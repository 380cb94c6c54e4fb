/*
 * Callback that receives a numeric message id and an untyped extra value.
 */
package com.ss.android.medialib.coexist.audio;

public interface DataCallback {
    void onDataCallback(int msgId, Object ext);
}
