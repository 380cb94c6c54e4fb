/*
 * Describes one music track that Gson or fastjson reads from JSON. It holds a numeric id and a
 * string id, the title, album and author, four cover sizes, play, midi and lyric addresses, share
 * texts, details of the original user, a video count and several flags. Only showed is transient
 * and set locally. As in Moment, equality and hash rest on the numeric id alone, so any other
 * field may differ between equal objects.
 */
package com.ss.android.ugc.core.model.music;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.UrlModel;

public class Music {
    /**
     * id and mid (from id_str) are read separately and never reconciled. equals uses only id, so
     * two tracks that match on id_str but differ in id are unequal, and all tracks missing id
     * equal one another at 0.
     */
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    @SerializedName("id_str")
    @JSONField(name = "id_str")
    private String mid;

    /**
     * Several field names differ from their keys, such as musicName for title, authorName for
     * author and schema for schema_url. Only the key strings are matched during parsing.
     */
    @SerializedName("title")
    @JSONField(name = "title")
    private String musicName;

    @SerializedName("album")
    @JSONField(name = "album")
    private String album;

    @SerializedName("author")
    @JSONField(name = "author")
    private String authorName;

    @SerializedName("cover_hd")
    @JSONField(name = "cover_hd")
    private ImageModel converHd;

    @SerializedName("cover_large")
    @JSONField(name = "cover_large")
    private ImageModel coverLarge;

    @SerializedName("cover_medium")
    @JSONField(name = "cover_medium")
    private ImageModel coverMedium;

    @SerializedName("cover_thumb")
    @JSONField(name = "cover_thumb")
    private ImageModel coverThumb;

    /**
     * Each address is a UrlModel object rather than a string, and any of the three may be null
     * when its key is absent.
     */
    @SerializedName("play_url")
    @JSONField(name = "play_url")
    private UrlModel playUrl;

    @SerializedName("midi_link")
    @JSONField(name = "midi_link")
    private UrlModel midiLink;

    @SerializedName("lyric_link")
    @JSONField(name = "lyric_link")
    private UrlModel lyricLink;

    /**
     * Filled from JSON; setUserFavorite changes only this object.
     */
    @SerializedName("is_user_favorite")
    @JSONField(name = "is_user_favorite")
    private boolean userFavorite;

    @SerializedName("schema_url")
    @JSONField(name = "schema_url")
    private String schema;

    /**
     * An int with no unit stated here. It differs in type from VideoModel's double duration, so
     * casting that double to this int truncates it.
     */
    @SerializedName("duration")
    @JSONField(name = "duration")
    private int duration;

    @SerializedName("status")
    @JSONField(name = "status")
    private int status;

    @SerializedName("share_url")
    @JSONField(name = "share_url")
    private String shareUrl;

    @SerializedName("share_title")
    @JSONField(name = "share_title")
    private String shareTitle;

    @SerializedName("share_description")
    @JSONField(name = "share_description")
    private String shareDescription;

    /**
     * The numeric original user id and its string form are two independent fields, like userId and
     * encryptUserId in TextExtraStruct. Nothing here checks that they describe the same user.
     */
    @SerializedName("original_user_id")
    @JSONField(name = "original_user_id")
    private long oroginalUserId;

    @SerializedName("original_user_sec_id")
    @JSONField(name = "original_user_sec_id")
    private String encryptedOriginalUserId;

    /**
     * Only the key string original_titel_tpl is matched during parsing, so changing that key stops
     * the value from being read, whatever the field is called.
     */
    @SerializedName("original_titel_tpl")
    @JSONField(name = "original_titel_tpl")
    private String originalTitelTpl;

    @SerializedName("video_cnt")
    @JSONField(name = "video_cnt")
    private int videoCount;

    /**
     * Both flags default to false when their keys are missing.
     */
    @SerializedName("enable_karaoke_original")
    @JSONField(name = "enable_karaoke_original")
    private boolean enableKaraokeOriginal;

    @SerializedName("show_in_video")
    @JSONField(name = "show_in_video")
    private boolean showInVideo;

    /**
     * Transient, so Gson skips it by default. It starts false on every parsed object and changes
     * only through setShowed.
     */
    private transient boolean showed;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public ImageModel getConverHd() {
        return converHd;
    }

    public void setConverHd(ImageModel converHd) {
        this.converHd = converHd;
    }

    public ImageModel getCoverLarge() {
        return coverLarge;
    }

    public void setCoverLarge(ImageModel coverLarge) {
        this.coverLarge = coverLarge;
    }

    public ImageModel getCoverMedium() {
        return coverMedium;
    }

    public void setCoverMedium(ImageModel coverMedium) {
        this.coverMedium = coverMedium;
    }

    public ImageModel getCoverThumb() {
        return coverThumb;
    }

    public void setCoverThumb(ImageModel coverThumb) {
        this.coverThumb = coverThumb;
    }

    public UrlModel getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(UrlModel playUrl) {
        this.playUrl = playUrl;
    }

    public UrlModel getMidiLink() {
        return midiLink;
    }

    public void setMidiLink(UrlModel midiLink) {
        this.midiLink = midiLink;
    }

    public UrlModel getLyricLink() {
        return lyricLink;
    }

    public void setLyricLink(UrlModel lyricLink) {
        this.lyricLink = lyricLink;
    }

    public boolean isUserFavorite() {
        return userFavorite;
    }

    public void setUserFavorite(boolean userFavorite) {
        this.userFavorite = userFavorite;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public long getOroginalUserId() {
        return oroginalUserId;
    }

    public void setOroginalUserId(long oroginalUserId) {
        this.oroginalUserId = oroginalUserId;
    }

    public String getEncryptedOriginalUserId() {
        return encryptedOriginalUserId;
    }

    public void setEncryptedOriginalUserId(String encryptedOriginalUserId) {
        this.encryptedOriginalUserId = encryptedOriginalUserId;
    }

    public String getOriginalTitelTpl() {
        return originalTitelTpl;
    }

    public void setOriginalTitelTpl(String originalTitelTpl) {
        this.originalTitelTpl = originalTitelTpl;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public boolean isEnableKaraokeOriginal() {
        return enableKaraokeOriginal;
    }

    public void setEnableKaraokeOriginal(boolean enableKaraokeOriginal) {
        this.enableKaraokeOriginal = enableKaraokeOriginal;
    }

    public boolean isShowInVideo() {
        return showInVideo;
    }

    public void setShowInVideo(boolean showInVideo) {
        this.showInVideo = showInVideo;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares only id, and instanceof accepts subclasses, so a subclass instance with the
        // same id counts as equal.
        return o instanceof Music && ((Music) o).id == id;
    }

    @Override
    public int hashCode() {
        // Uses the same XOR folding of the long id as Moment.hashCode. It stays consistent with
        // equals because both read only id.
        return (int) (id ^ (id >>> 32));
    }
}
