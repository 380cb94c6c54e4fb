/*
 * Serializable draft record: input, cover and video paths, cover position, title, video size,
 * owner user id, activity and action ids, source, create time and a full-screen cut flag. Each
 * field maps to a snake_case JSON key. Gson matches the fields through their SerializedName keys,
 * so renaming a field does not change the JSON. Other code calls the m-prefixed getter and setter
 * names, such as getmVideoPath, and renaming those breaks its callers.
 */
package com.ss.android.ugc.core.model.camera;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The newest unpublished video draft, kept serialized so the profile can show its cover.
 */
public class DraftItem implements Serializable {
    @SerializedName("input_path")
    private String mInputPath;

    @SerializedName("app_key")
    private String appKey;

    /**
     * A long user id; a missing key reads as 0.
     */
    @SerializedName("user_id")
    private long mUserId;

    @SerializedName("cover_path")
    private String mCoverPath;

    /**
     * Cover position is an int copied as sent; its unit is not fixed here.
     */
    @SerializedName("cover_pos")
    private int mCoverPos;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("video_path")
    private String mVideoPath;

    /**
     * Width and height are separate ints, 0 when missing.
     */
    @SerializedName("video_width")
    private int mVideoWidth;

    @SerializedName("video_height")
    private int mVideoHeight;

    @SerializedName("activity_id")
    private long mActivityId;

    @SerializedName("action_id")
    private long mActionId;

    @SerializedName("source")
    private String mSource;

    /**
     * A long creation time; its unit is not fixed here.
     */
    @SerializedName("create_time")
    private long mCreateTime;

    /**
     * Boolean, false when the key is missing.
     */
    @SerializedName("cut_full_screen")
    private boolean cutFullScreen;

    public String getmInputPath() {
        return mInputPath;
    }

    public void setmInputPath(String mInputPath) {
        this.mInputPath = mInputPath;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public long getmUserId() {
        return mUserId;
    }

    public void setmUserId(long mUserId) {
        this.mUserId = mUserId;
    }

    public String getmCoverPath() {
        return mCoverPath;
    }

    public void setmCoverPath(String mCoverPath) {
        this.mCoverPath = mCoverPath;
    }

    public int getmCoverPos() {
        return mCoverPos;
    }

    public void setmCoverPos(int mCoverPos) {
        this.mCoverPos = mCoverPos;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmVideoPath() {
        return mVideoPath;
    }

    public void setmVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }

    public int getmVideoWidth() {
        return mVideoWidth;
    }

    public void setmVideoWidth(int mVideoWidth) {
        this.mVideoWidth = mVideoWidth;
    }

    public int getmVideoHeight() {
        return mVideoHeight;
    }

    public void setmVideoHeight(int mVideoHeight) {
        this.mVideoHeight = mVideoHeight;
    }

    public long getmActivityId() {
        return mActivityId;
    }

    public void setmActivityId(long mActivityId) {
        this.mActivityId = mActivityId;
    }

    public long getmActionId() {
        return mActionId;
    }

    public void setmActionId(long mActionId) {
        this.mActionId = mActionId;
    }

    public String getmSource() {
        return mSource;
    }

    public void setmSource(String mSource) {
        this.mSource = mSource;
    }

    public long getmCreateTime() {
        return mCreateTime;
    }

    public void setmCreateTime(long mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public boolean isCutFullScreen() {
        return cutFullScreen;
    }

    public void setCutFullScreen(boolean cutFullScreen) {
        this.cutFullScreen = cutFullScreen;
    }

    /**
     * Fixed serial version, so Java serialization keeps reading stored drafts after compatible
     * changes to the class. Changing this value makes older serialized drafts fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
}
