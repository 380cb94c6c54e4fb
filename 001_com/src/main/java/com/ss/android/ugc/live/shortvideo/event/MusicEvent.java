/*
 * Event pairing a music key string with an int action code. Codes 1 to 4 are named as constants,
 * but the constructor stores any int and any key, including null, unchecked.
 */
package com.ss.android.ugc.live.shortvideo.event;

import com.meituan.robust.ChangeQuickRedirect;

public class MusicEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ACTION_CLEAR = 1;
    public static final int ACTION_SEARCH = 2;
    public static final int ACTION_PAUSE = 3;
    public static final int ACTION_INIT = 4;
    private String mMusicKey;
    private int mAction;
    /**
     * Callers compare getAction against the ACTION_ constants above; no other values are defined
     * here.
     */
    public MusicEvent(String musicKey, int action) {
        this.mMusicKey = musicKey;
        this.mAction = action;
    }

    public String getMusicKey() {
        return mMusicKey;
    }

    public int getAction() {
        return mAction;
    }
}
