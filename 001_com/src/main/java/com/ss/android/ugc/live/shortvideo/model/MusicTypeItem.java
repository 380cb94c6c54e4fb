/*
 * Category entry implementing MusicItem and read by Gson. The JSON keys "id" and "name" map to
 * mcId and mcName, and the cover is a UrlModel rather than the ImageModel used by MusicModel.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.google.gson.annotations.SerializedName;

public class MusicTypeItem implements MusicItem {
    @SerializedName("id")
    String mcId;
    @SerializedName("name")
    String mcName;
    @SerializedName("cover")
    UrlModel cover;

    public UrlModel getCover() {
        return this.cover;
    }

    public String getMcId() {
        return this.mcId;
    }

    public String getMcName() {
        return this.mcName;
    }

    public void setCover(UrlModel cover) {
        this.cover = cover;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public void setMcName(String mcName) {
        this.mcName = mcName;
    }
}
