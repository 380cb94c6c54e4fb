/*
 * Records capture settings as plain fields: start and end, speed, countdown, camera type, flash
 * status, beauty and face levels, filter and sticker choices, and a linked hashtag id. Most fields
 * map to snake_case JSON keys for fastjson. Instances come either from the empty constructor
 * followed by setters, which fastjson can use, or from the sixteen-argument constructor. toString
 * prints only a subset of the fields.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MaterialModel implements Serializable {
    /**
     * Fixed so that serialized instances stay readable when fields change.
     */
    private static final long serialVersionUID = 7907859073544440740L;
    /**
     * Read from bind_hashtagid, a key unlike the field's own name.
     */
    @JSONField(name = "bind_hashtagid")
    private long challengeId;
    @JSONField(name = "beauty_level")
    private int beautyLevel;
    @JSONField(name = "camera_type")
    private int cameraType;
    @JSONField(name = "count_down")
    private int countDown;
    /**
     * end, speed and start carry no annotation, so fastjson uses their property names as keys.
     */
    private int end;
    @JSONField(name = "face_level")
    private int faceLevel;
    @JSONField(name = "filter_face")
    private int filterFace;
    @JSONField(name = "filter_id")
    private int filterId;
    @JSONField(name = "filter_name")
    private String filterName;
    /**
     * flash_status is held as a string, not a number.
     */
    @JSONField(name = "flash_status")
    private String flashStatus;
    /**
     * has_music is an int rather than a boolean; the class stores whatever number arrives.
     */
    @JSONField(name = "has_music")
    private int hasMusic;
    @JSONField(name = "is_appoint")
    private int isAppoint;
    /**
     * Kept apart from stickerId: effect_sticker_id fills this field and sticker_id fills
     * stickerId.
     */
    @JSONField(name = "effect_sticker_id")
    private String realStickerId;
    private int speed;
    private int start;
    @JSONField(name = "sticker_id")
    private String stickerId;

    /**
     * Leaves every int at 0 and every string null until setters run; fastjson can build the object
     * through it and then fill it.
     */
    public MaterialModel() {

    }

    /**
     * Arguments are assigned by position in an order unlike the field order, with many adjacent
     * int parameters, so a call site that swaps two of them still compiles.
     */
    public MaterialModel(int start, int end, int hasMusic, int cameraType, int speed, int countDown,
                         String stickerId, String realStickerId, int filterId, int filterFace, int faceLevel,
                         int beautyLevel, int isAppoint, String flashStatus, long challengeId,
                         String filterName) {
        this.start = start;
        this.end = end;
        this.hasMusic = hasMusic;
        this.cameraType = cameraType;
        this.speed = speed;
        this.countDown = countDown;
        this.stickerId = stickerId;
        this.realStickerId = realStickerId;
        this.filterId = filterId;
        this.filterFace = filterFace;
        this.faceLevel = faceLevel;
        this.beautyLevel = beautyLevel;
        this.isAppoint = isAppoint;
        this.flashStatus = flashStatus;
        this.challengeId = challengeId;
        this.filterName = filterName;
    }

    public int getBeautyLevel() {
        return this.beautyLevel;
    }

    public int getCameraType() {
        return this.cameraType;
    }

    public long getChallengeId() {
        return this.challengeId;
    }

    public int getCountDown() {
        return this.countDown;
    }

    public int getEnd() {
        return this.end;
    }

    public int getFaceLevel() {
        return this.faceLevel;
    }

    public int getFilterFace() {
        return this.filterFace;
    }

    public int getFilterId() {
        return this.filterId;
    }

    public String getFilterName() {
        return this.filterName;
    }

    public String getFlashStatus() {
        return this.flashStatus;
    }

    public int getHasMusic() {
        return this.hasMusic;
    }

    public int getIsAppoint() {
        return this.isAppoint;
    }

    public String getRealStickerId() {
        return this.realStickerId;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getStart() {
        return this.start;
    }

    public String getStickerId() {
        return this.stickerId;
    }

    /**
     * Leaves out realStickerId, isAppoint, flashStatus, challengeId and filterName, so two models
     * that differ only in those print the same.
     */
    public String toString() {
        return "MaterialModel{start=" + this.start + ", end=" + this.end + ", hasMusic=" + this.hasMusic + ", cameraType=" + this.cameraType + ", speed=" + this.speed + ", countDown=" + this.countDown + ", stickerId=" + this.stickerId + ", filterId=" + this.filterId + ", filterFace=" + this.filterFace + ", faceLevel=" + this.faceLevel + ", beautyLevel=" + this.beautyLevel + '}';
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setFaceLevel(int faceLevel) {
        this.faceLevel = faceLevel;
    }

    public void setFilterFace(int filterFace) {
        this.filterFace = filterFace;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFlashStatus(String flashStatus) {
        this.flashStatus = flashStatus;
    }

    public void setHasMusic(int hasMusic) {
        this.hasMusic = hasMusic;
    }

    public void setIsAppoint(int isAppoint) {
        this.isAppoint = isAppoint;
    }

    public void setRealStickerId(String realStickerId) {
        this.realStickerId = realStickerId;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }
}
