package com.ss.android.ugc.core.depend.live;

/**
 * A {@link IHSLivePlayerView.LivePlayerCallBack} that ignores every event; subclasses override
 * the ones they need.
 */
public abstract class LivePlayerCallBackAdapter implements IHSLivePlayerView.LivePlayerCallBack {
    @Override
    public void onRoomFinish() {
    }

    @Override
    public void onPlayDisplayed() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }
}
