/*
 * Value holder that takes a path, an int cut start time, a cover URI, a name and a singer once in
 * its constructor and returns them through getters. Nothing is validated or changed after
 * construction, so null or negative inputs come back out as they were passed in.
 */
package com.ss.android.ugc.live.shortvideo.event;

import com.meituan.robust.ChangeQuickRedirect;

public class FinishCutMusicEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mMusicPath;
    private int mCutStartTime;
    private String mMusicCoverUri;
    private String mMusicName;
    private String mSinger;

    /**
     * Arguments are stored exactly as given.
     */
    public FinishCutMusicEvent(String path, int startCutTime, String coverUri, String musicName, String singer) {
        this.mMusicPath = path;
        this.mCutStartTime = startCutTime;
        this.mMusicCoverUri = coverUri;
        this.mMusicName = musicName;
        this.mSinger = singer;
    }

    public String getMusicPath() {
        return mMusicPath;
    }

    public int getCutStartTime() {
        return mCutStartTime;
    }

    public String getMusicCoverUri() {
        return mMusicCoverUri;
    }

    public String getMusicName() {
        return mMusicName;
    }

    public String getMusicSinger() {
        return mSinger;
    }
}
