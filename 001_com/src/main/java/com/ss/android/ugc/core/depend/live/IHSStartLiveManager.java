/*
 * Registers and removes listeners whose onStartLive signals that a live broadcast has started.
 */
package com.ss.android.ugc.core.depend.live;

public interface IHSStartLiveManager {
    void registerStartLiveListener(IHSStartLiveListener listener);

    void removeStartLiveListener(IHSStartLiveListener listener);

    interface IHSStartLiveListener {
        void onStartLive();
    }
}
