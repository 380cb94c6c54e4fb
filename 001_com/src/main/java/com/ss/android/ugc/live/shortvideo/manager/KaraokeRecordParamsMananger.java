/*
 * Holds the hashtag id and the circle for the current recording in a singleton, which the nested
 * holder class creates on the first call to inst. clear resets only the hashtag id; the circle
 * keeps its value until setCircle replaces it.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import com.ss.android.ugc.live.shortvideo.model.Circle;

/**
 * 本类主要保存一些当前录音的参数。
 */
public class KaraokeRecordParamsMananger {

    private String hashtagId;
    private Circle circle;

    private static final class Single {
        public static final KaraokeRecordParamsMananger SINGLE = new KaraokeRecordParamsMananger();
    }

    private KaraokeRecordParamsMananger() {

    }

    public static final KaraokeRecordParamsMananger inst() {
        return Single.SINGLE;
    }

    public void clear() {
        hashtagId = null;
    }

    public Circle getCircle() {
        return circle;
    }

    public String getHashtagId() {
        return hashtagId;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public void setHashtagId(String hashtagId) {
        this.hashtagId = hashtagId;
    }
}
