/*
 * Data holder for a lyric record parsed with fastjson. The @JSONField names bind the keys adjust,
 * id, lyric and lyric_type to the fields. The getters and setters do no checks or conversions.
 * Primitive fields stay 0 and the lyric text stays null when their keys are missing.
 */
package com.ss.android.ugc.live.shortvideo.ksong.response;

import com.alibaba.fastjson.annotation.JSONField;

public class KSongLrcResp {

    @JSONField(name = "adjust")
    private int adjust;
    /**
     * Kept as a long so identifiers beyond the int range are not truncated.
     */
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "lyric")
    private String lyric;
    @JSONField(name = "lyric_type")
    private int lyricType;

    public int getAdjust() {
        return adjust;
    }

    public long getId() {
        return id;
    }

    public String getLyric() {
        return lyric;
    }

    public int getLyricType() {
        return lyricType;
    }

    public void setAdjust(int adjust) {
        this.adjust = adjust;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setLyricType(int lyricType) {
        this.lyricType = lyricType;
    }
}
