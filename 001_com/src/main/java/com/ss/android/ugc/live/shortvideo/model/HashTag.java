/*
 * Holds one hashtag entry read from JSON, with each field bound to a snake_case key for both Gson
 * and fastjson, so either parser fills the same fields by the same names. Plain getters and
 * setters expose the fields, and the class is Serializable with a fixed serialVersionUID. equals
 * and hashCode work from the counts, id, type, visibility, title and the two sticker strings.
 * activityText, entryDes and mvId play no part in them, so two tags differing only in those
 * compare equal and hash alike.
 */
package com.ss.android.ugc.live.shortvideo.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HashTag implements Serializable {
    /**
     * Pinned so that serialized instances stay readable after the class gains or loses fields.
     */
    private static final long serialVersionUID = -1800241503171539850L;

    @SerializedName("activity_text")
    @JSONField(name = "activity_text")
    private String activityText;

    @SerializedName("entrance_desc")
    @JSONField(name = "entrance_desc")
    private String entryDes;

    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    @SerializedName("is_visible")
    @JSONField(name = "is_visible")
    private boolean isVisible;

    @SerializedName("mv_template_id")
    @JSONField(name = "mv_template_id")
    private String mvId;

    @SerializedName("sticker_id")
    @JSONField(name = "sticker_id")
    private String stickerId;

    /**
     * The only field without a name annotation; this class has no setter for it, yet it takes part
     * in equals and hashCode.
     */
    private String stickerStr;

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    @SerializedName("type")
    @JSONField(name = "type")
    private int type;

    @SerializedName("video_cnt")
    @JSONField(name = "video_cnt")
    private long videoCount;

    @SerializedName("vv_cnt")
    @JSONField(name = "vv_cnt")
    private int vvCount;

    public String getActivityText() {
        return this.activityText;
    }

    public String getEntryDes() {
        return this.entryDes;
    }

    public long getId() {
        return this.id;
    }

    public String getMvId() {
        return this.mvId;
    }

    public String getStickerId() {
        return this.stickerId;
    }

    public String getStickerStr() {
        return this.stickerStr;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public long getVideoCount() {
        return this.videoCount;
    }

    public int getVvCount() {
        return this.vvCount;
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    /**
     * Folds the primitive fields with the usual multiply-by-31 chain, starting from vvCount, then
     * adds each of title, stickerId and stickerStr only when it is neither null nor empty.
     * Example: vvCount 0, id 5, type 1, videoCount 0 and isVisible false give 5, then 156, then
     * 4836, then 4836*31 + 1237 = 151153, and empty strings leave that unchanged. Because equals
     * checks these same fields, equal tags always get the same hash; a null and an empty title
     * hash alike but are not equal.
     */
    public int hashCode() {
        int hashCode = Integer.valueOf(this.vvCount).hashCode();
        hashCode = (((((((hashCode * 31) + Long.valueOf(this.id).hashCode()) * 31) + Integer.valueOf(this.type)
            .hashCode()) * 31) + Long.valueOf(this.videoCount).hashCode()) * 31) + Boolean
            .valueOf(this.isVisible).hashCode();
        if (!TextUtils.isEmpty(this.title)) {
            hashCode = (hashCode * 31) + this.title.hashCode();
        }
        if (!TextUtils.isEmpty(this.stickerId)) {
            hashCode = (hashCode * 31) + this.stickerId.hashCode();
        }
        if (TextUtils.isEmpty(this.stickerStr)) {
            return hashCode;
        }
        return (hashCode * 31) + this.stickerStr.hashCode();
    }

    public void setActivityText(String activityText) {
        this.activityText = activityText;
    }

    public void setEntryDes(String entryDes) {
        this.entryDes = entryDes;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMvId(String mvId) {
        this.mvId = mvId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setVvCount(int vvCount) {
        this.vvCount = vvCount;
    }

    /**
     * Returns true for the same reference and false for null or any non-HashTag. Otherwise it
     * compares id, type, videoCount, isVisible, title, stickerId, stickerStr and vvCount; strings
     * go through TextUtils.equals, which treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            return true;
        }
        if (obj instanceof HashTag) {
            HashTag hashTag = (HashTag) obj;
            if (this.id != hashTag.getId() || this.type != hashTag.getType() || this.videoCount != hashTag
                .getVideoCount() || this.isVisible != hashTag.isVisible() || !TextUtils
                .equals(this.title, hashTag.getTitle()) || !TextUtils.equals(this.stickerId, hashTag
                .getStickerId()) || !TextUtils.equals(this.stickerStr, hashTag
                .getStickerStr()) || this.vvCount != hashTag.getVvCount()) {
                result = false;
            } else {
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }
}
