/*
 * Serializable record of one karaoke song session, holding recording timings, camera and beauty
 * settings, audio options, scoring flags and song metadata. Fastjson JSONField annotations bind
 * most fields to snake_case JSON keys such as camera_type and first_lrc_time, while the remaining
 * fields carry no explicit key. Plain getters and setters expose every field, and toString builds
 * JSON-style text by hand from a subset of them.
 */
package com.ss.android.ugc.live.shortvideo.karaok.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class KSongInfo implements Serializable {
	/**
	 * Fixed so that Java serialization keeps accepting stored instances after compatible changes
	 * to the class.
	 */
	private static final long serialVersionUID = 8224061702124128945L;

	/** 开始时间 */
	@JSONField(name = "start")
	private long start;

	/** 结束时间 */
	@JSONField(name = "end")
	private long end;

	/** 镜头类型 */
	@JSONField(name = "camera_type")
	private int cameraType;

	/** 美颜强度 */
	@JSONField(name = "beauty_level")
	private int beautyLevel;

	@JSONField(name = "poster_delay")
	private long posterDelay;

	@JSONField(name = "song_id")
	private String songId;

	@JSONField(name = "title")
	private String title;

	/**
	 * 作者
	 */
	@JSONField(name = "author")
	private String author;


	@JSONField(name = "volume")
	private long volume;


	@JSONField(name = "source_from")
	private String sourceFrom;

	@JSONField(name = "song_start")
	private long songStart;


	@JSONField(name = "song_end")
	private long songEnd;

	@JSONField(name = "first_lrc_time")
	private long firstLrcTime;

	@JSONField(name = "head_set_used")
	private boolean headSetUsed;

	/***
	 * 是否降噪
	 */
	@JSONField(name = "denoise")
	private int denoise;

	/**
	 * 混响类型
	 */
	@JSONField(name = "reverb_type")
	private int reverbType;

	@JSONField(name = "record_type")
	private int recordType;


	@JSONField(name = "karaoke_pic_num")
	private int karaokePicNum;

	/**
	 * recordEntrance and type have no JSONField annotation, unlike score below, so any JSON
	 * mapping for them follows fastjson's default naming.
	 */
	private String recordEntrance;

	private String type;

	@JSONField(name = "score")
	private int score;

	private boolean openScore;

	private boolean canScore;//是否有评分功能

	private boolean resing;//本次是否是补录

	/**
	 * Kept as an int, unlike the long timing fields above.
	 */
	private int partReviseTime; //纠错时间；

	/**
	 * Setters store values exactly as given with no range or order check, so for example end may
	 * be set below start, or songEnd below songStart.
	 */
	public void setCanScore(boolean canScore) {
		this.canScore = canScore;
	}

	public boolean isCanScore() {
		return canScore;
	}


	public int getKaraokePicNum() {
		return karaokePicNum;
	}

	public void setKaraokePicNum(int karaokePicNum) {
		this.karaokePicNum = karaokePicNum;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public String getRecordEntrance() {
		return recordEntrance;
	}

	public void setRecordEntrance(String entrance) {
		this.recordEntrance = entrance;
	}


	/**
	 * Declared among the accessors but bound to the JSON key degree like the fields above;
	 * toString prints it without quotes.
	 */
	@JSONField(name = "degree")
	private String degree;

	public boolean isHeadSetUsed() {
		return headSetUsed;
	}

	public void setHeadSetUsed(boolean headSetUsed) {
		this.headSetUsed = headSetUsed;
	}

	public int getDenoise() {
		return denoise;
	}

	public void setDenoise(int denoise) {
		this.denoise = denoise;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getReverbType() {
		return reverbType;
	}

	public void setReverbType(int reverbType) {
		this.reverbType = reverbType;
	}

	/**
	 * bgmShift and bgmVolume carry no JSON key and are left out of toString.
	 */
	private long bgmShift;

	private long bgmVolume;

	public long getBgmShift() {
		return bgmShift;
	}

	public void setBgmShift(long bgmShift) {
		this.bgmShift = bgmShift;
	}

	public long getBgmVolume() {
		return bgmVolume;
	}

	public void setBgmVolume(long bgmVolume) {
		this.bgmVolume = bgmVolume;
	}

	public long getSongStart() {
		return songStart;
	}

	public void setSongStart(long songStart) {
		this.songStart = songStart;
	}

	public long getSongEnd() {
		return songEnd;
	}

	public void setSongEnd(long songEnd) {
		this.songEnd = songEnd;
	}

	public long getFirstLrcTime() {
		return firstLrcTime;
	}

	public void setFirstLrcTime(long firstLrcTime) {
		this.firstLrcTime = firstLrcTime;
	}

	public long getVolume() {
		return volume;
	}

	public void setVolume(long volume) {
		this.volume = volume;
	}

	public String getSourceFrom() {
		return sourceFrom;
	}

	public void setSourceFrom(String sourceFrom) {
		this.sourceFrom = sourceFrom;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSongId() {
		return songId;
	}

	public void setSongId(String songId) {
		this.songId = songId;
	}

	public long getPosterDelay() {
		return posterDelay;
	}

	public void setPosterDelay(long posterDelay) {

		this.posterDelay = posterDelay;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}


	public int getCameraType() {
		return cameraType;
	}

	public void setCameraType(int cameraType) {
		this.cameraType = cameraType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getBeautyLevel() {
		return beautyLevel;
	}

	public void setBeautyLevel(int beautyLevel) {
		this.beautyLevel = beautyLevel;
	}

	public boolean isOpenScore() {
		return openScore;
	}

	public void setOpenScore(boolean openScore) {
		this.openScore = openScore;
	}

	public int getPartReviseTime() {
		return partReviseTime;
	}

	public void setPartReviseTime(int partReviseTime) {
		this.partReviseTime = partReviseTime;
	}

	public void setResing(boolean islocalReSing) {
		this.resing = islocalReSing;
	}

	public boolean isResing() {
		return resing;
	}


	/**
	 * Builds JSON-style text by hand. songId, author, title and sourceFrom are wrapped in quotes
	 * while type and degree are not, so a null author prints as "author":"null" but a null degree
	 * prints as "degree":null. recordEntrance, openScore, canScore, resing, partReviseTime,
	 * bgmShift and bgmVolume are not printed, and string values are appended without escaping.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("\"start\":").append(start);
		builder.append(",\"end\":").append(end);
		builder.append(",\"cameraType\":").append(cameraType);
		builder.append(",\"beautyLevel\":").append(beautyLevel);
		builder.append(",\"posterDelay\":").append(posterDelay);
		builder.append(",\"songId\":\"").append(songId).append('\"');
		builder.append(",\"author\":\"").append(author).append('\"');
		builder.append(",\"title\":\"").append(title).append('\"');
		builder.append(",\"volume\":").append(volume);
		builder.append(",\"sourceFrom\":\"").append(sourceFrom).append('\"');
		builder.append(",\"songStart\":").append(songStart);
		builder.append(",\"songEnd\":").append(songEnd);
		builder.append(",\"firstLrcTime\":").append(firstLrcTime);
		builder.append(",\"headSetUsed\":").append(headSetUsed);
		builder.append(",\"denoise\":").append(denoise);
		builder.append(",\"reverbType\":").append(reverbType);
		builder.append(",\"recordType\":").append(recordType);
		builder.append(",\"karaokePicNum\":").append(karaokePicNum);
		builder.append(",\"type\":").append(type);
		builder.append(",\"score\":").append(score);
		builder.append(",\"degree\":").append(degree);
		builder.append('}');
		return builder.toString();
	}
}
