/*
 * Holds one video publish job: its upload status, progress, timing marks, per-step retry count,
 * the external platforms to sync to, and a WorkModel with the edited video's details. The
 * IUploadItem getters for description, size, id, title, thumb, chat topic and circle read through
 * the WorkModel. When there is no WorkModel they fall back to empty strings, zero or null.
 * converFromPublishMeta builds a job from an old-style PublishMeta plus SynthModel: it converts
 * the SynthModel to a WorkModel, then fills only that model's blank fields from the meta.
 * Instances are Serializable, so every field travels with a serialized job.
 */
package com.ss.android.ugc.live.tools.publish.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IMedia;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;
import com.ss.android.ugc.live.shortvideo.draft.NewOldModelConverter;
import com.ss.android.ugc.live.shortvideo.model.MusicModel;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;

import java.io.Serializable;

public class PublishModel implements IUploadItem, Serializable {
    /**
     * Kept fixed so that jobs serialized earlier still deserialize; changing it makes Java
     * serialization reject them with InvalidClassException.
     */
    private static final long serialVersionUID = 897654812322334328L;
    private IMedia media;
    /**
     * Raw status code returned by getUploadStatus; the constructor starts it at 4, and only
     * setStatus changes it after that.
     */
    private int status;
    private int progress;
    private String videoId;
    private boolean isFromDraft;
    private boolean isFromOldVersion;
    private long userId;
    private boolean isSyncToDouyin;
    private boolean isSyncToToutiao;
    private boolean isSyncToFaceBook;
    private boolean isSyncToYoutube;
    private boolean isSyncToFlameGroup;
    private boolean isSyncToTwitter;
    private boolean needWaterMark;
    private String authKey;
    /**
     * Retry counter for the current step: addEachStepRetryCount raises it, cleanEachStepRetryCount
     * resets it to zero, and nothing in this class caps it.
     */
    private int eachStepRetryCount;
    private long createTime;
    /**
     * Source for most IUploadItem getters; it may be null, and those getters then return defaults.
     */
    private WorkModel workModel;
    private int errorCode;
    private long publishStartTime;
    private long uploadDuration;
    private long uploadStartTime;
    private long preUploadStartTime;

    public PublishModel() {
        this.status = 4;
    }

    public void cleanEachStepRetryCount() {
        this.eachStepRetryCount = 0;
    }

    public String getAuthKey() {
        return this.authKey;
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    public int getEachStepRetryCount() {
        return this.eachStepRetryCount;
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public IMedia getMedia() {
        return this.media;
    }

    public long getPreUploadStartTime() {
        return this.preUploadStartTime;
    }

    @Override
    public int getProgress() {
        return this.progress;
    }

    public long getPublishStartTime() {
        return this.publishStartTime;
    }

    public long getUploadDuration() {
        return this.uploadDuration;
    }

    public long getUploadStartTime() {
        return this.uploadStartTime;
    }

    @Override
    public int getUploadStatus() {
        return this.status;
    }

    @Override
    public long getUserId() {
        return this.userId;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public WorkModel getWorkModel() {
        return this.workModel;
    }

    public boolean isFromDraft() {
        return this.isFromDraft;
    }

    public boolean isFromOldVersion() {
        return this.isFromOldVersion;
    }

    public boolean isNeedWaterMark() {
        return this.needWaterMark;
    }

    public boolean isSyncToDouyin() {
        return this.isSyncToDouyin;
    }

    public boolean isSyncToFaceBook() {
        return this.isSyncToFaceBook;
    }

    public boolean isSyncToFlameGroup() {
        return this.isSyncToFlameGroup;
    }

    public boolean isSyncToToutiao() {
        return this.isSyncToToutiao;
    }

    public boolean isSyncToTwitter() {
        return this.isSyncToTwitter;
    }

    public boolean isSyncToYoutube() {
        return this.isSyncToYoutube;
    }

    public void addEachStepRetryCount() {
        ++this.eachStepRetryCount;
    }

    @Override
    public String getDescription() {
        return this.workModel == null ? "" : this.workModel.getVideoDescription();
    }

    @Override
    public int getHeight() {
        return this.workModel != null ? this.workModel.getVideoHeight() : 0;
    }

    /**
     * Unlike the text getters, this returns null rather than an empty string when there is no
     * WorkModel, so callers that key on the output file path must check for null.
     */
    @Override
    public String getId() {
        return this.workModel == null ? null : this.workModel.getOutPutVideoFilePath();
    }

    @Override
    public String getText() {
        return this.workModel == null ? "" : this.workModel.getVideoTitle();
    }

    @Override
    public String getThumb() {
        return this.workModel == null ? "" : this.workModel.getFinalCoverPath();
    }

    @Override
    public int getWidth() {
        return this.workModel != null ? this.workModel.getVideoWidth() : 0;
    }

    @Override
    public String getChatTopicId() {
        // A missing WorkModel and a missing topic id both give an empty string, so the result is
        // never null.
        if (this.workModel == null) {
            return "";
        } else if (this.workModel.getChatTopicId() == null) {
            return "";
        } else {
            return this.workModel.getChatTopicId();
        }
    }

    @Override
    public long getCircleId() {
        // Zero means no circle; it covers both a missing WorkModel and a WorkModel without a
        // circle.
        if (this.workModel != null && this.workModel.getCircle() != null) {
            return this.workModel.getCircle().getId();
        } else {
            return 0L;
        }
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEachStepRetryCount(int eachStepRetryCount) {
        this.eachStepRetryCount = eachStepRetryCount;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFromDraft(boolean fromDraft) {
        this.isFromDraft = fromDraft;
    }

    public void setFromOldVersion(boolean fromOldVersion) {
        this.isFromOldVersion = fromOldVersion;
    }

    public void setMedia(IMedia media) {
        this.media = media;
    }

    public void setNeedWaterMark(boolean needWaterMark) {
        this.needWaterMark = needWaterMark;
    }

    public void setPreUploadStartTime(long preUploadStartTime) {
        this.preUploadStartTime = preUploadStartTime;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPublishStartTime(long publishStartTime) {
        this.publishStartTime = publishStartTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncToDouyin(boolean syncToDouyin) {
        this.isSyncToDouyin = syncToDouyin;
    }

    public void setSyncToFaceBook(boolean syncToFaceBook) {
        this.isSyncToFaceBook = syncToFaceBook;
    }

    public void setSyncToFlameGroup(boolean syncToFlameGroup) {
        this.isSyncToFlameGroup = syncToFlameGroup;
    }

    public void setSyncToToutiao(boolean syncToToutiao) {
        this.isSyncToToutiao = syncToToutiao;
    }

    public void setSyncToTwitter(boolean syncToTwitter) {
        this.isSyncToTwitter = syncToTwitter;
    }

    public void setSyncToYoutube(boolean syncToYoutube) {
        this.isSyncToYoutube = syncToYoutube;
    }

    public void setUploadDuration(long uploadDuration) {
        this.uploadDuration = uploadDuration;
    }

    public void setUploadStartTime(long uploadStartTime) {
        this.uploadStartTime = uploadStartTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setWorkModel(WorkModel workModel) {
        this.workModel = workModel;
    }

    public static PublishModel converFromPublishMeta(PublishMeta meta, SynthModel synthModel) {
        PublishModel model = new PublishModel();
        // Fixed defaults mark the job as coming from the old version and not from a draft, with no
        // media, no watermark, no Flame Group sync, and zero progress and retries. The other five
        // sync flags, the user, video id, auth key and create time are copied from the meta.
        model.setFromOldVersion(true);
        model.setVideoId(meta.getVideoId());
        model.setProgress(0);
        model.setStatus(4);
        model.setFromDraft(false);
        model.setMedia(null);
        model.setUserId(meta.getUserId());
        model.setSyncToDouyin(meta.isSyncToDouyin());
        model.setSyncToFaceBook(meta.isSyncToFaceBook());
        model.setSyncToYoutube(meta.isSyncToYoutube());
        model.setSyncToTwitter(meta.isSyncToTwitter());
        model.setSyncToToutiao(meta.isSyncToToutiao());
        model.setNeedWaterMark(false);
        model.setEachStepRetryCount(0);
        model.setAuthKey(meta.getAppKey());
        model.setCreateTime(meta.getCreateTime());
        // Values the conversion already set win, and the meta only fills gaps below; the app key
        // and full-screen cut are the exception and are always overwritten from the meta.
        WorkModel workModel = NewOldModelConverter.synthModelToworkModel(synthModel);
        // The hash tag is replaced only when it is null, while the string fields below are
        // refilled when null or empty.
        if (workModel.getHashTag() == null) {
            workModel.setHashTag(meta.getHashTag());
        }

        workModel.setAppKey(meta.getAppKey());
        workModel.setIsFullScreenCut(meta.isCutFullScreen());
        // The material list is stored as a fastjson string; with no list, the segment info stays
        // as the conversion left it.
        if (meta.getMaterialList() != null) {
            workModel.setVideoSegmentInfo(JSON.toJSONString(meta.getMaterialList()));
        }

        if (TextUtils.isEmpty(workModel.getFinalCoverPath())) {
            workModel.setFinalCoverPath(meta.getThumb());
        }

        if (TextUtils.isEmpty(workModel.getVideoTitle())) {
            workModel.setVideoTitle(meta.getText());
        }

        if (TextUtils.isEmpty(workModel.getVideoDescription())) {
            workModel.setVideoDescription(meta.getDescription());
        }

        // A null or empty mention list is replaced by the meta's list, which may itself be null.
        if (workModel.getAtFriendsList() == null || workModel.getAtFriendsList().size() <= 0) {
            workModel.setAtFriendsList(meta.getAtList());
        }

        if (workModel.getCoverTimeStamp() == 0) {
            // The cast binds before the multiplication, so a poster of 2.7 becomes 2 and then a
            // timestamp of 200.
            workModel.setCoverTimeStamp((int) meta.getPoster() * 100);
        }

        // The music id is taken from the meta's music model only when the conversion left it empty
        // and a music model exists.
        if (TextUtils.isEmpty(workModel.getMusicId())) {
            MusicModel musicModel = meta.getMusicModel();
            if (musicModel != null) {
                workModel.setMusicId(musicModel.getId_str());
            }
        }

        model.setWorkModel(workModel);
        return model;
    }
}
