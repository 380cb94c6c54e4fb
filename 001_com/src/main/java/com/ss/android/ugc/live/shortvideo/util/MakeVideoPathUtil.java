/*
 * Lazily created process-wide singleton holding one action id. The id stays 0 until resetActionId
 * stamps it with the current time in milliseconds and returns it.
 */
package com.ss.android.ugc.live.shortvideo.util;

public class MakeVideoPathUtil {

    private static MakeVideoPathUtil mMakeVideoPathUtil;

    private long mActionId;

    private MakeVideoPathUtil() {
    }

    public long getActionId() {
        return mActionId;
    }

    public long resetActionId() {
        mActionId = System.currentTimeMillis();
        return mActionId;
    }

    public synchronized static MakeVideoPathUtil getInstance() {
        if (mMakeVideoPathUtil == null) {
            mMakeVideoPathUtil = new MakeVideoPathUtil();
        }
        return mMakeVideoPathUtil;
    }
}
