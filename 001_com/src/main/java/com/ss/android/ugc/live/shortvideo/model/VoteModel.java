/*
 * Serializable state of a two-sided vote sticker: the left and right option texts, the sticker's
 * file path and folder, its placement offsets, its initial size, and identifiers. Start and end
 * times are not stored here but read and written through the attached StickerItemModel, so that
 * model must be set before any timing accessor is called. init sets both option texts and returns
 * this, for chaining after construction.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

public class VoteModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java deserialization of already serialized instances working
     * while compatible fields change. Changing the value makes those instances fail to load.
     */
    private static final long serialVersionUID = -7428429702447878912L;
    private String mLeftText;

    private String mRightText;


    private String path;

    private String dir;//贴纸文件夹地址

    /**
     * Float offsets, separate from the int initWidth and initHeight below. Both default to 0 until
     * set.
     */
    private float widthOffset;

    private float heightOffset;

    private String contentText;

    /**
     * Source of the start and end times used by the timing accessors. It is null until
     * setItemModel is called.
     */
    private StickerItemModel itemModel;

    private String stickerId;

    public long getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    /**
     * Declared after its own accessors. It defaults to 0 when never set.
     */
    private long challengeId;


    private int initWidth;

    private int initHeight;

    private int id;

    public int getInitWidth() {
        return initWidth;
    }

    public void setInitWidth(int initWidth) {
        this.initWidth = initWidth;
    }

    public int getInitHeight() {
        return initHeight;
    }

    public void setInitHeight(int initHeight) {
        this.initHeight = initHeight;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public float getWidthOffset() {
        return widthOffset;
    }

    public void setWidthOffset(float widthOffset) {
        this.widthOffset = widthOffset;
    }

    public float getHeightOffset() {
        return heightOffset;
    }

    public void setHeightOffset(float heightOffset) {
        this.heightOffset = heightOffset;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    /**
     * Delegates to itemModel.endTime, so it throws NullPointerException if setItemModel was never
     * called.
     */
    public int getEndTime() {
        return itemModel.endTime;
    }

    /**
     * Writes into the attached StickerItemModel. Any other holder of the same object sees the new
     * end time too.
     */
    public void setEndTime(int endTime) {
        this.itemModel.endTime = endTime;
    }

    public int getStartTime() {
        return itemModel.startTime;
    }

    /**
     * Like setEndTime, this mutates the shared item model and needs it to be non-null.
     */
    public void setStartTime(int startTime) {
        this.itemModel.startTime = startTime;
    }

    public StickerItemModel getItemModel() {
        return itemModel;
    }

    public void setItemModel(StickerItemModel itemModel) {
        this.itemModel = itemModel;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }


    /**
     * Sets only the two option texts, leaving every other field untouched, and returns this so
     * calls can be chained, as in new VoteModel().init(a, b).
     */
    public VoteModel init(String leftText, String rightText) {
        this.mLeftText = leftText;
        this.mRightText = rightText;

        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getLeftText() {
        return mLeftText;
    }

    public void setLeftText(String leftText) {
        mLeftText = leftText;
    }

    public String getRightText() {
        return mRightText;
    }

    public void setRightText(String rightText) {
        mRightText = rightText;
    }


}
