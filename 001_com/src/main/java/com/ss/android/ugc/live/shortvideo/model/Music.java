/*
 * Models one music track as read from server JSON. Each mapped field carries both a Gson
 * SerializedName and a fastjson JSONField with the same key, so either library reads and writes
 * the same names. Getters marked @Override implement IMusic; the lyric, midi, hot-fragment,
 * corner-mark and karaoke accessors exist only on this class. Two nested static classes hold the
 * hot-fragment time range and the corner-mark data. toString renders most fields as a JSON-like
 * string.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IMusic;

public class Music implements IMusic {
    @SerializedName("id_str")
    @JSONField(name = "id_str")
    String mid;
    @SerializedName("album")
    @JSONField(name = "album")
    String album;
    @SerializedName("title")
    @JSONField(name = "title")
    String musicName;
    @SerializedName("cover_hd")
    @JSONField(name = "cover_hd")
    ImageModel converHd;
    @SerializedName("cover_large")
    @JSONField(name = "cover_large")
    ImageModel coverLarge;
    @SerializedName("cover_medium")
    @JSONField(name = "cover_medium")
    ImageModel coverMedium;
    @SerializedName("cover_thumb")
    @JSONField(name = "cover_thumb")
    ImageModel coverThumb;
    /**
     * playUrl, lyricLink and midiLink are UrlModel values, while the covers and audioTrack are
     * ImageModel values, so URL lists for playback and for images come from different types.
     */
    @SerializedName("play_url")
    @JSONField(name = "play_url")
    UrlModel playUrl;
    @SerializedName("audio_track")
    @JSONField(name = "audio_track")
    ImageModel audioTrack;
    @SerializedName("is_user_favorite")
    @JSONField(name = "is_user_favorite")
    boolean isUserFavorite;
    @SerializedName("author")
    @JSONField(name = "author")
    String authorName;
    @SerializedName("id")
    @JSONField(name = "id")
    long id;
    @SerializedName("schema_url")
    @JSONField(name = "schema_url")
    String schema;
    /**
     * source, startTime, endTime, duration and status are primitive ints, so a key absent from the
     * JSON reads as 0 rather than null.
     */
    @SerializedName("source_platform")
    @JSONField(name = "source_platform")
    int source;
    @SerializedName("start_time")
    @JSONField(name = "start_time")
    int startTime;
    @SerializedName("end_time")
    @JSONField(name = "end_time")
    int endTime;
    @SerializedName("duration")
    @JSONField(name = "duration")
    int duration;
    @SerializedName("status")
    @JSONField(name = "status")
    int status;
    @SerializedName("extra")
    @JSONField(name = "extra")
    String extra;
    @SerializedName("share_url")
    @JSONField(name = "share_url")
    String shareUrl;
    @SerializedName("share_title")
    @JSONField(name = "share_title")
    String shareTitle;
    @SerializedName("share_description")
    @JSONField(name = "share_description")
    String shareDescription;
    /**
     * The annotation value, not the field name, has to match the server key exactly for these
     * fields to load, including the spelling "original_titel_tpl".
     */
    @SerializedName("original_user_id")
    @JSONField(name = "original_user_id")
    long oroginalUserId;
    @SerializedName("original_titel_tpl")
    @JSONField(name = "original_titel_tpl")
    String originalTitelTpl;
    /**
     * adjust is a boxed Long, so an absent key leaves null rather than 0, and toString prints
     * null. Check getAdjust for null before unboxing it, or a NullPointerException follows.
     */
    @SerializedName("adjust")
    @JSONField(name = "adjust")
    Long adjust;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"id\":").append(id);
        sb.append(",\"mid\":\"").append(mid).append('"');
        sb.append(",\"album\":\"").append(album).append('"');
        sb.append(",\"musicName\":\"").append(musicName).append('"');
        sb.append(",\"converHd\":").append(converHd);
        sb.append(",\"coverLarge\":").append(coverLarge);
        sb.append(",\"coverMedium\":").append(coverMedium);
        sb.append(",\"coverThumb\":").append(coverThumb);
        sb.append(",\"playUrl\":").append(playUrl);
        sb.append(",\"audioTrack\":").append(audioTrack);
        sb.append(",\"isUserFavorite\":").append(isUserFavorite);
        sb.append(",\"authorName\":\"").append(authorName).append('"');
        sb.append(",\"schema\":\"").append(schema).append('"');
        sb.append(",\"source\":").append(source);
        sb.append(",\"startTime\":").append(startTime);
        sb.append(",\"endTime\":").append(endTime);
        sb.append(",\"duration\":").append(duration);
        sb.append(",\"status\":").append(status);
        sb.append(",\"extra\":\"").append(extra).append('"');
        sb.append(",\"shareUrl\":\"").append(shareUrl).append('"');
        sb.append(",\"shareTitle\":\"").append(shareTitle).append('"');
        sb.append(",\"shareDescription\":\"").append(shareDescription).append('"');
        sb.append(",\"oroginalUserId\":").append(oroginalUserId);
        sb.append(",\"originalTitelTpl\":\"").append(originalTitelTpl).append('"');
        sb.append(",\"adjust\":").append(adjust);
        // md5, songNumber, songId, isShowed, hotFragmentPart, cornerMark and midiLink are declared
        // further down the class, but Java lets any method use a field regardless of where it is
        // declared.
        sb.append(",\"md5\":\"").append(md5).append('"');
        sb.append(",\"songNumber\":").append(songNumber);
        sb.append(",\"songId\":\"").append(songId).append('"');
        sb.append(",\"isShowed\":").append(isShowed);
        sb.append(",\"hotFragmentPart\":").append(hotFragmentPart);
        sb.append(",\"cornerMark\":").append(cornerMark);
        sb.append(",\"midiLink\":\"").append(midiLink).append('"');
        sb.append('}');
        return sb.toString();
    }

    public Long getAdjust() {
        return adjust;
    }

    @Override
    public String getAlbum() {
        return album;
    }

    public ImageModel getAudioTrack() {
        return audioTrack;
    }

    @Override
    public String getAuthorName() {
        return authorName;
    }

    @Override
    public ImageModel getConverHd() {
        return converHd;
    }

    public Music.CornerMark getCornerMark() {
        return cornerMark;
    }

    @Override
    public ImageModel getCoverLarge() {
        return coverLarge;
    }

    @Override
    public ImageModel getCoverMedium() {
        return coverMedium;
    }

    @Override
    public ImageModel getCoverThumb() {
        return coverThumb;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getEndTime() {
        return endTime;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    public Music.HotFragmentPart getHotFragmentPart() {
        return hotFragmentPart;
    }

    @Override
    public long getId() {
        return id;
    }

    public UrlModel getLyricLink() {
        return this.lyricLink;
    }

    public int getLyricType() {
        return this.lyricType;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public String getMid() {
        return mid;
    }

    public UrlModel getMidiLink() {
        return midiLink;
    }

    @Override
    public String getMusicName() {
        return musicName;
    }

    @Override
    public String getOriginalTitelTpl() {
        return originalTitelTpl;
    }

    @Override
    public long getOroginalUserId() {
        return oroginalUserId;
    }

    @Override
    public UrlModel getPlayUrl() {
        return playUrl;
    }

    @Override
    public String getSchema() {
        return schema;
    }

    @Override
    public String getShareDescription() {
        return shareDescription;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    public String getSongId() {
        return songId;
    }

    /**
     * Returns the boxed Integer read from "video_cnt", which is null when the key was absent.
     * Assigning it straight to an int unboxes it and then throws NullPointerException.
     */
    public Integer getSongNumber() {
        return songNumber;
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public int getStartTime() {
        return startTime;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public boolean isEnableKaraokeOriginal() {
        return enableKaraokeOriginal;
    }

    public boolean isShowed() {
        return isShowed;
    }

    public boolean isUserFavorite() {
        return isUserFavorite;
    }

    @SerializedName("video_cnt")
    @JSONField(name = "video_cnt")
    Integer songNumber;
    @SerializedName("lyric_link")
    @JSONField(name = "lyric_link")
    UrlModel lyricLink;
    /**
     * songId, and isShowed further down, carry no annotations. Gson and fastjson therefore fall
     * back to their own default naming for these two fields instead of a snake_case server key.
     */
    String songId;
    @SerializedName("md5")
    @JSONField(name = "md5")
    String md5;
    @SerializedName("enable_karaoke_original")
    @JSONField(name = "enable_karaoke_original")
    boolean enableKaraokeOriginal = true;
    boolean isShowed;
    @SerializedName("hot_fragment")
    @JSONField(name = "hot_fragment")
    HotFragmentPart hotFragmentPart;
    @SerializedName("corner_mark")
    @JSONField(name = "corner_mark")
    CornerMark cornerMark;
    @SerializedName("lyric_type")
    @JSONField(name = "lyric_type")
    int lyricType;
    @SerializedName("midi_link")
    @JSONField(name = "midi_link")
    UrlModel midiLink;

    public void setAdjust(Long adjust) {
        this.adjust = adjust;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAudioTrack(ImageModel audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setConverHd(ImageModel converHd) {
        this.converHd = converHd;
    }

    public void setCornerMark(Music.CornerMark cornerMark) {
        this.cornerMark = cornerMark;
    }

    public void setCoverLarge(ImageModel coverLarge) {
        this.coverLarge = coverLarge;
    }

    public void setCoverMedium(ImageModel coverMedium) {
        this.coverMedium = coverMedium;
    }

    public void setCoverThumb(ImageModel coverThumb) {
        this.coverThumb = coverThumb;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnableKaraokeOriginal(boolean enableKaraokeOriginal) {
        this.enableKaraokeOriginal = enableKaraokeOriginal;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHotFragmentPart(Music.HotFragmentPart hotFragmentPart) {
        this.hotFragmentPart = hotFragmentPart;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLyricLink(UrlModel lyricLink) {
        this.lyricLink = lyricLink;
    }

    public void setLyricType(int lyricType) {
        this.lyricType = lyricType;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMidiLink(UrlModel midiLink) {
        this.midiLink = midiLink;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setOriginalTitelTpl(String originalTitelTpl) {
        this.originalTitelTpl = originalTitelTpl;
    }

    public void setOroginalUserId(long oroginalUserId) {
        this.oroginalUserId = oroginalUserId;
    }

    public void setPlayUrl(UrlModel playUrl) {
        this.playUrl = playUrl;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowed(boolean showed) {
        isShowed = showed;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongNumber(Integer songNumber) {
        this.songNumber = songNumber;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserFavorite(boolean userFavorite) {
        isUserFavorite = userFavorite;
    }

    /**
     * Holds the track's hot-fragment range from "hot_fragment". Its times are stored as long,
     * while the outer startTime and endTime are int. Both fields are public and also have
     * accessors.
     */
    public static class HotFragmentPart {
        @SerializedName("end_time")
        @JSONField(name = "end_time")
        public long endTime;
        @SerializedName("start_time")
        @JSONField(name = "start_time")
        public long startTime;

        public long getEndTime() {
            return this.endTime;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Holds corner-mark data from "corner_mark": a tag string and a long modify time. They are
     * exposed only as public fields with no accessors, so the JSON libraries fill them directly.
     */
    public static class CornerMark {
        @SerializedName("tag")
        @JSONField(name = "tag")
        public String tag;
        @SerializedName("modify_time")
        @JSONField(name = "modify_time")
        public long modifyTime;
    }
}
