/*
 * A serializable bean that holds one karaoke recording's settings and metadata, exposed only
 * through plain getters and setters with no logic. Fields tagged @JSONField use the given
 * snake_case key when fastjson maps them. The remaining fields keep fastjson's default mapping by
 * Java property name. Setters store any value unchecked, so strings stay null and primitives stay
 * zero or false until something fills them.
 */
package com.ss.android.ugc.live.shortvideo.ve.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class KaraokeWorkModel implements IKaraokeWorkModel, Serializable {

    /**
     * A fixed value lets Java deserialization accept stored instances after compatible field
     * edits; changing it makes every previously written stream fail to load.
     */
    private static final long serialVersionUID = 885454908329836830L;

    //视频地址
    private String videoPath;

    /**
     * This field has no annotation, so fastjson maps it under the name workRoot rather than a
     * snake_case key.
     */
    private String workRoot;

    @JSONField(name = "title")
    private String title;

    //作者
    @JSONField(name = "author")
    private String author;

    /**
     * The song identifier is kept as a String, not a number, under the song_id key.
     */
    @JSONField(name = "song_id")
    private String songId;

    /**
     * A count stored under karaoke_pic_num; any int is accepted, including zero or negative
     * values.
     */
    @JSONField(name = "karaoke_pic_num")
    private int karaokePicNum;

    //评分
    @JSONField(name = "score")
    private int score;

    //美颜
    @JSONField(name = "beauty_level")
    private int beautyLevel;

    //去噪
    @JSONField(name = "denoise")
    private int denoise;

    //降噪开关
    private boolean clearNoise;

    //混响
    @JSONField(name = "reverb_type")
    private int reverbType;

    //相机类型
    @JSONField(name = "camera_type")
    private int cameraType;

    /**
     * volume is a long under the volume key, while bgmVolume below has no annotation and keeps its
     * property name.
     */
    @JSONField(name = "volume")
    private long volume;

    /**
     * degree is kept as text under the degree key; this class never parses it into a number.
     */
    @JSONField(name = "degree")
    private String degree;

    //耳机是否使用
    @JSONField(name = "head_set_used")
    private boolean headSetUsed;

    /**
     * From here to bgMusicInpoint no field carries a JSON key annotation. bgMusicInpoint is an
     * int, while the bgm shift and volume are longs.
     */
    private int partReviseTime;

    private long bgmVolume;

    private long bgmShift;

    private long preSeekTime;

    private int recordMode;

    private int voiceTrack;

    private int bgMusicTrack;

    private int bgMusicInpoint;

    /**
     * start, end, songStart and songEnd are independent longs; nothing here checks that an end
     * value follows its start.
     */
    @JSONField(name = "start")
    private long start;

    @JSONField(name = "end")
    private long end;

    /**
     * musicStart is an int and has no annotation, unlike the annotated long songStart; neither
     * field is derived from the other.
     */
    private int musicStart;

    @JSONField(name = "song_start")
    private long songStart;

    @JSONField(name = "song_end")
    private long songEnd;

    /**
     * Stored under first_lrc_time and set on its own, not computed from the song range.
     */
    @JSONField(name = "first_lrc_time")
    private long firstLrcTime;

    private String bgMusicFile;

    private String originVoiceFile;

    private String type;

    //视频长度
    private long videoLength;

    /**
     * Segment info is an opaque String; this class never splits or parses it.
     */
    private String videoSegmentInfo;

    /**
     * record_type maps only to recordType; recordMode above is a separate unannotated int.
     */
    @JSONField(name = "record_type")
    private int recordType;

    private String recordEntrance;

    private int musicPitch;

    /**
     * This flag has no key annotation and stays false until setLaunchFromSelf is called.
     */
    private boolean launchFromSelf;

    public String getAuthor() {
        return author;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public String getBgMusicFile() {
        return bgMusicFile;
    }

    public int getBgMusicInpoint() {
        return bgMusicInpoint;
    }

    public int getBgMusicTrack() {
        return bgMusicTrack;
    }

    public long getBgmShift() {
        return bgmShift;
    }

    public long getBgmVolume() {
        return bgmVolume;
    }

    public int getCameraType() {
        return cameraType;
    }

    public String getDegree() {
        return degree;
    }

    public int getDenoise() {
        return denoise;
    }

    public long getEnd() {
        return end;
    }

    public long getFirstLrcTime() {
        return firstLrcTime;
    }

    public int getKaraokePicNum() {
        return karaokePicNum;
    }

    public int getMusicPitch() {
        return musicPitch;
    }

    public int getMusicStart() {
        return musicStart;
    }

    /**
     * musicStatus and several other fields used by these accessors are declared at the end of the
     * class, which Java allows for instance fields.
     */
    public String getMusicStatus() {
        return musicStatus;
    }

    public String getOriginVoiceFile() {
        return originVoiceFile;
    }

    public int getPartReviseTime() {
        return partReviseTime;
    }

    public long getPosterDelay() {
        return posterDelay;
    }

    public long getPreSeekTime() {
        return preSeekTime;
    }

    public String getRecordEntrance() {
        return recordEntrance;
    }

    public long getRecordLength() {
        return recordLength;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getReverbType() {
        return reverbType;
    }

    public int getScore() {
        return score;
    }

    public long getSongEnd() {
        return songEnd;
    }

    public String getSongId() {
        return songId;
    }

    public long getSongStart() {
        return songStart;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public long getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoSegmentInfo() {
        return videoSegmentInfo;
    }

    public int getVoiceTrack() {
        return voiceTrack;
    }

    public long getVolume() {
        return volume;
    }

    public String getWorkRoot() {
        return workRoot;
    }

    /**
     * The kSourceFrom accessors keep the lowercase k right after get and set.
     */
    public String getkSourceFrom() {
        return kSourceFrom;
    }

    /**
     * Boolean fields use is-prefixed getters with no get variant.
     */
    public boolean isCanScore() {
        return canScore;
    }

    /**
     * clearNoise is a boolean switch separate from the int denoise. Setting one never changes the
     * other, and only denoise has a JSON key.
     */
    public boolean isClearNoise() {
        return clearNoise;
    }

    public boolean isHeadSetUsed() {
        return headSetUsed;
    }

    public boolean isLaunchFromSelf() {
        return launchFromSelf;
    }

    public boolean isOpenScore() {
        return openScore;
    }

    public boolean isResing() {
        return resing;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setBgMusicFile(String bgMusicFile) {
        this.bgMusicFile = bgMusicFile;
    }

    public void setBgMusicInpoint(int bgMusicInpoint) {
        this.bgMusicInpoint = bgMusicInpoint;
    }

    public void setBgMusicTrack(int bgMusicTrack) {
        this.bgMusicTrack = bgMusicTrack;
    }

    public void setBgmShift(long bgmShift) {
        this.bgmShift = bgmShift;
    }

    public void setBgmVolume(long bgmVolume) {
        this.bgmVolume = bgmVolume;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setCanScore(boolean canScore) {
        this.canScore = canScore;
    }

    public void setClearNoise(boolean clearNoise) {
        this.clearNoise = clearNoise;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDenoise(int denoise) {
        this.denoise = denoise;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setFirstLrcTime(long firstLrcTime) {
        this.firstLrcTime = firstLrcTime;
    }

    public void setHeadSetUsed(boolean headSetUsed) {
        this.headSetUsed = headSetUsed;
    }

    public void setKaraokePicNum(int karaokePicNum) {
        this.karaokePicNum = karaokePicNum;
    }

    public void setLaunchFromSelf(boolean launchFromSelf) {
        this.launchFromSelf = launchFromSelf;
    }

    public void setMusicPitch(int musicPitch) {
        this.musicPitch = musicPitch;
    }

    public void setMusicStart(int musicStart) {
        this.musicStart = musicStart;
    }

    public void setMusicStatus(String musicStatus) {
        this.musicStatus = musicStatus;
    }

    public void setOpenScore(boolean openScore) {
        this.openScore = openScore;
    }

    public void setOriginVoiceFile(String originVoiceFile) {
        this.originVoiceFile = originVoiceFile;
    }

    public void setPartReviseTime(int partReviseTime) {
        this.partReviseTime = partReviseTime;
    }

    public void setPosterDelay(long posterDelay) {
        this.posterDelay = posterDelay;
    }

    public void setPreSeekTime(long preSeekTime) {
        this.preSeekTime = preSeekTime;
    }

    public void setRecordEntrance(String recordEntrance) {
        this.recordEntrance = recordEntrance;
    }

    public void setRecordLength(long recordLength) {
        this.recordLength = recordLength;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setResing(boolean resing) {
        this.resing = resing;
    }

    public void setReverbType(int reverbType) {
        this.reverbType = reverbType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSongEnd(long songEnd) {
        this.songEnd = songEnd;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongStart(long songStart) {
        this.songStart = songStart;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoLength(long videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoSegmentInfo(String videoSegmentInfo) {
        this.videoSegmentInfo = videoSegmentInfo;
    }

    public void setVoiceTrack(int voiceTrack) {
        this.voiceTrack = voiceTrack;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public void setWorkRoot(String workRoot) {
        this.workRoot = workRoot;
    }

    public void setkSourceFrom(String kSourceFrom) {
        this.kSourceFrom = kSourceFrom;
    }


    /**
     * These trailing fields work like the ones above; among them, only posterDelay and kSourceFrom
     * carry JSON keys.
     */
    private String musicStatus;

    private boolean canScore;

    /**
     * recordLength is unannotated and kept apart from videoLength; nothing keeps the two equal.
     */
    private long recordLength;
    //海报延时
    @JSONField(name = "poster_delay")
    private long posterDelay;

    /**
     * sourceFrom has no annotation and is a different field from kSourceFrom below.
     */
    private String sourceFrom;

    /**
     * The source_from key is bound to kSourceFrom, so a JSON source_from value lands here rather
     * than in sourceFrom.
     */
    @JSONField(name = "source_from")
    private String kSourceFrom;

    /**
     * openScore and canScore are independent flags; setting one leaves the other as it was.
     */
    private boolean openScore;

    private boolean resing;
}
