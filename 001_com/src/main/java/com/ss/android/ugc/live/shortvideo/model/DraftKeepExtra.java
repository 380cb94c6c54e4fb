/*
 * Serializable holder for extra details kept with a draft: ids, video and preview sizes, MV music
 * and images, source and publish details, chat topic, app key and other settings. Every method is
 * a plain getter or setter with no checks or conversions, so any value, null included, is stored
 * and returned exactly as given. The whole object is serialized as one unit, so every object
 * reachable from its fields must be serializable too. Primitive fields read as 0 or false until
 * they are set.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 内部对象， 存储草稿内部的一些信息
 */
public class DraftKeepExtra implements Serializable {

    /**
     * Explicit serialization version: while it stays the same, Java serialization reads older
     * stored instances, giving added fields their defaults and dropping removed ones instead of
     * failing.
     */
    private static final long serialVersionUID = 2046787418928642411L;

    /**
     * DraftItem has fields with the same names for the activity id, action id and app key, and
     * nothing in this class copies values between the two.
     */
    private long activityId;//当前视频参加的活动
    private long actionId;//当前视频挑战中的活动

    /**
     * Stored apart from videoWidth and videoHeight; nothing in this class derives one of these
     * values from the others.
     */
    private int videoRatio;

    private int videoWidth;
    private int videoHeight;

    /**
     * The preview size is kept separately from the video size, and the class does not relate the
     * two.
     */
    private int previewWidth;
    private int previewHeight;

    /**
     * Serializing an instance whose MvMusicInfo, BlockBusterModel or MaskData objects are not
     * serializable fails with NotSerializableException, while null values serialize without
     * trouble.
     */
    private MvMusicInfo mvMusicInfo;
    private String mvSourcePath;
    private String[] mvImgs;
    private int micoSource;
    private String micoInfo;
    private String videoImportPath;

    private int circleType;
    private boolean isFullScreenCut;

    private BlockBusterModel busterModel;

    private int videoPicNum;

    private String mvTemplateId;
    private int videoMaxType;
    /**
     * Like the other numeric ids here, it is 0 until set; the class keeps no separate marker for
     * an id that was never given.
     */
    private long duetId;

    private String fontPath;

    private String musicUnionSource;

    private String gameScore;

    /**
     * The list object itself is serialized, so its concrete class must be serializable, as well as
     * every MaskData in it.
     */
    private List<MaskData> maskData;

    private String musicStatus;
    private String creationId;
    private String sourceFrom;
    private int publishFrom;
    private String cooperationType;
    private String shootType;
    private String chatTopicId;
    private String chatTopicTitle;
    private String appKey;
    private int defaultMvCoverTime;

    public long getActionId() {
        return actionId;
    }

    public long getActivityId() {
        return activityId;
    }

    public String getAppKey() {
        return appKey;
    }

    public BlockBusterModel getBusterModel() {
        return busterModel;
    }

    public String getChatTopicId() {
        return chatTopicId;
    }

    public String getChatTopicTitle() {
        return chatTopicTitle;
    }

    public int getCircleType() {
        return circleType;
    }

    public String getCooperationType() {
        return cooperationType;
    }

    public String getCreationId() {
        return creationId;
    }

    public int getDefaultMvCoverTime() {
        return defaultMvCoverTime;
    }

    public long getDuetId() {
        return duetId;
    }

    public String getFontPath() {
        return fontPath;
    }

    public String getGameScore() {
        return gameScore;
    }

    /**
     * Returns false until setIsFullScreenCut is called.
     */
    public boolean getIsFullScreenCut() {
        return isFullScreenCut;
    }

    public List<MaskData> getMaskData() {
        return maskData;
    }

    public String getMicoInfo() {
        return micoInfo;
    }

    public int getMicoSource() {
        return micoSource;
    }

    public String getMusicStatus() {
        return musicStatus;
    }

    public String getMusicUnionSource() {
        return musicUnionSource;
    }

    public String[] getMvImgs() {
        return mvImgs;
    }

    public MvMusicInfo getMvMusicInfo() {
        return mvMusicInfo;
    }

    public String getMvSourcePath() {
        return mvSourcePath;
    }

    public String getMvTemplateId() {
        return mvTemplateId;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPublishFrom() {
        return publishFrom;
    }

    public String getShootType() {
        return shootType;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoImportPath() {
        return videoImportPath;
    }

    public int getVideoMaxType() {
        return videoMaxType;
    }

    public int getVideoPicNum() {
        return videoPicNum;
    }

    public int getVideoRatio() {
        return videoRatio;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBusterModel(BlockBusterModel busterModel) {
        this.busterModel = busterModel;
    }

    public void setChatTopicId(String chatTopicId) {
        this.chatTopicId = chatTopicId;
    }

    public void setChatTopicTitle(String chatTopicTitle) {
        this.chatTopicTitle = chatTopicTitle;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public void setCooperationType(String cooperationType) {
        this.cooperationType = cooperationType;
    }

    public void setCreationId(String creationId) {
        this.creationId = creationId;
    }

    public void setDefaultMvCoverTime(int defaultMvCoverTime) {
        this.defaultMvCoverTime = defaultMvCoverTime;
    }

    public void setDuetId(long duetId) {
        this.duetId = duetId;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public void setIsFullScreenCut(boolean fullScreenCut) {
        isFullScreenCut = fullScreenCut;
    }

    /**
     * Keeps the caller's list itself, so changes made to it after this call also change the
     * draft's mask data.
     */
    public void setMaskData(List<MaskData> maskData) {
        this.maskData = maskData;
    }

    public void setMicoInfo(String micoInfo) {
        this.micoInfo = micoInfo;
    }

    public void setMicoSource(int micoSource) {
        this.micoSource = micoSource;
    }

    public void setMusicStatus(String musicStatus) {
        this.musicStatus = musicStatus;
    }

    public void setMusicUnionSource(String musicUnionSource) {
        this.musicUnionSource = musicUnionSource;
    }

    /**
     * Keeps the caller's array by reference; changing its elements later changes the stored images
     * too.
     */
    public void setMvImgs(String[] mvImgs) {
        this.mvImgs = mvImgs;
    }

    public void setMvMusicInfo(MvMusicInfo mvMusicInfo) {
        this.mvMusicInfo = mvMusicInfo;
    }

    public void setMvSourcePath(String mvSourcePath) {
        this.mvSourcePath = mvSourcePath;
    }

    public void setMvTemplateId(String mvTemplateId) {
        this.mvTemplateId = mvTemplateId;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setPublishFrom(int publishFrom) {
        this.publishFrom = publishFrom;
    }

    public void setShootType(String shootType) {
        this.shootType = shootType;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoImportPath(String videoImportPath) {
        this.videoImportPath = videoImportPath;
    }

    public void setVideoMaxType(int videoMaxType) {
        this.videoMaxType = videoMaxType;
    }

    public void setVideoPicNum(int videoPicNum) {
        this.videoPicNum = videoPicNum;
    }

    public void setVideoRatio(int videoRatio) {
        this.videoRatio = videoRatio;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
