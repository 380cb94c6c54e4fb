/*
 * Holds the keywords and module strings in one process-wide instance. Both start as null and keep
 * their last set value, and the setters return the instance so calls can be chained.
 */
package com.ss.android.ugc.live.shortvideo;

public class MusicCutEnterInfo {

    private String mKeyWords;
    private String mModule;

    private static class EnterInfoHolder {
        /**
         * Built on the first getInstance call, when this holder class initializes, so construction
         * happens once.
         */
        public static final MusicCutEnterInfo INSTANCE = new MusicCutEnterInfo();
    }

    private MusicCutEnterInfo() {
    }

    public static MusicCutEnterInfo getInstance() {
        return EnterInfoHolder.INSTANCE;
    }

    public String getKeyWords() {
        return mKeyWords;
    }

    public String getModule() {
        return mModule;
    }

    public MusicCutEnterInfo setKeyWords(String mKeyWords) {
        this.mKeyWords = mKeyWords;
        return this;
    }

    public MusicCutEnterInfo setModule(String mModule) {
        this.mModule = mModule;
        return this;
    }
}
