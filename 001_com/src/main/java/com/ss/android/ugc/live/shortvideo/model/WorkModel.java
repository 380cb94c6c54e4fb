/*
 * Holds the settings and file locations of one short video being made, as a single mutable object
 * that callers fill in step by step and read back later. Every field is written only by its
 * setter, or in one case by an adding method, and read only by its getter; no method checks a
 * value or derives one field from another. Many setters return the same instance so calls can be
 * chained, while others return void and end a chain. The class is Serializable, so a whole
 * instance with its nested objects can be written out and read back.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.live.shortvideo.karaok.model.KSongInfo;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Plain data holder with no validation, no equals or hashCode override and no synchronization, so
 * two threads writing the same instance can lose updates. Every non-transient field of a
 * referenced type must itself be Serializable, or writing an instance whose field is non-null
 * throws NotSerializableException.
 */
public class WorkModel implements Serializable {
    /**
     * Fixed so that streams written earlier still match when fields are added or removed; changing
     * this number makes reading any previously written instance throw InvalidClassException.
     */
    private static final long serialVersionUID = 885454908329836828L;

    /**
     * Set through a void setter, so it cannot sit inside a chain of the returning setters.
     */
    private String aggEntrance;

    /**
     * Stored by reference; the getter hands back the same Circle object, so changes made to it
     * through either side show up in this model.
     */
    private Circle circle;

    /**
     * Declares no constants or methods, so it constrains nothing at compile time; the int field
     * chooseMusicFrom accepts any value.
     */
    public interface ChooseMusicFrom {
    }

    /**
     * Empty in the same way; chooseFilterFrom is a plain int and any number can be stored in it.
     */
    public interface ChooseFilterFrom {
    }

    /**
     * Also declares nothing, so musicType is not limited to any set of values by this type.
     */
    public interface MusicType {
    }

    /**
     * Music settings are independent fields with no link between them; setting musicId, for
     * example, does not clear or update musicPath, musicName or musicDuration, so a caller
     * switching music must reset each field it relies on.
     */
    private String musicName;
    private int musicDuration;
    private int musicType;
    private String musicPath;
    private int musicStart;
    private String musicId;
    private String musicCover;
    private String musicSinger;
    private String musicStatus;
    private String musicSourceType;
    private String musicSelectType;
    private String shootType;
    private String musicUnionSource;
    private String musicNewRecType;
    private String musicTrackUrl;
    /**
     * Stored as given with no range clamp; a negative or very large volume is kept unchanged.
     */
    private int musicVolume;
    /**
     * The explicit zero equals Java's default, so a new instance and one read from a stream
     * lacking this field both end up at 0.
     */
    private int musicIndex = 0;        // 背景音乐索引
    private int musicRecType;
    /**
     * filterId and filterEffectIndex are separate ints; nothing here keeps the index consistent
     * with the id or with filterEffectArr.
     */
    private int filterId;
    private int filterEffectIndex;
    /**
     * These ids default to 0 when never set, and the class treats 0 like any other value.
     */
    private long duetId;
    private long actionId;
    private long activityId;
    private long challengeId;
    private Position position;

    /**
     * The hash tag object and its start and end positions are set separately, so a new hashTag
     * keeps the old positions until both position setters are called.
     */
    private HashTag hashTag;
    /**
     * Both positions start at -1 rather than Java's default 0, so a reader can test for a negative
     * value to see that no setter has run. A stream written before these fields existed does not
     * run these initializers on reading and leaves them at 0.
     */
    private int hashTagStartPos = -1;
    private int hashTagEndPos = -1;
    /**
     * shotChallengeId, challengeId and editChallengeId are three separate longs; setting one never
     * changes the others.
     */
    private long shotChallengeId;
    // 创建debate模块
    private boolean isCreateDebate;
    /**
     * Independent of isCreateDebate; both flags can be true or false in any mix.
     */
    private boolean isOpenDebate;
    private long editChallengeId;
    /**
     * The chat topic fields use void setters, apart from setChatTitleModel, which returns this.
     */
    private String chatTopicId;
    private String chatTopicTitle;
    private String chatEnterFrom;
    private String chatRecordSource;
    private String chatVideoId;
    private ChatTitleModel chatTitleModel;

    /**
     * The list is stored by reference with no copy made here, so later changes by the caller to
     * that list are seen through getAtFriendSource.
     */
    private List<String> atFriendSource;
    private GoodsInfo goodsInfo;
    private Poi poi;
    /**
     * Root paths are plain strings; nothing checks that they exist, end with a separator or differ
     * from one another.
     */
    private String workRoot;
    private String originWorkRoot;
    private String segmentsDraftRoot;
    /**
     * Changed in two ways: setProduceDuration replaces the value and updateProduceDuration adds to
     * it, so the order of those calls decides the result.
     */
    private long produceDuration;
    private String cutDraftPath;
    /**
     * Start and end are stored separately with no check that start is before end.
     */
    private int cutDraftStartTime;
    private int cutDraftEndTime;
    // 小视频最后合成的真正路径
    private String outPutVideoFilePath;
    private String videoDescription;
    private int publishFrom;
    private String enterFrom;
    /**
     * The caption model and isOpenAutoCaption are independent; turning the flag on does not create
     * a caption model.
     */
    private CaptionModel captionModel;
    private boolean isOpenAutoCaption;
    private KarapkMixAudioModel karapkMixAudioModel;
    private String videoSharePath;
    private String verifyVideoId;
    private String coverVideoId;
    private KSongInfo kSongInfo;
    private String cooperationType;
    private String sourceFrom;
    private InfoStickerModel infoStickerModel;
    /**
     * The array is kept as passed, so writing into it after setFilterEffectArr also changes this
     * model.
     */
    private String[] filterEffectArr;
    private BlockBusterModel busterModel;
    private String videoTitle;

    /**
     * Read through getNewCover rather than an is-prefixed getter, and set through a void setter.
     */
    private boolean newCover;
    private int defaultMvCoverTime;
    private String mvTemplateId;
    private MvMusicInfo mvMusicInfo;
    private int videoMaxType;
    /**
     * Read through getIsSoftCode; its setter returns void.
     */
    private boolean isSoftCode;
    // 默认选中mv音乐
    private int mvMusicUsed;
    private int notFastResult;
    private int waveVolume;
    private int chooseDuration;
    private int chooseStartTime;
    private int chooseMusicFrom;
    /**
     * Kept as a raw int with no mapping to a ratio here.
     */
    private int videoRatio;
    /**
     * Preview size is stored apart from videoWidth, videoHeight and veSize; none of these is
     * derived from another.
     */
    private int previewWidth;
    private int previewHeight;
    private boolean isDefaultMusicUsed;
    private boolean isAutoStopUsed;
    private String mediaInfo;
    private String micoInfo;
    private int micoSource;
    private int coverType;
    /**
     * Boxed Integer entries, so the list may hold null entries, and unboxing one into an int
     * throws NullPointerException.
     */
    private List<Integer> frames;
    private int coverTimeStamp;
    private List<ClipAlgorithmParam> params;
    private String recommendUri;
    /**
     * Despite the prefix this is an int, not a boolean, and any int is stored.
     */
    private int isRotated;

    /**
     * Exposed through isNewDraft and setNewDraft, without the Is in the setter name used by most
     * other flags.
     */
    private boolean isNewDraft;
    private boolean isFromDraft;
    private List<MaskData> maskData;
    private int videoPicNum;

    private boolean isStickerDemo;
    private boolean isFastImport;
    /**
     * cutStartTime and cutEndTime are stored separately, with no check that the start lies before
     * the end.
     */
    private int cutStartTime;
    private int cutEndTime;
    private int cutRotation;
    private boolean isFullScreenCut;

    private boolean isMultiCut;

    /**
     * Defaults to 0.0f when never set; the setter stores any float, including zero, negative
     * values or NaN.
     */
    private float cutSpeed;

    /**
     * The video and audio path arrays are independent; nothing here requires them to have the same
     * length or matching order.
     */
    private String[] videoFilePaths;
    private String[] audioFilePaths;

    /**
     * The reverse arrays are set apart from the forward ones, so setting videoFilePaths leaves
     * these unchanged.
     */
    private String[] videoReverseFilePaths;
    private String[] audioReverseFilePaths;

    private List<TextExtraStruct> atFriendsList;

    private String draftId;
    private String fontPath;

    /**
     * Declared as LinkedList rather than List, so the setter accepts only a LinkedList or a
     * subclass of it.
     */
    private LinkedList<TimeSpeedModel> timeSpeedModels;
    private int videoWidth;
    private int videoHeight;

    /**
     * Stored by reference, like the other lists, with no copy taken.
     */
    private List<SoundEffectSegment> soundEffectSegmentList;
    /** 播放的时候调用一段时间的特效，那么当前特效的开始播放的时间 **/
    private int timeEffectStart;
    /**
     * Set apart from timeEffectStart; one can be changed without the other.
     */
    private int timeEffectKey;

    private String creationId;

    /**
     * Starts at -1 rather than 0, so 0 can be told apart from never set; an instance read from a
     * stream without this field gets 0, because field initializers are not run during reading.
     */
    private int musicTrack = -1;
    private int videoLength;

    /**
     * Compile and record encode modes are separate ints with void setters.
     */
    private int compileEncodeMode;
    private int recordEncodeMode;

    private String videoImportPath;

    /**
     * Set with a void setter and stored by reference, like the other arrays.
     */
    private String[] mvImgs;
    // mv的缓存路径
    private String mvSourcePath;
    /**
     * Four distinct beat file paths, each with its own accessor pair; none falls back to another
     * when null.
     */
    private String downBeatsPath;
    private String onlineBeatsPath;
    private String noStrengthBeatsPath;
    private String veBeatsPath;

    /**
     * The split audio and split video paths are set independently; the field name splitAudiPath is
     * used as it stands by its accessors.
     */
    private String splitAudiPath;
    private String splitVideoPath;

    private String entranceTab;

    /**
     * The final cover path and isCoverAlpha are stored apart; setting the path leaves the flag
     * unchanged.
     */
    private String finalCoverPath;
    private boolean isCoverAlpha;
    // 发同步圈的id
    private long syncCircleId;
    // 是否预上传视频
    private int preUpload;

    // game模块
    private String gameScore;

    //存放分段信息
    private String videoSegmentInfo;
    // 同步圈标题
    private String syncCircleTitle;
    // 同步圈类型
    private int circleType;

    /**
     * The array passed in is the one kept, and getTransitions returns that same array.
     */
    private String[] transitions;

    /**
     * memoryModel and voteModel are set through setters that return this.
     */
    private FlowMemoryModel memoryModel;
    private VoteModel voteModel;

    /**
     * Getters in this class return the field as it stands, with no default supplied for null and
     * no copy of arrays or lists.
     */
    public int getMvMusicUsed() {
        return mvMusicUsed;
    }

    /**
     * Void setter, so calls to it cannot be chained.
     */
    public void setMvMusicUsed(int mvMusicUsed) {
        this.mvMusicUsed = mvMusicUsed;
    }

    public String getMvTemplateId() {
        return mvTemplateId;
    }

    public void setMvTemplateId(String mvTemplateId) {
        this.mvTemplateId = mvTemplateId;
    }

    public MvMusicInfo getMvMusicInfo() {
        return mvMusicInfo;
    }

    public void setMvMusicInfo(MvMusicInfo mvMusicInfo) {
        this.mvMusicInfo = mvMusicInfo;
    }

    public int getDefaultMvCoverTime() {
        return defaultMvCoverTime;
    }

    /**
     * Returns this so settings can be chained, for example
     * model.setDefaultMvCoverTime(0).setMusicPath(path).
     */
    public WorkModel setDefaultMvCoverTime(int defaultMvCoverTime) {
        this.defaultMvCoverTime = defaultMvCoverTime;
        return this;
    }

    public String getMusicPath() {
        return musicPath;
    }

    /**
     * Stores the path as given; nothing checks that the file exists or updates other music fields.
     */
    public WorkModel setMusicPath(String musicPath) {
        this.musicPath = musicPath;
        return this;
    }

    public WorkModel setMusicCover(String musicCover) {
        this.musicCover = musicCover;
        return this;
    }

    /**
     * Reads a field declared further down; field order in the source does not affect access in
     * Java.
     */
    public int getChooseFilterFrom() {
        return chooseFilterFrom;
    }

    public WorkModel setChooseFilterFrom(int chooseFilterFrom) {
        this.chooseFilterFrom = chooseFilterFrom;
        return this;
    }

    /**
     * Declared after its accessors; placement does not change initialization, which gives it 0
     * when never set.
     */
    private int chooseFilterFrom;

    public String getCutDraftPath() {
        return cutDraftPath;
    }

    public WorkModel setCutDraftPath(String cutDraftPath) {
        this.cutDraftPath = cutDraftPath;
        return this;
    }

    public long getProduceDuration() {
        return produceDuration;
    }

    public WorkModel setProduceDuration(long produceDuration) {
        this.produceDuration = produceDuration;
        return this;
    }

    public int getChooseDuration() {
        return chooseDuration;
    }

    public WorkModel setChooseDuration(int chooseDuration) {
        this.chooseDuration = chooseDuration;
        return this;
    }

    public int getVideoRatio() {
        return videoRatio;
    }

    public WorkModel setVideoRatio(int videoRatio) {
        this.videoRatio = videoRatio;
        return this;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public WorkModel setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
        return this;
    }

    public String getCooperationType() {
        return cooperationType;
    }

    public WorkModel setCooperationType(String cooperationType) {
        this.cooperationType = cooperationType;
        return this;
    }

    public KSongInfo getKSongInfo() {
        return kSongInfo;
    }

    public WorkModel setKSongInfo(KSongInfo kSongInfo) {
        this.kSongInfo = kSongInfo;
        return this;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public WorkModel setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }

    public String getVideoImportPath() {
        return videoImportPath;
    }

    public void setVideoImportPath(String videoImportPath) {
        this.videoImportPath = videoImportPath;
    }

    /**
     * Returns null until setAppKey has been called.
     */
    public String getAppKey() {
        return appKey;
    }

    public WorkModel setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    /**
     * Declared between methods; like all fields here it starts at its Java default, null.
     */
    private String appKey;

    /**
     * Returns the same VEResultSize object that was passed to setVeSize.
     */
    public VEResultSize getVeSize() {
        return veSize;
    }

    public WorkModel setVeSize(VEResultSize veSize) {
        this.veSize = veSize;
        return this;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public WorkModel setVideoLength(int videoLength) {
        this.videoLength = videoLength;
        return this;
    }

    /**
     * Stored with no link to videoWidth, videoHeight, previewWidth or previewHeight.
     */
    private VEResultSize veSize;

    public String getMusicStatus() {
        return musicStatus;
    }

    public WorkModel setMusicStatus(String musicStatus) {
        this.musicStatus = musicStatus;
        return this;
    }

    public int getVideoMaxType() {
        return videoMaxType;
    }

    public WorkModel setVideoMaxType(int videoMaxType) {
        this.videoMaxType = videoMaxType;
        return this;
    }

    /**
     * The is-prefixed field is read through a get-prefixed name, unlike isAutoStopUsed, isMultiCut
     * and isNewDraft.
     */
    public boolean getIsSoftCode() {
        return isSoftCode;
    }

    public void setIsSoftCode(boolean isSoftCode) {
        this.isSoftCode = isSoftCode;
    }

    public boolean getNewCover() {
        return newCover;
    }

    public void setNewCover(boolean newCover) {
        this.newCover = newCover;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public WorkModel setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public String getVideoSharePath() {
        return videoSharePath;
    }

    public WorkModel setVideoSharePath(String videoSharePath) {
        this.videoSharePath = videoSharePath;
        return this;
    }

    public BlockBusterModel getBusterModel() {
        return busterModel;
    }

    public WorkModel setBusterModel(BlockBusterModel busterModel) {
        this.busterModel = busterModel;
        return this;
    }

    /**
     * Hands back the stored array itself, so a caller writing into it changes this model.
     */
    public String[] getFilterEffectArr() {
        return filterEffectArr;
    }

    public WorkModel setFilterEffectArr(String[] filterEffectArr) {
        this.filterEffectArr = filterEffectArr;
        return this;
    }

    public String[] getTransitions() {
        return transitions;
    }

    public WorkModel setTransitions(String[] transitions) {
        this.transitions = transitions;
        return this;
    }

    public String getShootType() {
        return shootType;
    }

    public WorkModel setShootType(String shootType) {
        this.shootType = shootType;
        return this;
    }

    public InfoStickerModel getInfoStickerModel() {
        return infoStickerModel;
    }

    public WorkModel setInfoStickerModel(InfoStickerModel infoStickerModel) {
        this.infoStickerModel = infoStickerModel;
        return this;
    }

    /**
     * Takes an int, matching the field, and returns this for chaining.
     */
    public WorkModel setIsRotated(int isRotated) {
        this.isRotated = isRotated;
        return this;
    }

    public String getFinalCoverPath() {
        return finalCoverPath;
    }

    public WorkModel setFinalCoverPath(String finalCoverPath) {
        this.finalCoverPath = finalCoverPath;
        return this;
    }

    /**
     * Separate from getVoteModel; the two vote fields are set and read independently.
     */
    public UsefulVoteModel getUsefulVoteModel() {
        return usefulVoteModel;
    }

    public WorkModel setUsefulVoteModel(UsefulVoteModel usefulVoteModel) {
        this.usefulVoteModel = usefulVoteModel;
        return this;
    }

    /**
     * Declared mid-class; it is null until setUsefulVoteModel runs.
     */
    private UsefulVoteModel usefulVoteModel;

    public String getMusicUnionSource() {
        return musicUnionSource;
    }

    public WorkModel setMusicUnionSource(String musicUnionSource) {
        this.musicUnionSource = musicUnionSource;
        return this;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public List<ClipAlgorithmParam> getParams() {
        return params;
    }

    public WorkModel setParams(List<ClipAlgorithmParam> params) {
        this.params = params;
        return this;
    }

    public String getVideoSegmentInfo() {
        return videoSegmentInfo;
    }

    /**
     * Stores the string as given; its contents are not parsed or checked here.
     */
    public WorkModel setVideoSegmentInfo(String str) {
        this.videoSegmentInfo = str;
        return this;
    }

    public int getMusicStart() {
        return musicStart;
    }

    public WorkModel setMusicStart(int musicStart) {
        this.musicStart = musicStart;
        return this;
    }

    public int getMusicTrack() {
        return musicTrack;
    }

    /**
     * Any int is stored, including -1, the starting value.
     */
    public WorkModel setMusicTrack(int musicTrack) {
        this.musicTrack = musicTrack;
        return this;
    }

    public String getMusicName() {
        return musicName;
    }

    public WorkModel setMusicName(String musicName) {
        this.musicName = musicName;
        return this;
    }

    public int getWaveVolume() {
        return waveVolume;
    }

    public WorkModel setWaveVolume(int waveVolume) {
        this.waveVolume = waveVolume;
        return this;
    }

    /**
     * Returns null until setAggEntrance has been called.
     */
    public String getAggEntrance() {
        return aggEntrance;
    }

    public void setAggEntrance(String aggEntrance) {
        this.aggEntrance = aggEntrance;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    /**
     * Plain reads of long fields; a value of 0 may mean the setter was never called.
     */
    public long getActionId() {
        return actionId;
    }

    public long getActivityId() {
        return activityId;
    }

    public List<String> getAtFriendSource() {
        return atFriendSource;
    }

    public List<TextExtraStruct> getAtFriendsList() {
        return atFriendsList;
    }

    /**
     * Returns the stored array, or null if setAudioFilePaths was never called.
     */
    public String[] getAudioFilePaths() {
        return audioFilePaths;
    }

    public String[] getAudioReverseFilePaths() {
        return audioReverseFilePaths;
    }

    public CaptionModel getCaptionModel() {
        return captionModel;
    }

    public long getChallengeId() {
        return challengeId;
    }

    public String getChatEnterFrom() {
        return chatEnterFrom;
    }

    public ChatTitleModel getChatTitleModel() {
        return chatTitleModel;
    }

    public String getChatTopicId() {
        return chatTopicId;
    }

    public String getChatTopicTitle() {
        return chatTopicTitle;
    }

    public String getChatVideoId() {
        return chatVideoId;
    }

    public int getChooseMusicFrom() {
        return chooseMusicFrom;
    }

    public int getChooseStartTime() {
        return chooseStartTime;
    }

    public int getCircleType() {
        return circleType;
    }

    public int getCompileEncodeMode() {
        return compileEncodeMode;
    }

    public int getCoverTimeStamp() {
        return coverTimeStamp;
    }

    public int getCoverType() {
        return coverType;
    }

    public String getCoverVideoId() {
        return coverVideoId;
    }

    public String getCreationId() {
        return creationId;
    }

    public int getCutDraftEndTime() {
        return cutDraftEndTime;
    }

    public int getCutDraftStartTime() {
        return cutDraftStartTime;
    }

    public int getCutEndTime() {
        return cutEndTime;
    }

    public int getCutRotation() {
        return cutRotation;
    }

    /**
     * Returns 0.0f when setCutSpeed was never called.
     */
    public float getCutSpeed() {
        return cutSpeed;
    }

    public int getCutStartTime() {
        return cutStartTime;
    }

    public String getDownBeatsPath() {
        return downBeatsPath;
    }

    public String getDraftId() {
        return draftId;
    }

    public long getDuetId() {
        return duetId;
    }

    public long getEditChallengeId() {
        return editChallengeId;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public String getEntranceTab() {
        return entranceTab;
    }

    public int getFilterEffectIndex() {
        return filterEffectIndex;
    }

    public int getFilterId() {
        return filterId;
    }

    public List<Integer> getFrames() {
        return frames;
    }

    public String getGameScore() {
        return gameScore;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public HashTag getHashTag() {
        return hashTag;
    }

    /**
     * Returns -1 on a new instance until setHashTagEndPos is called.
     */
    public int getHashTagEndPos() {
        return hashTagEndPos;
    }

    public int getHashTagStartPos() {
        return hashTagStartPos;
    }

    public boolean getIsCoverAlpha() {
        return isCoverAlpha;
    }

    public boolean getIsCreateDebate() {
        return isCreateDebate;
    }

    public boolean getIsDefaultMusicUsed() {
        return isDefaultMusicUsed;
    }

    public boolean getIsFastImport() {
        return isFastImport;
    }

    public boolean getIsFullScreenCut() {
        return isFullScreenCut;
    }

    public boolean getIsOpenAutoCaption() {
        return isOpenAutoCaption;
    }

    public boolean getIsOpenDebate() {
        return isOpenDebate;
    }

    /**
     * Returns an int, matching the field type, not a boolean.
     */
    public int getIsRotated() {
        return isRotated;
    }

    public boolean getIsStickerDemo() {
        return isStickerDemo;
    }

    public KarapkMixAudioModel getKarapkMixAudioModel() {
        return karapkMixAudioModel;
    }

    public List<MaskData> getMaskData() {
        return maskData;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }

    public FlowMemoryModel getMemoryModel() {
        return memoryModel;
    }

    public String getMicoInfo() {
        return micoInfo;
    }

    public int getMicoSource() {
        return micoSource;
    }

    public String getMusicCover() {
        return musicCover;
    }

    public int getMusicDuration() {
        return musicDuration;
    }

    public String getMusicId() {
        return musicId;
    }

    /**
     * Returns 0 when never set, as the field starts at 0.
     */
    public int getMusicIndex() {
        return musicIndex;
    }

    public String getMusicNewRecType() {
        return musicNewRecType;
    }

    public int getMusicRecType() {
        return musicRecType;
    }

    public String getMusicSelectType() {
        return musicSelectType;
    }

    public String getMusicSinger() {
        return musicSinger;
    }

    public String getMusicSourceType() {
        return musicSourceType;
    }

    public String getMusicTrackUrl() {
        return musicTrackUrl;
    }

    public int getMusicType() {
        return musicType;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public String[] getMvImgs() {
        return mvImgs;
    }

    public String getMvSourcePath() {
        return mvSourcePath;
    }

    public String getNoStrengthBeatsPath() {
        return noStrengthBeatsPath;
    }

    public int getNotFastResult() {
        return notFastResult;
    }

    public String getOnlineBeatsPath() {
        return onlineBeatsPath;
    }

    public String getOriginWorkRoot() {
        return originWorkRoot;
    }

    public String getOutPutVideoFilePath() {
        return outPutVideoFilePath;
    }

    public Poi getPoi() {
        return poi;
    }

    public Position getPosition() {
        return position;
    }

    public int getPreUpload() {
        return preUpload;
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

    public String getRecommendUri() {
        return recommendUri;
    }

    public int getRecordEncodeMode() {
        return recordEncodeMode;
    }

    public String getSegmentsDraftRoot() {
        return segmentsDraftRoot;
    }

    public long getShotChallengeId() {
        return shotChallengeId;
    }

    public List<SoundEffectSegment> getSoundEffectSegmentList() {
        return soundEffectSegmentList;
    }

    public String getSplitAudiPath() {
        return splitAudiPath;
    }

    public String getSplitVideoPath() {
        return splitVideoPath;
    }

    public long getSyncCircleId() {
        return syncCircleId;
    }

    public String getSyncCircleTitle() {
        return syncCircleTitle;
    }

    public int getTimeEffectKey() {
        return timeEffectKey;
    }

    public int getTimeEffectStart() {
        return timeEffectStart;
    }

    /**
     * Returns the stored LinkedList, so adding to or removing from it changes this model.
     */
    public LinkedList<TimeSpeedModel> getTimeSpeedModels() {
        return timeSpeedModels;
    }

    public String getVeBeatsPath() {
        return veBeatsPath;
    }

    public String getVerifyVideoId() {
        return verifyVideoId;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public String[] getVideoFilePaths() {
        return videoFilePaths;
    }

    public int getVideoPicNum() {
        return videoPicNum;
    }

    public String[] getVideoReverseFilePaths() {
        return videoReverseFilePaths;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public VoteModel getVoteModel() {
        return voteModel;
    }

    public String getWorkRoot() {
        return workRoot;
    }

    /**
     * Paired with setAutoStopUsed; the getter carries the is prefix and the setter drops it.
     */
    public boolean isAutoStopUsed() {
        return isAutoStopUsed;
    }

    public boolean isMultiCut() {
        return isMultiCut;
    }

    public boolean isNewDraft() {
        return isNewDraft;
    }

    /**
     * From here, setters store the argument unchanged; the ones that return this allow chaining,
     * the void ones do not.
     */
    public WorkModel setActionId(long actionId) {
        this.actionId = actionId;
        return this;
    }

    public WorkModel setActivityId(long activityId) {
        this.activityId = activityId;
        return this;
    }

    /**
     * Void setter, unlike setAtFriendsList, which returns this.
     */
    public void setAtFriendSource(List<String> atFriendSource) {
        this.atFriendSource = atFriendSource;
    }

    public WorkModel setAtFriendsList(List<TextExtraStruct> atFriendsList) {
        this.atFriendsList = atFriendsList;
        return this;
    }

    public WorkModel setAudioFilePaths(String[] audioFilePaths) {
        this.audioFilePaths = audioFilePaths;
        return this;
    }

    public WorkModel setAudioReverseFilePaths(String[] audioReverseFilePaths) {
        this.audioReverseFilePaths = audioReverseFilePaths;
        return this;
    }

    /**
     * Pairs with isAutoStopUsed and returns this.
     */
    public WorkModel setAutoStopUsed(boolean isAutoStopUsed) {
        this.isAutoStopUsed = isAutoStopUsed;
        return this;
    }

    public WorkModel setCaptionModel(CaptionModel captionModel) {
        this.captionModel = captionModel;
        return this;
    }

    public WorkModel setChallengeId(long challengeId) {
        this.challengeId = challengeId;
        return this;
    }

    public void setChatEnterFrom(String chatEnterFrom) {
        this.chatEnterFrom = chatEnterFrom;
    }

    public WorkModel setChatTitleModel(ChatTitleModel chatTitleModel) {
        this.chatTitleModel = chatTitleModel;
        return this;
    }

    public void setChatTopicId(String chatTopicId) {
        this.chatTopicId = chatTopicId;
    }

    public void setChatTopicTitle(String chatTopicTitle) {
        this.chatTopicTitle = chatTopicTitle;
    }

    public void setChatVideoId(String chatVideoId) {
        this.chatVideoId = chatVideoId;
    }

    public WorkModel setChooseMusicFrom(int chooseMusicFrom) {
        this.chooseMusicFrom = chooseMusicFrom;
        return this;
    }

    public WorkModel setChooseStartTime(int chooseStartTime) {
        this.chooseStartTime = chooseStartTime;
        return this;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public void setCompileEncodeMode(int compileEncodeMode) {
        this.compileEncodeMode = compileEncodeMode;
    }

    public WorkModel setCoverTimeStamp(int coverTimeStamp) {
        this.coverTimeStamp = coverTimeStamp;
        return this;
    }

    public WorkModel setCoverType(int coverType) {
        this.coverType = coverType;
        return this;
    }

    public WorkModel setCoverVideoId(String coverVideoId) {
        this.coverVideoId = coverVideoId;
        return this;
    }

    public WorkModel setCreationId(String creationId) {
        this.creationId = creationId;
        return this;
    }

    /**
     * No check is made that the end time is after cutDraftStartTime.
     */
    public WorkModel setCutDraftEndTime(int cutDraftEndTime) {
        this.cutDraftEndTime = cutDraftEndTime;
        return this;
    }

    public WorkModel setCutDraftStartTime(int cutDraftStartTime) {
        this.cutDraftStartTime = cutDraftStartTime;
        return this;
    }

    /**
     * No check against cutStartTime; an end before the start is stored as given.
     */
    public WorkModel setCutEndTime(int cutEndTime) {
        this.cutEndTime = cutEndTime;
        return this;
    }

    public WorkModel setCutRotation(int cutRotation) {
        this.cutRotation = cutRotation;
        return this;
    }

    /**
     * Any float is accepted; nothing here rejects zero or negative speeds.
     */
    public WorkModel setCutSpeed(float cutSpeed) {
        this.cutSpeed = cutSpeed;
        return this;
    }

    public WorkModel setCutStartTime(int cutStartTime) {
        this.cutStartTime = cutStartTime;
        return this;
    }

    public WorkModel setDownBeatsPath(String downBeatsPath) {
        this.downBeatsPath = downBeatsPath;
        return this;
    }

    public WorkModel setDraftId(String draftId) {
        this.draftId = draftId;
        return this;
    }

    public WorkModel setDuetId(long duetId) {
        this.duetId = duetId;
        return this;
    }

    public WorkModel setEditChallengeId(long editChallengeId) {
        this.editChallengeId = editChallengeId;
        return this;
    }

    public WorkModel setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    public void setEntranceTab(String entranceTab) {
        this.entranceTab = entranceTab;
    }

    public WorkModel setFilterEffectIndex(int filterEffectIndex) {
        this.filterEffectIndex = filterEffectIndex;
        return this;
    }

    public WorkModel setFilterId(int filterId) {
        this.filterId = filterId;
        return this;
    }

    public WorkModel setFrames(List<Integer> frames) {
        this.frames = frames;
        return this;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public WorkModel setHashTag(HashTag hashTag) {
        this.hashTag = hashTag;
        return this;
    }

    /**
     * Void setter; the -1 starting value is replaced by whatever int is passed.
     */
    public void setHashTagEndPos(int hashTagEndPos) {
        this.hashTagEndPos = hashTagEndPos;
    }

    public void setHashTagStartPos(int hashTagStartPos) {
        this.hashTagStartPos = hashTagStartPos;
    }

    public WorkModel setIsCoverAlpha(boolean isCoverAlpha) {
        this.isCoverAlpha = isCoverAlpha;
        return this;
    }

    public void setIsCreateDebate(boolean isCreateDebate) {
        this.isCreateDebate = isCreateDebate;
    }

    public WorkModel setIsDefaultMusicUsed(boolean isDefaultMusicUsed) {
        this.isDefaultMusicUsed = isDefaultMusicUsed;
        return this;
    }

    public WorkModel setIsFastImport(boolean isFastImport) {
        this.isFastImport = isFastImport;
        return this;
    }

    public WorkModel setIsFullScreenCut(boolean isFullScreenCut) {
        this.isFullScreenCut = isFullScreenCut;
        return this;
    }

    public WorkModel setIsOpenAutoCaption(boolean isOpenAutoCaption) {
        this.isOpenAutoCaption = isOpenAutoCaption;
        return this;
    }

    public void setIsOpenDebate(boolean isOpenDebate) {
        this.isOpenDebate = isOpenDebate;
    }

    public void setIsStickerDemo(boolean isStickerDemo) {
        this.isStickerDemo = isStickerDemo;
    }

    public WorkModel setKarapkMixAudioModel(KarapkMixAudioModel karapkMixAudioModel) {
        this.karapkMixAudioModel = karapkMixAudioModel;
        return this;
    }

    public WorkModel setMaskData(List<MaskData> maskData) {
        this.maskData = maskData;
        return this;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public WorkModel setMemoryModel(FlowMemoryModel memoryModel) {
        this.memoryModel = memoryModel;
        return this;
    }

    public WorkModel setMicoInfo(String micoInfo) {
        this.micoInfo = micoInfo;
        return this;
    }

    public WorkModel setMicoSource(int micoSource) {
        this.micoSource = micoSource;
        return this;
    }

    /**
     * Pairs with isMultiCut and returns this.
     */
    public WorkModel setMultiCut(boolean isMultiCut) {
        this.isMultiCut = isMultiCut;
        return this;
    }

    public WorkModel setMusicDuration(int musicDuration) {
        this.musicDuration = musicDuration;
        return this;
    }

    public WorkModel setMusicId(String musicId) {
        this.musicId = musicId;
        return this;
    }

    /**
     * Any int is stored, including negative values.
     */
    public WorkModel setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
        return this;
    }

    public WorkModel setMusicNewRecType(String musicNewRecType) {
        this.musicNewRecType = musicNewRecType;
        return this;
    }

    public WorkModel setMusicRecType(int musicRecType) {
        this.musicRecType = musicRecType;
        return this;
    }

    public WorkModel setMusicSelectType(String musicSelectType) {
        this.musicSelectType = musicSelectType;
        return this;
    }

    public WorkModel setMusicSinger(String musicSinger) {
        this.musicSinger = musicSinger;
        return this;
    }

    public WorkModel setMusicSourceType(String musicSourceType) {
        this.musicSourceType = musicSourceType;
        return this;
    }

    public WorkModel setMusicTrackUrl(String musicTrackUrl) {
        this.musicTrackUrl = musicTrackUrl;
        return this;
    }

    public WorkModel setMusicType(int musicType) {
        this.musicType = musicType;
        return this;
    }

    public WorkModel setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
        return this;
    }

    public void setMvImgs(String[] mvImgs) {
        this.mvImgs = mvImgs;
    }

    public void setMvSourcePath(String mvSourcePath) {
        this.mvSourcePath = mvSourcePath;
    }

    /**
     * Pairs with isNewDraft and returns this.
     */
    public WorkModel setNewDraft(boolean isNewDraft) {
        this.isNewDraft = isNewDraft;
        return this;
    }

    public WorkModel setNoStrengthBeatsPath(String noStrengthBeatsPath) {
        this.noStrengthBeatsPath = noStrengthBeatsPath;
        return this;
    }

    public WorkModel setNotFastResult(int notFastResult) {
        this.notFastResult = notFastResult;
        return this;
    }

    public void setOnlineBeatsPath(String onlineBeatsPath) {
        this.onlineBeatsPath = onlineBeatsPath;
    }

    public WorkModel setOriginWorkRoot(String originWorkRoot) {
        this.originWorkRoot = originWorkRoot;
        return this;
    }

    public WorkModel setOutPutVideoFilePath(String outPutVideoFilePath) {
        this.outPutVideoFilePath = outPutVideoFilePath;
        return this;
    }

    public WorkModel setPoi(Poi poi) {
        this.poi = poi;
        return this;
    }

    public WorkModel setPosition(Position position) {
        this.position = position;
        return this;
    }

    public void setPreUpload(int preUpload) {
        this.preUpload = preUpload;
    }

    public WorkModel setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
        return this;
    }

    public WorkModel setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
        return this;
    }

    public WorkModel setPublishFrom(int publishFrom) {
        this.publishFrom = publishFrom;
        return this;
    }

    public void setRecommendUri(String recommendUri) {
        this.recommendUri = recommendUri;
    }

    public void setRecordEncodeMode(int recordEncodeMode) {
        this.recordEncodeMode = recordEncodeMode;
    }

    public void setSegmentsDraftRoot(String segmentsDraftRoot) {
        this.segmentsDraftRoot = segmentsDraftRoot;
    }

    public WorkModel setShotChallengeId(long shotChallengeId) {
        this.shotChallengeId = shotChallengeId;
        return this;
    }

    public WorkModel setSoundEffectSegmentList(List<SoundEffectSegment> soundEffectSegmentList) {
        this.soundEffectSegmentList = soundEffectSegmentList;
        return this;
    }

    public WorkModel setSplitAudiPath(String splitAudiPath) {
        this.splitAudiPath = splitAudiPath;
        return this;
    }

    public WorkModel setSplitVideoPath(String splitVideoPath) {
        this.splitVideoPath = splitVideoPath;
        return this;
    }

    public void setSyncCircleId(long syncCircleId) {
        this.syncCircleId = syncCircleId;
    }

    public void setSyncCircleTitle(String syncCircleTitle) {
        this.syncCircleTitle = syncCircleTitle;
    }

    public WorkModel setTimeEffectKey(int timeEffectKey) {
        this.timeEffectKey = timeEffectKey;
        return this;
    }

    public WorkModel setTimeEffectStart(int timeEffectStart) {
        this.timeEffectStart = timeEffectStart;
        return this;
    }

    /**
     * Stores the LinkedList by reference, so later changes by the caller appear in this model.
     */
    public WorkModel setTimeSpeedModels(LinkedList<TimeSpeedModel> timeSpeedModels) {
        this.timeSpeedModels = timeSpeedModels;
        return this;
    }

    public WorkModel setVeBeatsPath(String veBeatsPath) {
        this.veBeatsPath = veBeatsPath;
        return this;
    }

    public WorkModel setVerifyVideoId(String verifyVideoId) {
        this.verifyVideoId = verifyVideoId;
        return this;
    }

    public WorkModel setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
        return this;
    }

    /**
     * Keeps the passed array and leaves audioFilePaths and the reverse arrays unchanged.
     */
    public WorkModel setVideoFilePaths(String[] videoFilePaths) {
        this.videoFilePaths = videoFilePaths;
        return this;
    }

    public WorkModel setVideoPicNum(int videoPicNum) {
        this.videoPicNum = videoPicNum;
        return this;
    }

    public WorkModel setVideoReverseFilePaths(String[] videoReverseFilePaths) {
        this.videoReverseFilePaths = videoReverseFilePaths;
        return this;
    }

    public WorkModel setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }

    public WorkModel setVoteModel(VoteModel voteModel) {
        this.voteModel = voteModel;
        return this;
    }

    /**
     * Does not touch originWorkRoot or segmentsDraftRoot.
     */
    public WorkModel setWorkRoot(String workRoot) {
        this.workRoot = workRoot;
        return this;
    }

    // Adds the given amount to the accumulated produce duration
    public void updateProduceDuration(long duration) {
        // A negative duration lowers the total, and the long sum wraps on overflow with no check.
        // For example, with produceDuration at 1500, a call with 2500 leaves 4000, and a later
        // setProduceDuration(0) replaces the sum entirely.
        produceDuration += duration;
    }
}
