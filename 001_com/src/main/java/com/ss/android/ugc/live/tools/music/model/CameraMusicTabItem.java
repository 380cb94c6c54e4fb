/*
 * Describes one music tab from JSON: a string id, a name, a cover and an optional corner mark. It
 * is not Parcelable, unlike the track model, so it is filled only by Gson or its setters.
 */
package com.ss.android.ugc.live.tools.music.model;

import com.google.gson.annotations.SerializedName;

public class CameraMusicTabItem {
    @SerializedName("id")
    String mcId;

    @SerializedName("name")
    String mcName;

    /**
     * The cover uses MusicUrlModel, so only a uri and URL list are available, without the size or
     * color MusicImageModel offers.
     */
    @SerializedName("cover")
    MusicUrlModel cover;

    @SerializedName("corner_mark")
    CornerMarkStruct cornerMarkStruct;

    public String getMcId() {
        return mcId;
    }

    public String getMcName() {
        return mcName;
    }

    public MusicUrlModel getCover() {
        return cover;
    }

    public CornerMarkStruct getCornerMarkStruct() {
        return cornerMarkStruct;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public void setMcName(String mcName) {
        this.mcName = mcName;
    }

    public void setCover(MusicUrlModel cover) {
        this.cover = cover;
    }

    public void setCornerMarkStruct(CornerMarkStruct cornerMarkStruct) {
        this.cornerMarkStruct = cornerMarkStruct;
    }
}
