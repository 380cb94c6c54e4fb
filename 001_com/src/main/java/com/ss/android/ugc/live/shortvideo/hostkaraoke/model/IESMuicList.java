package com.ss.android.ugc.live.shortvideo.hostkaraoke.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.music.Music;

import java.util.List;

/**
 * A page of karaoke songs: the "data" array fills iesMusics and "extra" (has_more ...) fills extra.
 * Either stays null when its key is absent.
 */
public class IESMuicList {
    @SerializedName("extra")
    @JSONField(name = "extra")
    private Extra extra;

    @SerializedName("data")
    @JSONField(name = "data")
    private List<Music> iesMusics;

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public List<Music> getIesMusics() {
        return iesMusics;
    }

    public void setIesMusics(List<Music> iesMusics) {
        this.iesMusics = iesMusics;
    }
}
