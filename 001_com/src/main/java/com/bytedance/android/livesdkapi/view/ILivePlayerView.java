/*
 * Declares a live stream player view that takes a stream address, quality and mode, and can start,
 * stop, mute and resume playback. It attaches to and detaches from a parent ViewGroup and reports
 * playback events to a registered callback.
 */
package com.bytedance.android.livesdkapi.view;

import android.view.ViewGroup;

import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;

public interface ILivePlayerView {

    public @interface DecodeStatus {
    }

    void release();
    boolean start();
    void setDataSource(String liveUrl, String quality,  LiveMode liveMode);
    void stop(boolean shouldClearScreen);
    void setMute(boolean mute);
    boolean tryResumePlay();
    void attachParentView(ViewGroup view);
    void detachParentView();
    void setPlayerCallback(PlayerCallback callback);

    /**
     * Playback events delivered to the listener set through setPlayerCallback.
     */
    public interface PlayerCallback {
        void onVideoSizeChanged(int width, int height);

        void onInteractSeiUpdate(Object interactInfo);

        void onBufferingStart();

        void onBufferingEnd();

        void onPlayDisplayed();

        void onRoomFinish();

        void onError(String errorInfo);

        void onPlayComplete();
    }
}
