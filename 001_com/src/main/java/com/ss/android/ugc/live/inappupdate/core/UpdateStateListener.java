/*
 * Callback that receives each new UpdateState; the manager calls it on the main thread.
 */
package com.ss.android.ugc.live.inappupdate.core;

public interface UpdateStateListener {
    void onStateChange(UpdateState newState);
}
