/*
 * Converts between WorkModel and NewDraftModel. WorkModel is one flat object, while NewDraftModel
 * holds the same values split across a DraftDynamicExtra part and a DraftKeepExtra part.
 * draftToWorkModel reads both parts of a draft and writes each value into one new WorkModel.
 * workmodelToDraftModel goes the other way: it builds two fresh parts, fills them and attaches
 * them to a new draft. Both methods are static, keep no state, and pair each getter with the
 * setter of the same name. For a round trip to keep every value, the two field lists and the way
 * they are split between the parts have to match.
 */
package com.ss.android.ugc.live.shortvideo.draft;

import com.ss.android.ugc.live.shortvideo.model.DraftDynamicExtra;
import com.ss.android.ugc.live.shortvideo.model.DraftKeepExtra;
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;

/**
 * The class has no fields and only static methods, so it holds no state between calls; every value
 * it touches comes from the model passed in.
 */
public class ModelConverter {
    /**
     * Builds a new WorkModel from a stored draft. The draft must carry both parts. A null dynamic
     * part throws a NullPointerException at the first getter. A null keep part throws only after
     * all the dynamic fields have been copied; the partly filled WorkModel is then dropped and
     * never returned. A null draft throws at once.
     */
    public static WorkModel draftToWorkModel(NewDraftModel newDraftModel) {
        // Each part is fetched once up front, and every later line reads from these two local
        // references instead of going back to the draft.
        DraftDynamicExtra draftDynamicExtra = newDraftModel.getDraftDynamicExtra();
        DraftKeepExtra draftKeepExtra = newDraftModel.getDraftKeepExtra();
        // A fresh WorkModel is made on each call. Any WorkModel field with no matching line below
        // keeps whatever WorkModel's constructor gives it.
        WorkModel workModel = new WorkModel();
        // The next ninety-nine lines copy the dynamic part, in the same order as the matching
        // block in workmodelToDraftModel. Each getter's result goes straight into the setter of
        // the same name, with no conversion, check or default applied here. A null or empty value
        // in the draft therefore stays null or empty in the WorkModel.
        workModel.setIsCreateDebate(draftDynamicExtra.getIsCreateDebate());
        workModel.setMediaInfo(draftDynamicExtra.getMediaInfo());
        workModel.setCoverTimeStamp(draftDynamicExtra.getCoverTimeStamp());
        workModel.setCutDraftPath(draftDynamicExtra.getCutDraftPath());
        workModel.setFrames(draftDynamicExtra.getFrames());
        workModel.setNewCover(draftDynamicExtra.getNewCover());
        workModel.setSyncCircleTitle(draftDynamicExtra.getSyncCircleTitle());
        workModel.setAtFriendSource(draftDynamicExtra.getAtFriendSource());
        workModel.setVoteModel(draftDynamicExtra.getVoteModel());
        workModel.setMemoryModel(draftDynamicExtra.getMemoryModel());
        workModel.setHashTag(draftDynamicExtra.getHashTag());
        workModel.setEditChallengeId(draftDynamicExtra.getEditChallengeId());
        // The cut draft end time is copied here and its start time further down, each on its own.
        // Nothing here compares the two, so a stored start after the stored end comes through
        // exactly as saved.
        workModel.setCutDraftEndTime(draftDynamicExtra.getCutDraftEndTime());
        workModel.setFilterEffectArr(draftDynamicExtra.getFilterEffectArr());
        workModel.setChooseDuration(draftDynamicExtra.getChooseDuration());
        workModel.setMusicSourceType(draftDynamicExtra.getMusicSourceType());
        workModel.setMusicIndex(draftDynamicExtra.getMusicIndex());
        workModel.setOutPutVideoFilePath(draftDynamicExtra.getOutPutVideoFilePath());
        workModel.setMusicStart(draftDynamicExtra.getMusicStart());
        workModel.setTimeSpeedModels(draftDynamicExtra.getTimeSpeedModels());
        workModel.setMusicName(draftDynamicExtra.getMusicName());
        workModel.setUsefulVoteModel(draftDynamicExtra.getUsefulVoteModel());
        workModel.setSoundEffectSegmentList(draftDynamicExtra.getSoundEffectSegmentList());
        workModel.setVideoLength(draftDynamicExtra.getVideoLength());
        workModel.setMusicTrack(draftDynamicExtra.getMusicTrack());
        workModel.setAudioFilePaths(draftDynamicExtra.getAudioFilePaths());
        workModel.setProduceDuration(draftDynamicExtra.getProduceDuration());
        workModel.setVerifyVideoId(draftDynamicExtra.getVerifyVideoId());
        workModel.setVeBeatsPath(draftDynamicExtra.getVeBeatsPath());
        workModel.setCutSpeed(draftDynamicExtra.getCutSpeed());
        workModel.setSplitVideoPath(draftDynamicExtra.getSplitVideoPath());
        workModel.setMusicSinger(draftDynamicExtra.getMusicSinger());
        // The hashtag end position is copied here and the start position further down. Neither is
        // checked against the other or against the hashtag text, so a stored start of 5 and end of
        // 2 pass through unchanged.
        workModel.setHashTagEndPos(draftDynamicExtra.getHashTagEndPos());
        workModel.setSyncCircleId(draftDynamicExtra.getSyncCircleId());
        workModel.setMusicSelectType(draftDynamicExtra.getMusicSelectType());
        workModel.setKSongInfo(draftDynamicExtra.getKSongInfo());
        // The cut start time and the cut end time near the end of this block are copied
        // independently, with no ordering or range check between them.
        workModel.setCutStartTime(draftDynamicExtra.getCutStartTime());
        workModel.setAtFriendsList(draftDynamicExtra.getAtFriendsList());
        workModel.setRecommendUri(draftDynamicExtra.getRecommendUri());
        workModel.setNoStrengthBeatsPath(draftDynamicExtra.getNoStrengthBeatsPath());
        workModel.setTimeEffectStart(draftDynamicExtra.getTimeEffectStart());
        workModel.setMvMusicUsed(draftDynamicExtra.getMvMusicUsed());
        workModel.setWaveVolume(draftDynamicExtra.getWaveVolume());
        workModel.setChallengeId(draftDynamicExtra.getChallengeId());
        workModel.setChooseMusicFrom(draftDynamicExtra.getChooseMusicFrom());
        workModel.setVeSize(draftDynamicExtra.getVeSize());
        workModel.setVideoSharePath(draftDynamicExtra.getVideoSharePath());
        workModel.setIsRotated(draftDynamicExtra.getIsRotated());
        workModel.setIsCoverAlpha(draftDynamicExtra.getIsCoverAlpha());
        workModel.setVideoSegmentInfo(draftDynamicExtra.getVideoSegmentInfo());
        workModel.setHashTagStartPos(draftDynamicExtra.getHashTagStartPos());
        workModel.setTransitions(draftDynamicExtra.getTransitions());
        workModel.setFinalCoverPath(draftDynamicExtra.getFinalCoverPath());
        workModel.setMusicRecType(draftDynamicExtra.getMusicRecType());
        // The getter and the setter both use the name SplitAudiPath. If either is renamed alone,
        // this line stops compiling, so a rename cannot silently drop the field.
        workModel.setSplitAudiPath(draftDynamicExtra.getSplitAudiPath());
        workModel.setVideoReverseFilePaths(draftDynamicExtra.getVideoReverseFilePaths());
        workModel.setChooseFilterFrom(draftDynamicExtra.getChooseFilterFrom());
        // The music and wave volumes are copied as they are, with no clamping or scaling in this
        // method.
        workModel.setMusicVolume(draftDynamicExtra.getMusicVolume());
        workModel.setCoverVideoId(draftDynamicExtra.getCoverVideoId());
        workModel.setNotFastResult(draftDynamicExtra.getNotFastResult());
        workModel.setMusicPath(draftDynamicExtra.getMusicPath());
        workModel.setAudioReverseFilePaths(draftDynamicExtra.getAudioReverseFilePaths());
        workModel.setPoi(draftDynamicExtra.getPoi());
        workModel.setDownBeatsPath(draftDynamicExtra.getDownBeatsPath());
        workModel.setCaptionModel(draftDynamicExtra.getCaptionModel());
        workModel.setVideoTitle(draftDynamicExtra.getVideoTitle());
        workModel.setVideoFilePaths(draftDynamicExtra.getVideoFilePaths());
        workModel.setCutDraftStartTime(draftDynamicExtra.getCutDraftStartTime());
        workModel.setIsOpenDebate(draftDynamicExtra.getIsOpenDebate());
        workModel.setChooseStartTime(draftDynamicExtra.getChooseStartTime());
        workModel.setOnlineBeatsPath(draftDynamicExtra.getOnlineBeatsPath());
        workModel.setIsFastImport(draftDynamicExtra.getIsFastImport());
        workModel.setKarapkMixAudioModel(draftDynamicExtra.getKarapkMixAudioModel());
        workModel.setCoverType(draftDynamicExtra.getCoverType());
        workModel.setChatTitleModel(draftDynamicExtra.getChatTitleModel());
        workModel.setFilterEffectIndex(draftDynamicExtra.getFilterEffectIndex());
        workModel.setParams(draftDynamicExtra.getParams());
        workModel.setMusicCover(draftDynamicExtra.getMusicCover());
        workModel.setOriginWorkRoot(draftDynamicExtra.getOriginWorkRoot());
        workModel.setCircle(draftDynamicExtra.getCircle());
        workModel.setTimeEffectKey(draftDynamicExtra.getTimeEffectKey());
        workModel.setIsOpenAutoCaption(draftDynamicExtra.getIsOpenAutoCaption());
        workModel.setWorkRoot(draftDynamicExtra.getWorkRoot());
        workModel.setGoodsInfo(draftDynamicExtra.getGoodsInfo());
        workModel.setMusicType(draftDynamicExtra.getMusicType());
        workModel.setCutRotation(draftDynamicExtra.getCutRotation());
        workModel.setMusicDuration(draftDynamicExtra.getMusicDuration());
        workModel.setMusicId(draftDynamicExtra.getMusicId());
        workModel.setMusicNewRecType(draftDynamicExtra.getMusicNewRecType());
        workModel.setInfoStickerModel(draftDynamicExtra.getInfoStickerModel());
        workModel.setMusicTrackUrl(draftDynamicExtra.getMusicTrackUrl());
        workModel.setPosition(draftDynamicExtra.getPosition());
        workModel.setIsSoftCode(draftDynamicExtra.getIsSoftCode());
        workModel.setFilterId(draftDynamicExtra.getFilterId());
        workModel.setIsStickerDemo(draftDynamicExtra.getIsStickerDemo());
        workModel.setVideoDescription(draftDynamicExtra.getVideoDescription());
        workModel.setIsDefaultMusicUsed(draftDynamicExtra.getIsDefaultMusicUsed());
        workModel.setCutEndTime(draftDynamicExtra.getCutEndTime());
        workModel.setShotChallengeId(draftDynamicExtra.getShotChallengeId());
        // From here on the values come from the keep part; these thirty-four lines mirror the keep
        // block in workmodelToDraftModel. A field moved from one part to the other must be moved
        // in both methods. Otherwise it is written into one part and read from the other, and its
        // value is lost on a round trip.
        workModel.setIsFullScreenCut(draftKeepExtra.getIsFullScreenCut());
        workModel.setVideoMaxType(draftKeepExtra.getVideoMaxType());
        workModel.setActionId(draftKeepExtra.getActionId());
        workModel.setMicoSource(draftKeepExtra.getMicoSource());
        workModel.setPublishFrom(draftKeepExtra.getPublishFrom());
        workModel.setAppKey(draftKeepExtra.getAppKey());
        workModel.setMvSourcePath(draftKeepExtra.getMvSourcePath());
        // The preview width and height are copied as separate values, with no check against each
        // other or against the video size.
        workModel.setPreviewWidth(draftKeepExtra.getPreviewWidth());
        workModel.setVideoRatio(draftKeepExtra.getVideoRatio());
        workModel.setMaskData(draftKeepExtra.getMaskData());
        workModel.setChatTopicTitle(draftKeepExtra.getChatTopicTitle());
        workModel.setChatTopicId(draftKeepExtra.getChatTopicId());
        workModel.setBusterModel(draftKeepExtra.getBusterModel());
        workModel.setMicoInfo(draftKeepExtra.getMicoInfo());
        workModel.setActivityId(draftKeepExtra.getActivityId());
        // The video width and height are also copied separately. A 720 by 1280 draft comes out 720
        // wide and 1280 high. The video ratio is copied as its own value and is not recomputed
        // from these two.
        workModel.setVideoWidth(draftKeepExtra.getVideoWidth());
        workModel.setMusicStatus(draftKeepExtra.getMusicStatus());
        workModel.setSourceFrom(draftKeepExtra.getSourceFrom());
        workModel.setGameScore(draftKeepExtra.getGameScore());
        workModel.setVideoImportPath(draftKeepExtra.getVideoImportPath());
        workModel.setDefaultMvCoverTime(draftKeepExtra.getDefaultMvCoverTime());
        workModel.setFontPath(draftKeepExtra.getFontPath());
        workModel.setCircleType(draftKeepExtra.getCircleType());
        workModel.setMvMusicInfo(draftKeepExtra.getMvMusicInfo());
        workModel.setDuetId(draftKeepExtra.getDuetId());
        workModel.setShootType(draftKeepExtra.getShootType());
        workModel.setVideoHeight(draftKeepExtra.getVideoHeight());
        workModel.setCreationId(draftKeepExtra.getCreationId());
        workModel.setMvImgs(draftKeepExtra.getMvImgs());
        workModel.setPreviewHeight(draftKeepExtra.getPreviewHeight());
        workModel.setMusicUnionSource(draftKeepExtra.getMusicUnionSource());
        workModel.setCooperationType(draftKeepExtra.getCooperationType());
        workModel.setVideoPicNum(draftKeepExtra.getVideoPicNum());
        workModel.setMvTemplateId(draftKeepExtra.getMvTemplateId());
        // The last two values sit on the draft itself, not in either part. The new-draft flag is
        // read with isNewDraft and written with setNewDraft.
        workModel.setNewDraft(newDraftModel.isNewDraft());
        workModel.setDraftId(newDraftModel.getDraftId());
        // The returned WorkModel carries the draft's id, so passing it to workmodelToDraftModel
        // yields a draft with that same id.
        return workModel;
    }

    /**
     * Builds a new draft from a WorkModel. It creates a new dynamic part and a new keep part and
     * fills both from the matching getters. A null WorkModel throws a NullPointerException at the
     * first getter, after the three empty objects have already been made. On the draft itself only
     * the draft id is set here. The new-draft flag that draftToWorkModel reads is not written by
     * this method, so it keeps the value NewDraftModel starts with.
     */
    public static NewDraftModel workmodelToDraftModel(WorkModel workModel) {
        NewDraftModel newDraftModel = new NewDraftModel();
        DraftDynamicExtra draftDynamicExtra = new DraftDynamicExtra();
        // Both parts are new objects on every call, so no two drafts built here share a part
        // object.
        DraftKeepExtra draftKeepExtra = new DraftKeepExtra();
        // These are the same ninety-nine dynamic fields, in the same order, as in
        // draftToWorkModel. Values pass through without change, so nulls and empty values stay as
        // they are.
        draftDynamicExtra.setIsCreateDebate(workModel.getIsCreateDebate());
        draftDynamicExtra.setMediaInfo(workModel.getMediaInfo());
        draftDynamicExtra.setCoverTimeStamp(workModel.getCoverTimeStamp());
        draftDynamicExtra.setCutDraftPath(workModel.getCutDraftPath());
        draftDynamicExtra.setFrames(workModel.getFrames());
        draftDynamicExtra.setNewCover(workModel.getNewCover());
        draftDynamicExtra.setSyncCircleTitle(workModel.getSyncCircleTitle());
        draftDynamicExtra.setAtFriendSource(workModel.getAtFriendSource());
        draftDynamicExtra.setVoteModel(workModel.getVoteModel());
        draftDynamicExtra.setMemoryModel(workModel.getMemoryModel());
        draftDynamicExtra.setHashTag(workModel.getHashTag());
        draftDynamicExtra.setEditChallengeId(workModel.getEditChallengeId());
        draftDynamicExtra.setCutDraftEndTime(workModel.getCutDraftEndTime());
        draftDynamicExtra.setFilterEffectArr(workModel.getFilterEffectArr());
        draftDynamicExtra.setChooseDuration(workModel.getChooseDuration());
        draftDynamicExtra.setMusicSourceType(workModel.getMusicSourceType());
        draftDynamicExtra.setMusicIndex(workModel.getMusicIndex());
        draftDynamicExtra.setOutPutVideoFilePath(workModel.getOutPutVideoFilePath());
        draftDynamicExtra.setMusicStart(workModel.getMusicStart());
        draftDynamicExtra.setTimeSpeedModels(workModel.getTimeSpeedModels());
        draftDynamicExtra.setMusicName(workModel.getMusicName());
        draftDynamicExtra.setUsefulVoteModel(workModel.getUsefulVoteModel());
        draftDynamicExtra.setSoundEffectSegmentList(workModel.getSoundEffectSegmentList());
        draftDynamicExtra.setVideoLength(workModel.getVideoLength());
        draftDynamicExtra.setMusicTrack(workModel.getMusicTrack());
        draftDynamicExtra.setAudioFilePaths(workModel.getAudioFilePaths());
        draftDynamicExtra.setProduceDuration(workModel.getProduceDuration());
        draftDynamicExtra.setVerifyVideoId(workModel.getVerifyVideoId());
        draftDynamicExtra.setVeBeatsPath(workModel.getVeBeatsPath());
        draftDynamicExtra.setCutSpeed(workModel.getCutSpeed());
        draftDynamicExtra.setSplitVideoPath(workModel.getSplitVideoPath());
        draftDynamicExtra.setMusicSinger(workModel.getMusicSinger());
        draftDynamicExtra.setHashTagEndPos(workModel.getHashTagEndPos());
        draftDynamicExtra.setSyncCircleId(workModel.getSyncCircleId());
        draftDynamicExtra.setMusicSelectType(workModel.getMusicSelectType());
        draftDynamicExtra.setKSongInfo(workModel.getKSongInfo());
        // As in the other direction, the cut start time here and the cut end time below are copied
        // independently.
        draftDynamicExtra.setCutStartTime(workModel.getCutStartTime());
        draftDynamicExtra.setAtFriendsList(workModel.getAtFriendsList());
        draftDynamicExtra.setRecommendUri(workModel.getRecommendUri());
        draftDynamicExtra.setNoStrengthBeatsPath(workModel.getNoStrengthBeatsPath());
        draftDynamicExtra.setTimeEffectStart(workModel.getTimeEffectStart());
        draftDynamicExtra.setMvMusicUsed(workModel.getMvMusicUsed());
        draftDynamicExtra.setWaveVolume(workModel.getWaveVolume());
        draftDynamicExtra.setChallengeId(workModel.getChallengeId());
        draftDynamicExtra.setChooseMusicFrom(workModel.getChooseMusicFrom());
        draftDynamicExtra.setVeSize(workModel.getVeSize());
        draftDynamicExtra.setVideoSharePath(workModel.getVideoSharePath());
        draftDynamicExtra.setIsRotated(workModel.getIsRotated());
        draftDynamicExtra.setIsCoverAlpha(workModel.getIsCoverAlpha());
        draftDynamicExtra.setVideoSegmentInfo(workModel.getVideoSegmentInfo());
        draftDynamicExtra.setHashTagStartPos(workModel.getHashTagStartPos());
        draftDynamicExtra.setTransitions(workModel.getTransitions());
        draftDynamicExtra.setFinalCoverPath(workModel.getFinalCoverPath());
        draftDynamicExtra.setMusicRecType(workModel.getMusicRecType());
        draftDynamicExtra.setSplitAudiPath(workModel.getSplitAudiPath());
        draftDynamicExtra.setVideoReverseFilePaths(workModel.getVideoReverseFilePaths());
        draftDynamicExtra.setChooseFilterFrom(workModel.getChooseFilterFrom());
        draftDynamicExtra.setMusicVolume(workModel.getMusicVolume());
        draftDynamicExtra.setCoverVideoId(workModel.getCoverVideoId());
        draftDynamicExtra.setNotFastResult(workModel.getNotFastResult());
        draftDynamicExtra.setMusicPath(workModel.getMusicPath());
        draftDynamicExtra.setAudioReverseFilePaths(workModel.getAudioReverseFilePaths());
        draftDynamicExtra.setPoi(workModel.getPoi());
        draftDynamicExtra.setDownBeatsPath(workModel.getDownBeatsPath());
        draftDynamicExtra.setCaptionModel(workModel.getCaptionModel());
        draftDynamicExtra.setVideoTitle(workModel.getVideoTitle());
        draftDynamicExtra.setVideoFilePaths(workModel.getVideoFilePaths());
        draftDynamicExtra.setCutDraftStartTime(workModel.getCutDraftStartTime());
        draftDynamicExtra.setIsOpenDebate(workModel.getIsOpenDebate());
        draftDynamicExtra.setChooseStartTime(workModel.getChooseStartTime());
        draftDynamicExtra.setOnlineBeatsPath(workModel.getOnlineBeatsPath());
        draftDynamicExtra.setIsFastImport(workModel.getIsFastImport());
        draftDynamicExtra.setKarapkMixAudioModel(workModel.getKarapkMixAudioModel());
        draftDynamicExtra.setCoverType(workModel.getCoverType());
        draftDynamicExtra.setChatTitleModel(workModel.getChatTitleModel());
        draftDynamicExtra.setFilterEffectIndex(workModel.getFilterEffectIndex());
        draftDynamicExtra.setParams(workModel.getParams());
        draftDynamicExtra.setMusicCover(workModel.getMusicCover());
        draftDynamicExtra.setOriginWorkRoot(workModel.getOriginWorkRoot());
        draftDynamicExtra.setCircle(workModel.getCircle());
        draftDynamicExtra.setTimeEffectKey(workModel.getTimeEffectKey());
        draftDynamicExtra.setIsOpenAutoCaption(workModel.getIsOpenAutoCaption());
        draftDynamicExtra.setWorkRoot(workModel.getWorkRoot());
        draftDynamicExtra.setGoodsInfo(workModel.getGoodsInfo());
        draftDynamicExtra.setMusicType(workModel.getMusicType());
        draftDynamicExtra.setCutRotation(workModel.getCutRotation());
        draftDynamicExtra.setMusicDuration(workModel.getMusicDuration());
        draftDynamicExtra.setMusicId(workModel.getMusicId());
        draftDynamicExtra.setMusicNewRecType(workModel.getMusicNewRecType());
        draftDynamicExtra.setInfoStickerModel(workModel.getInfoStickerModel());
        draftDynamicExtra.setMusicTrackUrl(workModel.getMusicTrackUrl());
        draftDynamicExtra.setPosition(workModel.getPosition());
        draftDynamicExtra.setIsSoftCode(workModel.getIsSoftCode());
        draftDynamicExtra.setFilterId(workModel.getFilterId());
        draftDynamicExtra.setIsStickerDemo(workModel.getIsStickerDemo());
        draftDynamicExtra.setVideoDescription(workModel.getVideoDescription());
        draftDynamicExtra.setIsDefaultMusicUsed(workModel.getIsDefaultMusicUsed());
        draftDynamicExtra.setCutEndTime(workModel.getCutEndTime());
        draftDynamicExtra.setShotChallengeId(workModel.getShotChallengeId());
        // The keep part gets the same thirty-four fields, with the same names and order, that
        // draftToWorkModel reads from the keep block.
        draftKeepExtra.setIsFullScreenCut(workModel.getIsFullScreenCut());
        draftKeepExtra.setVideoMaxType(workModel.getVideoMaxType());
        draftKeepExtra.setActionId(workModel.getActionId());
        draftKeepExtra.setMicoSource(workModel.getMicoSource());
        draftKeepExtra.setPublishFrom(workModel.getPublishFrom());
        draftKeepExtra.setAppKey(workModel.getAppKey());
        draftKeepExtra.setMvSourcePath(workModel.getMvSourcePath());
        draftKeepExtra.setPreviewWidth(workModel.getPreviewWidth());
        draftKeepExtra.setVideoRatio(workModel.getVideoRatio());
        draftKeepExtra.setMaskData(workModel.getMaskData());
        draftKeepExtra.setChatTopicTitle(workModel.getChatTopicTitle());
        draftKeepExtra.setChatTopicId(workModel.getChatTopicId());
        draftKeepExtra.setBusterModel(workModel.getBusterModel());
        draftKeepExtra.setMicoInfo(workModel.getMicoInfo());
        draftKeepExtra.setActivityId(workModel.getActivityId());
        // The video width and height go into the keep part here, and draftToWorkModel reads them
        // back from the keep part as well. A width of 720 saved here therefore comes back as 720.
        draftKeepExtra.setVideoWidth(workModel.getVideoWidth());
        draftKeepExtra.setMusicStatus(workModel.getMusicStatus());
        draftKeepExtra.setSourceFrom(workModel.getSourceFrom());
        draftKeepExtra.setGameScore(workModel.getGameScore());
        draftKeepExtra.setVideoImportPath(workModel.getVideoImportPath());
        draftKeepExtra.setDefaultMvCoverTime(workModel.getDefaultMvCoverTime());
        draftKeepExtra.setFontPath(workModel.getFontPath());
        draftKeepExtra.setCircleType(workModel.getCircleType());
        draftKeepExtra.setMvMusicInfo(workModel.getMvMusicInfo());
        draftKeepExtra.setDuetId(workModel.getDuetId());
        draftKeepExtra.setShootType(workModel.getShootType());
        draftKeepExtra.setVideoHeight(workModel.getVideoHeight());
        draftKeepExtra.setCreationId(workModel.getCreationId());
        draftKeepExtra.setMvImgs(workModel.getMvImgs());
        draftKeepExtra.setPreviewHeight(workModel.getPreviewHeight());
        draftKeepExtra.setMusicUnionSource(workModel.getMusicUnionSource());
        draftKeepExtra.setCooperationType(workModel.getCooperationType());
        draftKeepExtra.setVideoPicNum(workModel.getVideoPicNum());
        draftKeepExtra.setMvTemplateId(workModel.getMvTemplateId());
        // Each part is attached only after all of its fields are filled, so the draft receives
        // finished parts rather than empty ones that are filled later.
        newDraftModel.setDraftKeepExtra(draftKeepExtra);
        newDraftModel.setDraftDynamicExtra(draftDynamicExtra);
        // The draft id is the only value copied onto the draft itself. Through it, a WorkModel
        // made by draftToWorkModel maps back to a draft with the same id: id d1 in gives id d1
        // out.
        newDraftModel.setDraftId(workModel.getDraftId());
        return newDraftModel;
    }
}
