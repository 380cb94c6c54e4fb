/*
 * Holds the editable state of one saved short-video draft as a flat, serializable bag of values:
 * cover choice, picked music and its trim window, cut range and speed, filter and effect indices,
 * file paths of intermediate media, and attached objects such as location, votes, stickers,
 * captions and karaoke data. Every accessor only reads or writes one field. No method checks,
 * derives or links values, so every rule between fields is left to callers. Instances carry no
 * behaviour besides Java serialization, which writes all fields together so a draft can be stored
 * and rebuilt later.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.live.shortvideo.karaok.model.KSongInfo;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Default Java serialization writes every non-static, non-transient field below. A non-null value
 * whose runtime class is not Serializable makes writeObject throw NotSerializableException, while
 * null fields are simply written as null. Objects such as Poi, CaptionModel or KSongInfo therefore
 * have to stay serializable for a filled draft to be saved.
 */
public class DraftDynamicExtra implements Serializable {
    /**
     * A fixed UID lets a stream written when this class had a different set of fields still be
     * read. Fields absent from the stream come back as 0, false or null, and stream fields with no
     * match here are skipped. Changing this number, or changing a field's type incompatibly, makes
     * old streams unreadable and throws InvalidClassException or a similar error.
     */
    private static final long serialVersionUID = -6383395546949161804L;
    private Poi poi;
    private Position position;
    /**
     * The cover values from here to finalCoverPath are set one by one and no setter touches
     * another. A caller that switches to a new cover, for example with setNewCover(true), must
     * also update coverTimeStamp, coverType and finalCoverPath itself.
     */
    private int coverTimeStamp;
    private int coverType;
    private boolean newCover;
    private boolean isCoverAlpha;
    private String coverVideoId;
    private String finalCoverPath;
    private CaptionModel captionModel;
    private GoodsInfo goodsInfo;
    /**
     * The list is stored and returned as the same reference, so edits made through
     * getSoundEffectSegmentList change this draft directly. Its runtime class must be serializable
     * when the draft is written.
     */
    private List<SoundEffectSegment> soundEffectSegmentList;
    //音乐属性
    private String musicName;
    private String musicId;
    private String musicSinger;
    private String musicCover;
    private String musicPath;
    private int musicIndex;
    /**
     * musicStart and musicDuration, like chooseStartTime and chooseDuration below, are plain ints
     * that nothing compares. A start of 5000 with a duration of 3000 is kept as given, and no code
     * here keeps start plus duration within any music length.
     */
    private int musicStart;
    private int musicDuration;
    /**
     * musicRecType (int) and musicNewRecType (String) are separate fields. Setting one leaves the
     * other at its old value, or at 0 or null if it was never set.
     */
    private int musicRecType;
    private String musicNewRecType;
    private int musicType;
    private String musicSelectType;
    private String musicTrackUrl;
    /**
     * musicTrack and musicTrackUrl are independent. Their setters take differently named
     * parameters but assign straight to these fields.
     */
    private int musicTrack;
    private int chooseDuration;
    private int chooseStartTime;

    private String videoTitle;
    /**
     * Both volumes are stored exactly as passed, with no clamping. A value such as -1 or 500 stays
     * in the draft until a caller bounds it.
     */
    private int waveVolume;
    private int musicVolume;
    private int chooseMusicFrom;
    private int chooseFilterFrom;
    private UsefulVoteModel usefulVoteModel;
    private VoteModel voteModel;
    private Circle circle;

    /**
     * The cut fields are never checked against one another. setCutEndTime does not compare with
     * cutStartTime, so an end before the start is stored unchanged, and the same holds for
     * cutDraftStartTime and cutDraftEndTime.
     */
    private int cutStartTime;
    private int cutEndTime;
    private int cutDraftEndTime;
    /**
     * Kept as an int, so any integer can be stored here, not just two states.
     */
    private int isRotated;
    private int cutRotation;
    private String cutDraftPath;
    /**
     * When never set this reads as 0.0f, not 1.0f. Any division by it has to handle zero, because
     * a float division by 0.0f yields Infinity or NaN instead of throwing.
     */
    private float cutSpeed;
    private int timeEffectStart;
    private int timeEffectKey;
    private int cutDraftStartTime;

    private String videoDescription;
    /**
     * Three challenge ids live side by side: challengeId, shotChallengeId and editChallengeId.
     * Each has its own setter, none updates the others, and each reads 0 until set.
     */
    private long challengeId;

    /**
     * The list reference is kept as passed, so later changes to the caller's list show up in the
     * draft.
     */
    private List<ClipAlgorithmParam> params;

    private int filterId;
    private String mediaInfo;

    private String musicSourceType;

    private String downBeatsPath;
    private String onlineBeatsPath;
    private String splitAudiPath;
    private String recommendUri;

    /**
     * atFriendSource and atFriendsList are set separately. Nothing here keeps their sizes or order
     * in step.
     */
    private List<String> atFriendSource;
    private List<TextExtraStruct> atFriendsList;
    private long shotChallengeId;
    private VEResultSize veSize;
    /**
     * The path arrays are stored and returned by reference. Writing an element of the array
     * returned by getVideoFilePaths changes the draft, and serialization writes whatever the array
     * holds at that moment. No code requires the forward and reverse arrays to have equal length.
     */
    private String[] videoFilePaths;
    private String[] videoReverseFilePaths;
    private String outPutVideoFilePath;
    private int filterEffectIndex;
    private String splitVideoPath;
    private String[] audioFilePaths;
    private String[] audioReverseFilePaths;
    private String[] filterEffectArr;
    /**
     * videoLength is an int while produceDuration is a long. Copying produceDuration into an int
     * field would need an explicit cast that can overflow.
     */
    private int videoLength;
    private long produceDuration;
    private String[] transitions;

    private boolean isDefaultMusicUsed;

    private String workRoot;
    /**
     * Elements are boxed Integers, so the list can hold null entries, and unboxing such an entry
     * throws NullPointerException.
     */
    private List<Integer> frames;
    private boolean isFastImport;
    private String videoSegmentInfo;
    private String veBeatsPath;
    /**
     * Declared as LinkedList, not List, so setTimeSpeedModels accepts only a LinkedList. A caller
     * holding another List type must copy it into a LinkedList first.
     */
    private LinkedList<TimeSpeedModel> timeSpeedModels;
    private int notFastResult;
    private String videoSharePath;
    private HashTag hashTag;
    /**
     * hashTagStartPos and hashTagEndPos are not checked against each other or against any text
     * length. Both read 0 until set, even when hashTag is non-null.
     */
    private int hashTagStartPos;
    private int hashTagEndPos;
    private FlowMemoryModel memoryModel;
    private String noStrengthBeatsPath;
    /**
     * originWorkRoot and workRoot are separate paths. Setting one does not change the other.
     */
    private String originWorkRoot;
    private int mvMusicUsed;
    private InfoStickerModel infoStickerModel;
    private boolean isOpenAutoCaption;
    private ChatTitleModel chatTitleModel;

    /**
     * The two debate flags are independent booleans, both false when never set.
     */
    private boolean isCreateDebate;
    private boolean isOpenDebate;


    private long editChallengeId;
    private boolean isStickerDemo;

    private boolean isSoftCode;
    /**
     * syncCircleId and syncCircleTitle are kept apart from the circle object above. None of them
     * is updated when another changes.
     */
    private long syncCircleId;
    private String syncCircleTitle;
    private String verifyVideoId;

    /**
     * Returns null until setCaptionModel has been called with a non-null value.
     */
    public CaptionModel getCaptionModel() {
        return captionModel;
    }

    public List<String> getAtFriendSource() {
        return atFriendSource;
    }

    public void setAtFriendSource(List<String> atFriendSource) {
        this.atFriendSource = atFriendSource;
    }

    public List<TextExtraStruct> getAtFriendsList() {
        return atFriendsList;
    }

    public void setAtFriendsList(List<TextExtraStruct> atFriendsList) {
        this.atFriendsList = atFriendsList;
    }

    public void setCaptionModel(CaptionModel captionModel) {
        this.captionModel = captionModel;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<SoundEffectSegment> getSoundEffectSegmentList() {
        return soundEffectSegmentList;
    }

    public void setSoundEffectSegmentList(List<SoundEffectSegment> soundEffectSegmentList) {
        this.soundEffectSegmentList = soundEffectSegmentList;
    }

    public HashTag getHashTag() {
        return hashTag;
    }

    public void setHashTag(HashTag hashTag) {
        this.hashTag = hashTag;
    }

    public int getHashTagEndPos() {
        return hashTagEndPos;
    }

    public void setHashTagEndPos(int hashTagEndPos) {
        this.hashTagEndPos = hashTagEndPos;
    }

    public int getHashTagStartPos() {
        return hashTagStartPos;
    }

    public void setHashTagStartPos(int hashTagStartPos) {
        this.hashTagStartPos = hashTagStartPos;
    }

    public String getDownBeatsPath() {
        return this.downBeatsPath;
    }

    public void setDownBeatsPath(String downBeatsPath) {
        this.downBeatsPath = downBeatsPath;
    }

    public String getOnlineBeatsPath() {
        return this.onlineBeatsPath;
    }

    public void setOnlineBeatsPath(String onlineBeatsPath) {
        this.onlineBeatsPath = onlineBeatsPath;
    }

    public String getSplitAudiPath() {
        return this.splitAudiPath;
    }

    public void setSplitAudiPath(String splitAudiPath) {
        this.splitAudiPath = splitAudiPath;
    }

    public String getRecommendUri() {
        return this.recommendUri;
    }

    public void setRecommendUri(String recommendUri) {
        this.recommendUri = recommendUri;
    }

    public String getMusicTrackUrl() {
        return musicTrackUrl;
    }

    public void setMusicTrackUrl(String mTrackUrl) {
        this.musicTrackUrl = mTrackUrl;
    }

    public int getMusicTrack() {
        return musicTrack;
    }

    public void setMusicTrack(int mTrack) {
        this.musicTrack = mTrack;
    }

    public String getMusicCover() {
        return musicCover;
    }

    public void setMusicCover(String musicCover) {
        this.musicCover = musicCover;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicSinger() {
        return musicSinger;
    }

    public void setMusicSinger(String musicSinger) {
        this.musicSinger = musicSinger;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
    }

    public int getMusicStart() {
        return musicStart;
    }

    public void setMusicStart(int musicStart) {
        this.musicStart = musicStart;
    }

    public int getMusicDuration() {
        return musicDuration;
    }

    public void setMusicDuration(int musicDuration) {
        this.musicDuration = musicDuration;
    }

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

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public long getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi pPoi) {
        this.poi = pPoi;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position pPosition) {
        this.position = pPosition;
    }

    public int getWaveVolume() {
        return this.waveVolume;
    }

    public void setWaveVolume(final int waveVolume) {
        this.waveVolume = waveVolume;
    }

    public int getMusicVolume() {
        return this.musicVolume;
    }

    public void setMusicVolume(final int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public int getMusicType() {
        return this.musicType;
    }

    public void setMusicType(final int musicType) {
        this.musicType = musicType;
    }

    public int getMusicRecType() {
        return musicRecType;
    }

    public void setMusicRecType(int musicRecType) {
        this.musicRecType = musicRecType;
    }

    public String getMusicNewRecType() {
        return musicNewRecType;
    }

    public void setMusicNewRecType(String musicNewRecType) {
        this.musicNewRecType = musicNewRecType;
    }

    public UsefulVoteModel getUsefulVoteModel() {
        return usefulVoteModel;
    }

    public void setUsefulVoteModel(UsefulVoteModel usefulVoteModel) {
        this.usefulVoteModel = usefulVoteModel;
    }

    public VoteModel getVoteModel() {
        return voteModel;
    }

    public void setVoteModel(VoteModel voteModel) {
        this.voteModel = voteModel;
    }

    public String getMusicSelectType() {
        return musicSelectType;
    }

    public void setMusicSelectType(final String musicSelectType) {
        this.musicSelectType = musicSelectType;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public int getCoverType() {
        return coverType;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public String getCoverVideoId() {
        return coverVideoId;
    }

    public void setCoverVideoId(String coverVideoId) {
        this.coverVideoId = coverVideoId;
    }

    public String getVerifyVideoId() {
        return verifyVideoId;
    }

    public void setVerifyVideoId(String verifyVideoId) {
        this.verifyVideoId = verifyVideoId;
    }

    public String getFinalCoverPath() {
        return finalCoverPath;
    }

    public void setFinalCoverPath(String finalCoverPath) {
        this.finalCoverPath = finalCoverPath;
    }

    public int getCoverTimeStamp() {
        return coverTimeStamp;
    }

    public void setCoverTimeStamp(int coverTimeStamp) {
        this.coverTimeStamp = coverTimeStamp;
    }

    /**
     * Boolean accessors in this class use the get prefix rather than is, for example getNewCover
     * and getIsCoverAlpha.
     */
    public boolean getNewCover() {
        return newCover;
    }

    public void setNewCover(boolean newCover) {
        this.newCover = newCover;
    }

    public boolean getIsCoverAlpha() {
        return isCoverAlpha;
    }

    /**
     * No this. is needed because the parameter name differs from the field name.
     */
    public void setIsCoverAlpha(boolean coverAlpha) {
        isCoverAlpha = coverAlpha;
    }

    public int getCutStartTime() {
        return this.cutStartTime;
    }

    public void setCutStartTime(final int cutStartTime) {
        this.cutStartTime = cutStartTime;
    }

    public int getCutEndTime() {
        return this.cutEndTime;
    }

    public void setCutEndTime(final int cutEndTime) {
        this.cutEndTime = cutEndTime;
    }

    public int getCutRotation() {
        return this.cutRotation;
    }

    public void setCutRotation(final int cutRotation) {
        this.cutRotation = cutRotation;
    }

    public String getCutDraftPath() {
        return this.cutDraftPath;
    }

    public void setCutDraftPath(final String cutDraftPath) {
        this.cutDraftPath = cutDraftPath;
    }

    public int getCutDraftEndTime() {
        return this.cutDraftEndTime;
    }

    public void setCutDraftEndTime(final int cutDraftEndTime) {
        this.cutDraftEndTime = cutDraftEndTime;
    }

    public int getIsRotated() {
        return this.isRotated;
    }

    public void setIsRotated(final int isRotated) {
        this.isRotated = isRotated;
    }

    public float getCutSpeed() {
        return cutSpeed;
    }

    public void setCutSpeed(final float cutSpeed) {
        this.cutSpeed = cutSpeed;
    }

    public List<ClipAlgorithmParam> getParams() {
        return params;
    }

    public void setParams(List<ClipAlgorithmParam> params) {
        this.params = params;
    }

    public int getFilterId() {
        return this.filterId;
    }

    public void setFilterId(final int filterId) {
        this.filterId = filterId;
    }

    public String getMediaInfo() {
        return this.mediaInfo;
    }

    public void setMediaInfo(final String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getMusicSourceType() {
        return musicSourceType;
    }

    public void setMusicSourceType(final String musicSourceType) {
        this.musicSourceType = musicSourceType;
    }

    public long getShotChallengeId() {
        return shotChallengeId;
    }

    public void setShotChallengeId(long shotChallengeId) {
        this.shotChallengeId = shotChallengeId;
    }

    public VEResultSize getVeSize() {
        return veSize;
    }

    public void setVeSize(VEResultSize veSize) {
        this.veSize = veSize;
    }

    public String[] getVideoFilePaths() {
        return videoFilePaths;
    }

    /**
     * The caller's array itself becomes the draft's state, so keeping and later changing that
     * array alters this draft.
     */
    public void setVideoFilePaths(String[] videoFilePaths) {
        this.videoFilePaths = videoFilePaths;
    }

    public String[] getVideoReverseFilePaths() {
        return videoReverseFilePaths;
    }

    public void setVideoReverseFilePaths(String[] videoReverseFilePaths) {
        this.videoReverseFilePaths = videoReverseFilePaths;
    }

    public String getOutPutVideoFilePath() {
        return outPutVideoFilePath;
    }

    public void setOutPutVideoFilePath(String outPutVideoFilePath) {
        this.outPutVideoFilePath = outPutVideoFilePath;
    }

    public int getFilterEffectIndex() {
        return filterEffectIndex;
    }

    public void setFilterEffectIndex(int filterEffectIndex) {
        this.filterEffectIndex = filterEffectIndex;
    }

    public String getSplitVideoPath() {
        return splitVideoPath;
    }

    public void setSplitVideoPath(String splitVideoPath) {
        this.splitVideoPath = splitVideoPath;
    }

    public String[] getAudioFilePaths() {
        return audioFilePaths;
    }

    public void setAudioFilePaths(String[] audioFilePaths) {
        this.audioFilePaths = audioFilePaths;
    }

    public String[] getAudioReverseFilePaths() {
        return audioReverseFilePaths;
    }

    public void setAudioReverseFilePaths(String[] audioReverseFilePaths) {
        this.audioReverseFilePaths = audioReverseFilePaths;
    }

    public String[] getFilterEffectArr() {
        return filterEffectArr;
    }

    public void setFilterEffectArr(String[] filterEffectArr) {
        this.filterEffectArr = filterEffectArr;
    }

    public int getChooseFilterFrom() {
        return chooseFilterFrom;
    }

    public void setChooseFilterFrom(int chooseFilterFrom) {
        this.chooseFilterFrom = chooseFilterFrom;
    }

    public int getChooseMusicFrom() {
        return chooseMusicFrom;
    }

    public void setChooseMusicFrom(int chooseMusicFrom) {
        this.chooseMusicFrom = chooseMusicFrom;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }


    public long getProduceDuration() {
        return produceDuration;
    }

    public void setProduceDuration(long produceDuration) {
        this.produceDuration = produceDuration;
    }

    public String[] getTransitions() {
        return transitions;
    }

    public void setTransitions(String[] transitions) {
        this.transitions = transitions;
    }

    /**
     * Reads false until setIsDefaultMusicUsed(true) is called, which is also the value a stream
     * written without this field produces.
     */
    public boolean getIsDefaultMusicUsed() {
        return isDefaultMusicUsed;
    }

    public void setIsDefaultMusicUsed(boolean defaultMusicUsed) {
        isDefaultMusicUsed = defaultMusicUsed;
    }

    public String getWorkRoot() {
        return workRoot;
    }

    public void setWorkRoot(String workRoot) {
        this.workRoot = workRoot;
    }

    public List<Integer> getFrames() {
        return frames;
    }

    public void setFrames(List<Integer> frames) {
        this.frames = frames;
    }

    public boolean getIsFastImport() {
        return isFastImport;
    }

    public void setIsFastImport(boolean fastImport) {
        isFastImport = fastImport;
    }

    public String getVideoSegmentInfo() {
        return videoSegmentInfo;
    }

    public void setVideoSegmentInfo(String videoSegmentInfo) {
        this.videoSegmentInfo = videoSegmentInfo;
    }

    public String getVeBeatsPath() {
        return veBeatsPath;
    }

    public void setVeBeatsPath(String veBeatsPath) {
        this.veBeatsPath = veBeatsPath;
    }

    public LinkedList<TimeSpeedModel> getTimeSpeedModels() {
        return timeSpeedModels;
    }

    /**
     * Replaces the whole list reference. Passing null clears it, and getTimeSpeedModels then
     * returns null.
     */
    public void setTimeSpeedModels(LinkedList<TimeSpeedModel> timeSpeedModels) {
        this.timeSpeedModels = timeSpeedModels;
    }

    public int getNotFastResult() {
        return notFastResult;
    }

    public void setNotFastResult(int notFastResult) {
        this.notFastResult = notFastResult;
    }

    public String getVideoSharePath() {
        return videoSharePath;
    }

    public void setVideoSharePath(String videoSharePath) {
        this.videoSharePath = videoSharePath;
    }

    public FlowMemoryModel getMemoryModel() {
        return memoryModel;
    }

    public void setMemoryModel(FlowMemoryModel memoryModel) {
        this.memoryModel = memoryModel;
    }

    public int getCutDraftStartTime() {
        return cutDraftStartTime;
    }

    public void setCutDraftStartTime(int cutDraftStartTime) {
        this.cutDraftStartTime = cutDraftStartTime;
    }

    public String getNoStrengthBeatsPath() {
        return noStrengthBeatsPath;
    }

    public void setNoStrengthBeatsPath(String noStrengthBeatsPath) {
        this.noStrengthBeatsPath = noStrengthBeatsPath;
    }

    public String getOriginWorkRoot() {
        return originWorkRoot;
    }

    public void setOriginWorkRoot(String originWorkRoot) {
        this.originWorkRoot = originWorkRoot;
    }

    public int getMvMusicUsed() {
        return mvMusicUsed;
    }

    public void setMvMusicUsed(int mvMusicUsed) {
        this.mvMusicUsed = mvMusicUsed;
    }

    public InfoStickerModel getInfoStickerModel() {
        return infoStickerModel;
    }

    public void setInfoStickerModel(InfoStickerModel infoStickerModel) {
        this.infoStickerModel = infoStickerModel;
    }

    public boolean getIsOpenAutoCaption() {
        return isOpenAutoCaption;
    }

    public void setIsOpenAutoCaption(boolean openAutoCaption) {
        isOpenAutoCaption = openAutoCaption;
    }

    public ChatTitleModel getChatTitleModel() {
        return chatTitleModel;
    }

    public void setChatTitleModel(ChatTitleModel chatTitleModel) {
        this.chatTitleModel = chatTitleModel;
    }

    public boolean getIsCreateDebate() {
        return isCreateDebate;
    }

    public void setIsCreateDebate(boolean isCreateDebate) {
        this.isCreateDebate = isCreateDebate;
    }

    public boolean getIsOpenDebate() {
        return isOpenDebate;
    }

    public void setIsOpenDebate(boolean isOpenDebate) {
        this.isOpenDebate = isOpenDebate;
    }

    public long getEditChallengeId() {
        return editChallengeId;
    }

    public void setEditChallengeId(long editChallengeId) {
        this.editChallengeId = editChallengeId;
    }

    public boolean getIsStickerDemo() {
        return isStickerDemo;
    }

    public void setIsStickerDemo(boolean stickerDemo) {
        isStickerDemo = stickerDemo;
    }

    public long getSyncCircleId() {
        return syncCircleId;
    }

    public void setSyncCircleId(long syncCircleId) {
        this.syncCircleId = syncCircleId;
    }

    public String getSyncCircleTitle() {
        return syncCircleTitle;
    }

    public void setSyncCircleTitle(String syncCircleTitle) {
        this.syncCircleTitle = syncCircleTitle;
    }


    public boolean getIsSoftCode() {
        return isSoftCode;
    }

    public void setIsSoftCode(boolean softCode) {
        isSoftCode = softCode;
    }

    /**
     * timeEffectStart and timeEffectKey are stored independently and read 0 until set.
     */
    public int getTimeEffectStart() {
        return timeEffectStart;
    }

    public void setTimeEffectStart(int timeEffectStart) {
        this.timeEffectStart = timeEffectStart;
    }

    public int getTimeEffectKey() {
        return timeEffectKey;
    }

    public void setTimeEffectKey(int timeEffectKey) {
        this.timeEffectKey = timeEffectKey;
    }

    /**
     * The backing field is declared further down. Java allows methods to use a field declared
     * later in the class body.
     */
    public KSongInfo getKSongInfo() {
        return kSongInfo;
    }

    public void setKSongInfo(KSongInfo kSongInfo) {
        this.kSongInfo = kSongInfo;
    }

    /**
     * Declaring this field after the methods has no effect on default serialization, which orders
     * fields by kind and name rather than by source position.
     */
    private KSongInfo kSongInfo;

    public KarapkMixAudioModel getKarapkMixAudioModel() {
        return karapkMixAudioModel;
    }

    public void setKarapkMixAudioModel(KarapkMixAudioModel karapkMixAudioModel) {
        this.karapkMixAudioModel = karapkMixAudioModel;
    }

    /**
     * Same as kSongInfo: a non-null value must be serializable when the draft is written, and a
     * stream without this field leaves it null.
     */
    private KarapkMixAudioModel karapkMixAudioModel;
}
