/*
 * A live player view that attaches to and detaches from a parent ViewGroup, follows foreground and
 * background, and starts, stops, mutes and releases playback. LivePlayerCallBack reports when the
 * room finishes, the first display, errors and size changes.
 */
package com.ss.android.ugc.core.depend.live;

import android.view.ViewGroup;

public interface IHSLivePlayerView {
    void attachParentView(ViewGroup group);

    void detachParentView();

    void onForeground();

    void onBackground();

    void setDefaultDataSource();

    boolean start(boolean flag);

    void stop(boolean flag);

    void release();

    void setMute(boolean mute);

    void tryResumePlay();

    void setPlayerCallBack(LivePlayerCallBack callBack);

    interface LivePlayerCallBack {
        void onRoomFinish();

        void onPlayDisplayed();

        void onError(String error);

        void onVideoSizeChanged(int width, int height);
    }
}
