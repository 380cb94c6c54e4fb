/*
 * Wraps one JSON response page: the Extra object under key extra and a list of Music entries under
 * key data, mapped for both Gson and fastjson.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.Extra;

import java.util.List;

public class IESMuicList {
    @SerializedName("extra")
    @JSONField(name = "extra")
    private Extra extra;

    @SerializedName("data")
    @JSONField(name = "data")
    private List<Music> iesMusics;

    public Extra getExtra() {
        return this.extra;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up here.
     */
    public List<Music> getIesMusics() {
        return this.iesMusics;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setIesMusics(List<Music> iesMusics) {
        this.iesMusics = iesMusics;
    }
}
