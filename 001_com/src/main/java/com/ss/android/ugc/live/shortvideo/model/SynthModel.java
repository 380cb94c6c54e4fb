/*
 * Holds the settings a short-video composition step reads: the input, reverse and output file
 * paths, filter, beauty, sticker and effect parameters, music choice and volumes, cover choice,
 * draft and publish bookkeeping, and timing figures. Most state is plain fields behind getter and
 * setter pairs with no checks, so any value, including null, is stored exactly as given. The
 * @Override getters satisfy ISynthModel, and the other accessors are reached through this class
 * directly. Only a few methods derive or combine values: the hashtag id lookup, the
 * produce-duration accumulator and setUpMusic, which fills several music fields from one Music
 * object. Because the class is Serializable, the whole instance goes through Java serialization
 * together with every object it references.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.ISynthModel;
import com.ss.android.ugc.live.shortvideo.karaok.model.KSongInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 合成需要的视频/音频/配置信息等
 */
public class SynthModel implements ISynthModel, Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
     * so adding or removing members does not by itself make streams written earlier unreadable.
     */
    private static final long serialVersionUID = 7907855030217230740L;
    /**
     * The public m-prefixed fields can be read and written directly as well as through their
     * accessors, so the setters are not the only way these values change and no accessor can
     * enforce a rule on them.
     */
    public String mDir;
    public String mInputFile;//输入视频的文件名
    public String mReverseFile;//逆向视频的文件名
    public String mInputAudioFile;//输入音频的文件名
    /**
     * mIsMusic is an int rather than a boolean; the constructor and setIsMusic pass it through
     * unchanged.
     */
    public int mIsMusic;//是否使用输入音乐
    public String mOutputFile;//生成的合成视频的文件路径
    public int mEffect;//特效参数
    public long mEffectInput;
    public int mFilterType;
    public String mFilterPath;//滤镜的路径
    public String mFacePath;
    public int mBeautyFace;//美颜参数
    public String mFaceFile;//美颜的系数的路径
    public int mWidth;//视频的宽度
    /**
     * The constructor's height argument and setHeifght both write this field, and getHeifght is
     * the interface accessor for it.
     */
    public int mHeifght;//视频的高度
    public String mDrawPath;
    public long mActionId;
    public int mUseFilter;
    public String mStickerPath;//贴纸的路径
    public String mOveralFilterFile;//整体滤镜参数文件路径
    public int mFaceProfile;
    public String mHotSoonFilterFile;
    public int mIsHotSoonFilter;
    public int mSelfFilterId; //自带的滤镜ID
    /**
     * mFilterId is private, unlike mSelfFilterId, though the constructor fills both from the same
     * selfFilterId argument; after construction they are independent, and setFilterId never
     * touches mSelfFilterId.
     */
    private int mFilterId;
    /**
     * duetId is private with accessors, while activityId below is public and also has accessors.
     */
    private long duetId;    //跟拍视频ID
    public long activityId;
    private String source;//来源
    /**
     * No initializer, so getAtFriendsList returns null until setAtFriendsList is called.
     */
    private List<TextExtraStruct> atFriendsList;//短视频中@好友
    /**
     * effectStr, oldEffectStr and transitions are stored and returned as the same array
     * references, so a caller that edits an element changes the array this model holds.
     */
    private String[] effectStr;
    private String[] oldEffectStr;
    private String[] transitions;
    public int mVideoLength;

    /**
     * Starts null, unlike filterIds below, so readers must check for null before iterating.
     */
    private LinkedList<TimeSpeedModel> timeSpeedModels;

    /**
     * Read through getVideoHashTagId, which maps a null hashtag to 0.
     */
    private HashTag videoHashTag;

    //编辑页用户选择的视频片段的开始时间和长度
    private int chooseDuration;
    private int chooseStartTime;
    private int chooseFilterFrom; //从哪个入口选择的滤镜

    /**
     * filterIds and pageList start as empty lists so a fresh instance can be appended to without a
     * null check; their setters can still replace them with null.
     */
    private LinkedList<Integer> filterIds = new LinkedList<>();

    /**
     * effectCameraType 1, videoLengthType 15 and score -1 are the defaults that differ from the
     * JVM zero value. Deserialization does not run these initializers, because the values come
     * from the stream instead.
     */
    private int effectCameraType = 1;
    /**
     * A running total: setProduceDuration overwrites it and updateProduceDuration adds to it.
     */
    private long produceDuration = 0;
    private boolean isFromKaraok;
    private boolean isFromKaraokChosen;

    private String musicFrom;
    private KSongInfo kSongInfo;
    /**
     * An int kept apart from the String mNewStickerId; getStickerId and setStickerId use
     * mNewStickerId, while toString prints this field.
     */
    private int mStickerId;
    private boolean isUpdate;
    private boolean isNewDraft;
    private boolean isNewPublish;
    private String musicText;
    private String musicSinger;
    private String musicPic;
    private String musicPath;
    private String mMusicId;//音乐id
    private String mNewStickerId;//贴纸id
    private int mMusicVolume;//音乐音量
    private int mVideoVolume;//视频音量
    private boolean mSelectedCover;//是否选择封面
    /**
     * setUpMusic sets this to 0 for local music and 1 otherwise; the constructor and
     * setMusicTypeUmengVal store any value as given.
     */
    private int mMusicTypeUmengVal;

    private String mTitle;//歌名
    private String mAuthor;//演唱者
    private String mAlbum;


    /**
     * Starts false, and only setHasSaveOriginSegmentDone changes it.
     */
    private boolean hasSaveOriginSegmentDone;//原始视频是否已经被复制到指定的文件夹里了
    private int videoRatio;
    private long maxRecordTime;

    private boolean isVideoHardWare;
    private int videoLengthType = 15;
    private boolean isComposeHardWare;

    // 上次是否选过封面
    private int mChooseCover;
    private String key;

    private List<String> pageList = new ArrayList<>();

    private boolean isPhotoFilm;
    /**
     * Written by setReverseVideoPaths and read by getVideoReverseFilePaths; it is separate from
     * the single mReverseFile path.
     */
    private String[] videoReverseFilePaths;

    private String shootType;

    /**
     * An int despite the flag-like name, written only through setIsRotated.
     */
    private int isRotated;

    private String mVideoBeforeSynthFeature;
    private String mVideoAfterSynthFeature;

    private int mVideoPicNums;
    private String materialString;
    private boolean isAutoStopUsed;
    //背景音乐的起始位置
    private int musicStart;
    private int musicTrack;
    private long musicDuration;

    /**
     * Set both by setLocalMusic and, together with the other music fields, by setUpMusic.
     */
    private boolean isLocalMusic;

    private String mixAudioFile;

    private String audioTrackUrl;
    private long audioDelayTime;
    private String unionSource; //联合登录的源标识
    private int original;

    /**
     * trulySynthTime and trulyPublishStartTime are stored as given; no method here computes or
     * compares them.
     */
    private long trulySynthTime;
    private long trulyPublishStartTime;
    private String draftId;
    private String enterFrom;
    private String segmentsDraftRoot;
    private String workRoot;

    private String videoDescription; //视频文案
    private KarapkMixAudioModel karapkMixAudioModel; //从识曲界面跳转过来的识曲模型
    private boolean isFromShare;

    private String videoDurationFeature; //视频总时长

    private boolean isOriginVoiceUsed;    //是否使用原声
    private String originVoiceFile;    //如果使用原声的话，original audio的文件
    private String resampleWavFile;

    private boolean isEditPageChooseMusic;//是否在编辑页选择音乐
    private boolean isRecordPageChooseFilter;//是否在录制页选择滤镜

    private boolean needWaterMark;//是否需要加水印

    private boolean needDeleteWhenBack; // 编辑页返回时是否需要删除
    private String videoSegmentInfo;//视频拍摄的分段信息

    /**
     * getScore returns -1 until setScore is called, because neither constructor writes this field.
     */
    private int score = -1;

    /**
     * Leaves every field at its initializer or JVM default, so callers fill the model through
     * setters or the public fields.
     */
    public SynthModel() {
    }

    /**
     * Copies the positional arguments into fields one to one, with these exceptions: selfFilterId
     * goes to both mFilterId and mSelfFilterId, stickerId goes to mNewStickerId, and height goes
     * to mHeifght. Every field outside the parameter list keeps its default, including duetId, the
     * draft fields, the music text fields and the lists. Many neighbouring parameters share a
     * type, so swapping two String or int arguments still compiles and silently misassigns them.
     */
    public SynthModel(String dir, String inputFile, String reverseFile, String inputAudioFile, int isMusic,
                      String outputFile, int effect, long effectInput, int filterType, String filterPath,
                      int beautyFace, String faceFile, int width, int height, String drawPath, long actionId,
                      int useFilter, String facePath, String stickerPath, String overalFile, int faceProfile,
                      String hotSoonFilterFile, int isHotSoonFilter, int selfFilterId, String stickerId,
                      String musicId, int musicTypeUmengVal, int musicVolume, int videoVolume,
                      boolean selectedCover, String title, String author, String album, int chooseCover,
                      int videoLength, String videoBeforeSynthFeature, int videoPicNum,
                      String mMvCroppedMusic, int score
                      ) {
        mDir = dir;
        mInputFile = inputFile;
        mReverseFile = reverseFile;
        mInputAudioFile = inputAudioFile;
        mIsMusic = isMusic;
        mOutputFile = outputFile;
        mEffect = effect;
        mEffectInput = effectInput;
        mFilterType = filterType;
        mFilterPath = filterPath;
        mBeautyFace = beautyFace;
        mFaceFile = faceFile;
        mWidth = width;
        mHeifght = height;
        mDrawPath = drawPath;
        mActionId = actionId;
        mUseFilter = useFilter;
        mFacePath = facePath;
        mStickerPath = stickerPath;
        mOveralFilterFile = overalFile;
        mFaceProfile = faceProfile;
        mHotSoonFilterFile = hotSoonFilterFile;
        mIsHotSoonFilter = isHotSoonFilter;
        mFilterId = selfFilterId;
        mNewStickerId = stickerId;
        mMusicId = musicId;
        mMusicTypeUmengVal = musicTypeUmengVal;
        mMusicVolume = musicVolume;
        mVideoVolume = videoVolume;
        mSelectedCover = selectedCover;
        mTitle = title;
        mAuthor = author;
        mAlbum = album;
        mChooseCover = chooseCover;
        mSelfFilterId = selfFilterId;
        mVideoLength = videoLength;
        mVideoBeforeSynthFeature = videoBeforeSynthFeature;
        mVideoPicNums = videoPicNum;
    }

    /**
     * duetId can only change through this setter, unlike the public fields.
     */
    public long getDuetId() {
        return duetId;
    }

    public void setDuetId(long duetId) {
        this.duetId = duetId;
    }

    /**
     * activityId is also a public field, so it can change without setActivityId being called.
     */
    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns 0 when no hashtag is set, so a caller cannot tell an absent hashtag from one whose
     * id is 0.
     */
    public long getVideoHashTagId() {
        return videoHashTag != null ? videoHashTag.getId() : 0L;
    }

    public HashTag getVideoHashTag() {
        return videoHashTag;
    }

    public void setVideoHashTag(HashTag videoHashTag) {
        this.videoHashTag = videoHashTag;
    }

    public String getUnionSource() {
        return unionSource;
    }

    public void setUnionSource(String unionSource) {
        this.unionSource = unionSource;
    }

    @Override
    public String getDir() {
        return mDir;
    }

    public void setDir(String dir) {
        mDir = dir;
    }

    @Override
    public String getInputFile() {
        return mInputFile;
    }

    public void setInputFile(String inputFile) {
        mInputFile = inputFile;
    }

    @Override
    public String getReverseFile() {
        return mReverseFile;
    }

    public void setReverseFile(String reverseFile) {
        mReverseFile = reverseFile;
    }

    @Override
    public String getInputAudioFile() {
        return mInputAudioFile;
    }

    public void setInputAudioFile(String inputAudioFile) {
        mInputAudioFile = inputAudioFile;
    }

    @Override
    public int getIsMusic() {
        return mIsMusic;
    }

    public void setIsMusic(int isMusic) {
        mIsMusic = isMusic;
    }

    @Override
    public String getOutputFile() {
        return mOutputFile;
    }

    public void setOutputFile(String outputFile) {
        mOutputFile = outputFile;
    }

    @Override
    public int getEffect() {
        return mEffect;
    }

    public void setEffect(int effect) {
        mEffect = effect;
    }

    @Override
    public long getEffectInput() {
        return mEffectInput;
    }

    public void setEffectInput(long effectInput) {
        mEffectInput = effectInput;
    }

    @Override
    public int getFilterType() {
        return mFilterType;
    }

    public void setFilterType(int filterType) {
        mFilterType = filterType;
    }

    @Override
    public String getFilterPath() {
        return mFilterPath;
    }

    public void setFilterPath(String filterPath) {
        mFilterPath = filterPath;
    }

    @Override
    public int getBeautyFace() {
        return mBeautyFace;
    }

    public void setBeautyFace(int beautyFace) {
        mBeautyFace = beautyFace;
    }

    @Override
    public String getFaceFile() {
        return mFaceFile;
    }

    public void setFaceFile(String faceFile) {
        mFaceFile = faceFile;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    @Override
    public int getHeifght() {
        return mHeifght;
    }

    public void setHeifght(int heifght) {
        mHeifght = heifght;
    }

    @Override
    public String getDrawPath() {
        return mDrawPath;
    }

    public void setDrawPath(String drawPath) {
        mDrawPath = drawPath;
    }

    @Override
    public long getActionId() {
        return mActionId;
    }

    public void setActionId(long actionId) {
        mActionId = actionId;
    }

    @Override
    public int getUseFilter() {
        return mUseFilter;
    }

    public void setUseFilter(int useFilter) {
        mUseFilter = useFilter;
    }

    @Override
    public String getFacePath() {
        return mFacePath;
    }

    public void setFacePath(String facePath) {
        mFacePath = facePath;
    }

    @Override
    public String getStickerPath() {
        return mStickerPath;
    }

    public void setStickerPath(String stickerPath) {
        mStickerPath = stickerPath;
    }

    @Override
    public String getOveralFilterFile() {
        return mOveralFilterFile;
    }

    public void setOveralFilterFile(String overalFilterFile) {
        mOveralFilterFile = overalFilterFile;
    }

    @Override
    public int getFaceProfile() {
        return mFaceProfile;
    }

    public void setFaceProfile(int faceProfile) {
        mFaceProfile = faceProfile;
    }

    @Override
    public String getHotSoonFilterFile() {
        return mHotSoonFilterFile;
    }

    public void setHotSoonFilterFile(String hotSoonFilterFile) {
        mHotSoonFilterFile = hotSoonFilterFile;
    }

    @Override
    public int getIsHotSoonFilter() {
        return mIsHotSoonFilter;
    }

    public void setIsHotSoonFilter(int isHotSoonFilter) {
        mIsHotSoonFilter = isHotSoonFilter;
    }

    @Override
    public int getSelfFilterId() {
        return mSelfFilterId;
    }

    public void setSelfFilterId(int selfFilterId) {
        mSelfFilterId = selfFilterId;
    }

    @Override
    public int getFilterId() {
        return mFilterId;
    }

    public void setFilterId(int filterId) {
        mFilterId = filterId;
    }

    /**
     * Returns mNewStickerId, the String filled by the constructor's stickerId argument or by
     * setStickerId, not the int mStickerId.
     */
    @Override
    public String getStickerId() {
        return mNewStickerId;
    }

    public void setStickerId(String stickerId) {
        mNewStickerId = stickerId;
    }

    @Override
    public String getMusicId() {
        return mMusicId;
    }

    public void setMusicId(String musicId) {
        mMusicId = musicId;
    }

    @Override
    public int getMusicVolume() {
        return mMusicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        mMusicVolume = musicVolume;
    }

    @Override
    public int getVideoVolume() {
        return mVideoVolume;
    }

    public void setVideoVolume(int videoVolume) {
        mVideoVolume = videoVolume;
    }

    @Override
    public boolean isSelectedCover() {
        return mSelectedCover;
    }

    public void setSelectedCover(boolean selectedCover) {
        mSelectedCover = selectedCover;
    }

    @Override
    public int getMusicTypeUmengVal() {
        return mMusicTypeUmengVal;
    }

    public void setMusicTypeUmengVal(int musicTypeUmengVal) {
        mMusicTypeUmengVal = musicTypeUmengVal;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    @Override
    public String getAlbum() {
        return mAlbum;
    }

    public void setAlbum(String album) {
        mAlbum = album;
    }

    public boolean isFromKaraok() {
        return isFromKaraok;
    }

    public void setFromKaraok(boolean fromKaraok) {
        isFromKaraok = fromKaraok;
    }

    public boolean isFromKaraokChosen() {
        return isFromKaraokChosen;
    }

    public void setFromKaraokChosen(boolean fromKaraokChosen) {
        isFromKaraokChosen = fromKaraokChosen;
    }

    public void setMusicFrom(String musicFrom) {
        this.musicFrom = musicFrom;
    }

    public String getMusicFrom() {
        return musicFrom;
    }

    public void setKSongInfo(KSongInfo kSongInfo) {
        this.kSongInfo = kSongInfo;
    }

    public KSongInfo getKSongInfo() {
        return kSongInfo;
    }


    /**
     * Returns the int mChooseCover rather than a boolean, despite the is-prefix.
     */
    @Override
    public int isChooseCover() {
        return mChooseCover;
    }

    public void setChooseCover(int chooseCover) {
        mChooseCover = chooseCover;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public boolean isNewDraft() {
        return isNewDraft;
    }

    public void setNewDraft(boolean newDraft) {
        isNewDraft = newDraft;
    }

    public boolean isNewPublish() {
        return isNewPublish;
    }

    public void setNewPublish(boolean newPublish) {
        isNewPublish = newPublish;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getProduceDuration() {
        return produceDuration;
    }

    public void setProduceDuration(long produceDuration) {
        this.produceDuration = produceDuration;
    }

    /**
     * Adds duration to the running total. For example, starting from 0,
     * updateProduceDuration(3000) then updateProduceDuration(2000) leaves 5000. A negative
     * argument lowers the total, and nothing here bounds it.
     */
    public void updateProduceDuration(long duration) {
        produceDuration += duration;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this model. It is
     * empty on a fresh instance and null only after setPageList(null).
     */
    public List<String> getPageList() {
        return pageList;
    }

    public void setPageList(List<String> pageList) {
        this.pageList = pageList;
    }

    public boolean isPhotoFilm() {
        return isPhotoFilm;
    }

    public void setPhotoFilm(boolean photoFilm) {
        isPhotoFilm = photoFilm;
    }

    public String[] getTransitions() {
        return transitions;
    }

    public void setTransitions(String[] transitions) {
        this.transitions = transitions;
    }

    /**
     * Stores the array under videoReverseFilePaths; the getter below has a different name but
     * reads the same field.
     */
    public void setReverseVideoPaths(String[] filePaths) {
        videoReverseFilePaths = filePaths;
    }

    public String[] getVideoReverseFilePaths() {
        return videoReverseFilePaths;
    }

    /**
     * May return null, because neither constructor nor any initializer sets this list.
     */
    public LinkedList<TimeSpeedModel> getTimeSpeedModels() {
        return timeSpeedModels;
    }

    public void setTimeSpeedModels(LinkedList<TimeSpeedModel> timeSpeedModels) {
        this.timeSpeedModels = timeSpeedModels;
    }

    public String getShootType() {
        return shootType;
    }

    public void setShootType(String shootType) {
        this.shootType = shootType;
    }

    public int getIsRotated() {
        return isRotated;
    }

    public void setIsRotated(int rotated) {
        isRotated = rotated;
    }

    @Override
    public int getVideoLength() {
        return mVideoLength;
    }

    public void setVideoLength(int videoLength) {
        mVideoLength = videoLength;
    }

    @Override
    public String getVideoBeforeSynthFeature() {
        return mVideoBeforeSynthFeature;
    }

    public void setVideoBeforeSynthFeature(String videoBeforeSynthFeature) {
        this.mVideoBeforeSynthFeature = videoBeforeSynthFeature;
    }

    @Override
    public String getVideoAfterSynthFeature() {
        return mVideoAfterSynthFeature;
    }

    public void setVideoAfterSynthFeature(String videoAfterSynthFeature) {
        this.mVideoAfterSynthFeature = videoAfterSynthFeature;
    }


    public int getVideoPicNums() {
        return mVideoPicNums;
    }

    /**
     * The setter's name does not match getVideoPicNums, but it writes the same field, which the
     * constructor's videoPicNum argument also fills.
     */
    public void setmVideoPicNums(int videoPicNum) {
        this.mVideoPicNums = videoPicNum;
    }

    /**
     * Fills the music fields from one Music object. A null music returns at once and leaves every
     * field unchanged, including isLocalMusic. Otherwise authorName goes to both musicSinger and
     * mAuthor, mid goes to mMusicId and musicName goes to mTitle. mMusicTypeUmengVal becomes 0
     * when isLocalMusic is true and 1 when it is false. musicPath, musicPic, musicText, mAlbum and
     * the volumes keep their values, so callers set those separately.
     */
    public void setUpMusic(boolean isLocalMusic, Music music) {
        if (music == null) {
            return;
        }
        this.isLocalMusic = isLocalMusic;
        musicSinger = music.authorName;
        mMusicId = music.mid;
        mTitle = music.musicName;
        mAuthor = music.authorName;
        mMusicTypeUmengVal = isLocalMusic ? 0 : 1;
    }

    public boolean isLocalMusic() {
        return isLocalMusic;
    }

    public void setLocalMusic(boolean localMusic) {
        isLocalMusic = localMusic;
    }

    public boolean isAutoStopUsed() {
        return isAutoStopUsed;
    }

    public void setAutoStopUsed(boolean autoStopUsed) {
        isAutoStopUsed = autoStopUsed;
    }

    public String getMixAudioFile() {
        return mixAudioFile;
    }

    public void setMixAudioFile(String mixAudioFile) {
        this.mixAudioFile = mixAudioFile;
    }

    public int getEffectCameraType() {
        return effectCameraType;
    }

    public void setEffectCameraType(int effectCameraType) {
        this.effectCameraType = effectCameraType;
    }

    public void setAudioTrackUrl(final String audioTrackUrl) {
        this.audioTrackUrl = audioTrackUrl;
    }

    public String getAudioTrackUrl() {
        return audioTrackUrl;
    }

    public void setAudioDelayTime(long audioDelayTime) {
        this.audioDelayTime = audioDelayTime;
    }

    public long getAudioDelayTime() {
        return audioDelayTime;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public int getOriginal() {
        return original;
    }

    public long getTrulySynthTime() {
        return trulySynthTime;
    }

    public void setTrulySynthTime(long trulySynthTime) {
        this.trulySynthTime = trulySynthTime;
    }

    public long getTrulyPublishStartTime() {
        return trulyPublishStartTime;
    }

    public void setTrulyPublishStartTime(long trulyPublishStartTime) {
        this.trulyPublishStartTime = trulyPublishStartTime;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public boolean isHasSaveOriginSegmentDone() {
        return hasSaveOriginSegmentDone;
    }

    public void setHasSaveOriginSegmentDone(boolean hasSaveOriginSegmentDone) {
        this.hasSaveOriginSegmentDone = hasSaveOriginSegmentDone;
    }

    public void setWorkRoot(String workRoot) {
        this.workRoot = workRoot;
    }

    public String getWorkRoot() {
        return workRoot;
    }

    public void setSegmentsDraftRoot(String draftRoot) {
        this.segmentsDraftRoot = draftRoot;
    }

    public String getSegmentsDraftRoot() {
        return segmentsDraftRoot;
    }

    public boolean isVideoHardWare() {
        return isVideoHardWare;
    }

    public void setVideoHardWare(boolean videoHardWare) {
        isVideoHardWare = videoHardWare;
    }

    public boolean isComposeHardWare() {
        return isComposeHardWare;
    }

    public void setComposeHardWare(boolean composeHardWare) {
        isComposeHardWare = composeHardWare;
    }

    /**
     * Returns 15 until setVideoLengthType is called.
     */
    public int getVideoLengthType() {
        return videoLengthType;
    }

    public void setVideoLengthType(int videoLengthType) {
        this.videoLengthType = videoLengthType;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public KarapkMixAudioModel getKarapkMixAudioModel() {
        return karapkMixAudioModel;
    }

    public void setKarapkMixAudioModel(KarapkMixAudioModel karapkMixAudioModel) {
        this.karapkMixAudioModel = karapkMixAudioModel;
    }

    public boolean isFromShare() {
        return isFromShare;
    }

    public void setFromShare(boolean fromShare) {
        isFromShare = fromShare;
    }

    public int getVideoRatio() {
        return videoRatio;
    }

    public void setVideoRatio(int videoRatio) {
        this.videoRatio = videoRatio;
    }

    public String getVideoDurationFeature() {
        return videoDurationFeature;
    }

    public void setVideoDurationFeature(String videoDurationFeature) {
        this.videoDurationFeature = videoDurationFeature;
    }

    public boolean isOriginVoiceUsed() {
        return isOriginVoiceUsed;
    }

    public void setOriginVoiceUsed(boolean originVoiceUsed) {
        isOriginVoiceUsed = originVoiceUsed;
    }

    public String getOriginVoiceFile() {
        return originVoiceFile;
    }

    public void setOriginVoiceFile(String originVoiceFile) {
        this.originVoiceFile = originVoiceFile;
    }

    public long getMaxRecordTime() {
        return maxRecordTime;
    }

    public void setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public boolean isEditPageChooseMusic() {
        return isEditPageChooseMusic;
    }

    public void setEditPageChooseMusic(boolean editPageChooseMusic) {
        isEditPageChooseMusic = editPageChooseMusic;
    }

    public boolean isRecordPageChooseFilter() {
        return isRecordPageChooseFilter;
    }

    public void setRecordPageChooseFilter(boolean recordPageChooseFilter) {
        isRecordPageChooseFilter = recordPageChooseFilter;
    }

    public void setMaterialString(String materialString) {
        this.materialString = materialString;
    }

    public String getMaterialString() {
        return materialString;
    }

    public boolean isNeedWaterMark() {
        return needWaterMark;
    }

    public void setNeedWaterMark(boolean needWaterMark) {
        this.needWaterMark = needWaterMark;
    }

    public String getVideoSegmentInfo() {
        return videoSegmentInfo;
    }

    public void setVideoSegmentInfo(String videoSegmentInfo) {
        this.videoSegmentInfo = videoSegmentInfo;
    }

    /**
     * Returns -1 until setScore is called, because neither constructor writes this field.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isNeedDeleteWhenBack() {
        return needDeleteWhenBack;
    }

    public void setNeedDeleteWhenBack(boolean needDeleteWhenBack) {
        this.needDeleteWhenBack = needDeleteWhenBack;
    }

    public String getMusicText() {
        return musicText;
    }

    public void setMusicText(String musicText) {
        this.musicText = musicText;
    }

    public String getMusicSinger() {
        return musicSinger;
    }

    public void setMusicSinger(String musicSinger) {
        this.musicSinger = musicSinger;
    }

    public String getMusicPic() {
        return musicPic;
    }

    public void setMusicPic(String musicPic) {
        this.musicPic = musicPic;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public long getMusicDuration() {
        return musicDuration;
    }

    public void setMusicDuration(long musicDuration) {
        this.musicDuration = musicDuration;
    }

    public int getMusicStart() {
        return musicStart;
    }

    public void setMusicStart(int musicStart) {
        this.musicStart = musicStart;
    }

    public int getMusicTrack() {
        return musicTrack;
    }

    public void setMusicTrack(int musicTrack) {
        this.musicTrack = musicTrack;
    }


    /**
     * Builds one string from the fields the large constructor fills, plus mFilterId, mStickerId,
     * mVideoAfterSynthFeature and effectCameraType. String values are wrapped in single quotes,
     * and a null prints as null. State such as duetId, draftId, the music text fields, the lists
     * and the arrays is left out, so a log line from this method does not show the whole model.
     */
    @Override
    public String toString() {
        return "SynthModel{"
                + "mDir='" + mDir + '\''
                + ", mInputFile='" +
                mInputFile + '\''
                + ", mReverseFile='" + mReverseFile
                + '\'' + ", mInputAudioFile='" + mInputAudioFile + '\''
                + ", mIsMusic=" + mIsMusic
                + ", mOutputFile='" + mOutputFile
                + '\''
                + ", mEffect=" + mEffect
                + ", mEffectInput=" + mEffectInput
                + ", mFilterType=" + mFilterType
                + ", mFilterPath='" + mFilterPath
                + '\'' + ", mFacePath='" + mFacePath + '\''
                + ", mBeautyFace=" + mBeautyFace
                + ", mFaceFile='" + mFaceFile
                + '\''
                + ", mWidth=" + mWidth
                + ", mHeifght=" + mHeifght
                + ", mDrawPath='" + mDrawPath
                + '\''
                + ", mActionId=" + mActionId
                + ", mUseFilter=" + mUseFilter
                + ", mStickerPath='" + mStickerPath + '\''
                + ", mOveralFilterFile='" + mOveralFilterFile
                + '\''
                + ", mFaceProfile=" + mFaceProfile
                + ", mHotSoonFilterFile='" + mHotSoonFilterFile + '\''
                + ", mIsHotSoonFilter=" + mIsHotSoonFilter
                + ", mSelfFilterId=" +
                mSelfFilterId + ", mFilterId=" + mFilterId + ", mStickerId=" + mStickerId + ", mMusicId='" + mMusicId
                + '\''
                + ", mMusicVolume=" + mMusicVolume + ", mVideoVolume=" + mVideoVolume
                + ", mSelectedCover=" + mSelectedCover + ", mMusicTypeUmengVal=" + mMusicTypeUmengVal
                + ", mTitle='" + mTitle + '\''
                + ", mAuthor='" + mAuthor + '\'' + ", mAlbum='" + mAlbum
                + '\'' + ", mChooseCover=" + mChooseCover
                + ", mVideoLength=" + mVideoLength + ", mVideoBeforeSynthFeature='" + mVideoBeforeSynthFeature + '\''
                + ", mVideoAfterSynthFeature='" + mVideoAfterSynthFeature + '\''
                + ", mVideoPicNums='" + mVideoPicNums + '\''
                + ", effectCameraType='" + effectCameraType + '\'';
    }

    public String[] getEffectStr() {
        return effectStr;
    }

    public void setEffectStr(String[] effectStr) {
        this.effectStr = effectStr;
    }

    /**
     * oldEffectStr is kept beside effectStr as a separate array; neither setter copies or compares
     * the other.
     */
    public String[] getOldEffectStr() {
        return oldEffectStr;
    }

    public void setOldEffectStr(String[] oldEffectStr) {
        this.oldEffectStr = oldEffectStr;
    }

    public void setResampleWavFile(String resampleWavFile) {
        this.resampleWavFile = resampleWavFile;
    }

    public String getResampleWavFile() {
        return resampleWavFile;
    }

    /**
     * chooseDuration and chooseStartTime are set independently, and nothing here checks that their
     * sum stays within mVideoLength.
     */
    public int getChooseDuration() {
        return chooseDuration;
    }

    public void setChooseDuration(int chooseDuration) {
        this.chooseDuration = chooseDuration;
    }

    public int getChooseStartTime() {
        return chooseStartTime;
    }

    public void setChooseStartTime(int chooseStartTime) {
        this.chooseStartTime = chooseStartTime;
    }

    /**
     * Replaces the list outright, which discards the default empty list; passing null makes
     * getFilterIds return null.
     */
    public void setFilterIds(LinkedList<Integer> filterIds) {
        this.filterIds = filterIds;
    }

    /**
     * Returns the live list, so appending through it updates the model without a setter call.
     */
    public LinkedList<Integer> getFilterIds() {
        return filterIds;
    }

    public void setChooseFilterFrom(int from) {
        this.chooseFilterFrom = from;
    }

    public int getChooseFilterFrom() {
        return chooseFilterFrom;
    }

    /**
     * Stores the given list reference as is, so later changes by the caller show through
     * getAtFriendsList.
     */
    public void setAtFriendsList(List<TextExtraStruct> atFriendsList) {
        this.atFriendsList = atFriendsList;
    }

    public List<TextExtraStruct> getAtFriendsList() {
        return atFriendsList;
    }
}
