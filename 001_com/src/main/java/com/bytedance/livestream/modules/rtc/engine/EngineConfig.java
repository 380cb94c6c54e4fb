/*
 * Holds the state of one RTC session: user id, channel, token, account, thumbnails, version,
 * network quality, client role and a nested video settings object. reset only drops the channel.
 */
package com.bytedance.livestream.modules.rtc.engine;

public class EngineConfig {

    public int mUid;
    public String mChannel;
    public String mToken;
    public String mAccount;

    public String mThumbnail;
    public String mRemoteThumbnail;

    public int mVersion;

    public int mNetworkQuality;

    public int mClientRole;

    public final CurrentVideoSettings mVideoSettings = new CurrentVideoSettings();

    public void reset() {
        mChannel = null;
    }

    /**
     * clear wipes identity and status fields, then calls reset and resets the video settings;
     * mClientRole is left unchanged.
     */
    public void clear() {
        mUid = 0;
        mAccount = null;
        mToken = null;
        mThumbnail = null;
        mRemoteThumbnail = null;
        mVersion = 0;
        mNetworkQuality = 0;
        reset();

        mVideoSettings.reset();
    }
}
