/*
 * Describes one music collection from the collections endpoint, with JSON keys mapped for both
 * Gson and fastjson onto differently named fields: song_count into number, h5_url into schemaUrl,
 * name into title, and id_str into strId beside the numeric id. A nested CornerMark carries a tag
 * and its modify time.
 */
package com.ss.android.ugc.live.shortvideo.music.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.model.ImageModel;

public class MusicClassify {
    /**
     * Package-private, unlike the other fields, so code in this package can read it without the
     * getter.
     */
    @SerializedName("corner_mark")
    @JSONField(name = "corner_mark")
    CornerMark cornerMark;
    @SerializedName("cover")
    @JSONField(name = "cover")
    private ImageModel cover;
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;
    @SerializedName("song_count")
    @JSONField(name = "song_count")
    private int number;
    @SerializedName("h5_url")
    @JSONField(name = "h5_url")
    private String schemaUrl;
    @SerializedName("id_str")
    @JSONField(name = "id_str")
    private String strId;
    @SerializedName("name")
    @JSONField(name = "name")
    private String title;

    public CornerMark getCornerMark() {
        return this.cornerMark;
    }

    public ImageModel getCover() {
        return this.cover;
    }

    public long getId() {
        return this.id;
    }

    public int getNumber() {
        return this.number;
    }

    public String getSchemaUrl() {
        return this.schemaUrl;
    }

    public String getStrId() {
        return this.strId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCornerMark(CornerMark cornerMark) {
        this.cornerMark = cornerMark;
    }

    public void setCover(ImageModel cover) {
        this.cover = cover;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Its fields declare keys only for fastjson; Gson, having no SerializedName here, would match
     * them by the field names modifyTime and tag.
     */
    public static class CornerMark {
        @JSONField(name = "modify_time")
        public long modifyTime;
        @JSONField(name = "tag")
        public String tag;
    }
}
