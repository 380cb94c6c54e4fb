package com.bytedance.livestream.modules.rtc.engine;

public class CurrentVideoSettings {

    public int mBitRate;
    /**
     * frame rate to capture
     */
    public int mFrameRate;

    /**
     * current video config
     */
    public int mProfileIndex;

    public CurrentVideoSettings() {
        reset();
    }

    /**
     * Only the profile index is restored; bit rate and frame rate keep whatever values they last
     * had.
     */
    public void reset() {
        mProfileIndex = 4;
    }
}
