/*
 * Holds one music track as mapped from JSON by Gson's SerializedName keys and carries it between
 * Android components as a Parcelable. Cover images, the play address and the audio track are
 * MusicImageModel or MusicUrlModel objects that parcel themselves, while corner-mark and beat data
 * come from CornerMarkStruct and BeatsMusic. writeToParcel and the Parcel constructor walk the
 * fields in one fixed sequence, so the two must always be edited together. CREATOR is the entry
 * point Android uses to rebuild instances. Getters and setters do no checking, so any field may be
 * null, zero or false when the JSON lacks it.
 */
package com.ss.android.ugc.live.tools.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.model.BeatsMusic;

public class CameraMusic implements Parcelable {

    /**
     * Numeric track identifier; the same record also carries the JSON "id_str" value separately in
     * mid, and nothing here keeps the two in sync.
     */
    @SerializedName("id")
    long id;

    @SerializedName("id_str")
    String mid;
    @SerializedName("album")
    String album;
    @SerializedName("title")
    String musicName;
    /**
     * Cover images come in four sizes, each an independently parcelled MusicImageModel that stays
     * null when its JSON key is absent.
     */
    @SerializedName("cover_hd")
    MusicImageModel converHd;
    @SerializedName("cover_large")
    MusicImageModel coverLarge;
    @SerializedName("cover_medium")
    MusicImageModel coverMedium;

    @SerializedName("cover_thumb")
    MusicImageModel coverThumb;
    /**
     * Unlike the covers, the play address is a MusicUrlModel, which carries only a uri and a URL
     * list, with no color or size.
     */
    @SerializedName("play_url")
    MusicUrlModel playUrl;
    /**
     * Typed as MusicImageModel, the same shape as the covers, so it also carries width, height and
     * average color fields.
     */
    @SerializedName("audio_track")
    MusicImageModel audioTrack;
    @SerializedName("is_user_favorite")
    boolean isUserFavorite;
    @SerializedName("author")
    String authorName;
    @SerializedName("schema_url")
    String schema;
    @SerializedName("source_platform")
    int source;
    /**
     * Start, end and duration are plain ints taken from JSON as given; this class neither checks
     * that start precedes end nor that duration agrees with them.
     */
    @SerializedName("start_time")
    int startTime;

    @SerializedName("end_time")
    int endTime;
    @SerializedName("duration")
    int duration;
    @SerializedName("status")
    int status;
    @SerializedName("extra")
    String extra;

    @SerializedName("share_url")
    String shareUrl;
    @SerializedName("share_title")
    String shareTitle;
    @SerializedName("share_description")
    String shareDescription;

    @SerializedName("original_user_id")
    long oroginalUserId;

    @SerializedName("original_titel_tpl")
    String originalTitelTpl;
    /**
     * Boxed rather than primitive so that an absent value stays null; the parcel code writes a
     * presence byte before it for the same reason.
     */
    @SerializedName("adjust")
    Long adjust;

    @SerializedName("md5")
    String md5;

    /**
     * Boxed for the same null-preserving reason as adjust; it holds the JSON "video_cnt" value.
     */
    @SerializedName("video_cnt")
    Integer songNumber;

    @SerializedName("corner_mark")
    CornerMarkStruct cornerMarkStruct;

    @SerializedName("beats")
    BeatsMusic beatsMusic;

    /**
     * No-arg constructor for Gson and direct construction; every field starts at null, zero or
     * false.
     */
    public CameraMusic() {
    }

    public long getId() {
        return id;
    }

    public String getMid() {
        return mid;
    }

    public String getAlbum() {
        return album;
    }

    public String getMusicName() {
        return musicName;
    }

    public MusicImageModel getConverHd() {
        return converHd;
    }

    public MusicImageModel getCoverLarge() {
        return coverLarge;
    }

    public MusicImageModel getCoverMedium() {
        return coverMedium;
    }

    public MusicImageModel getCoverThumb() {
        return coverThumb;
    }

    public MusicUrlModel getPlayUrl() {
        return playUrl;
    }

    public MusicImageModel getAudioTrack() {
        return audioTrack;
    }

    public boolean isUserFavorite() {
        return isUserFavorite;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getSchema() {
        return schema;
    }

    public int getSource() {
        return source;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }

    public String getExtra() {
        return extra;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public long getOroginalUserId() {
        return oroginalUserId;
    }

    public String getOriginalTitelTpl() {
        return originalTitelTpl;
    }

    public Long getAdjust() {
        return adjust;
    }

    public void setAdjust(Long adjust) {
        this.adjust = adjust;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Integer getSongNumber() {
        return songNumber;
    }

    public void setSongNumber(Integer songNumber) {
        this.songNumber = songNumber;
    }

    public CornerMarkStruct getCornerMarkStruct() {
        return cornerMarkStruct;
    }

    public void setCornerMarkStruct(CornerMarkStruct cornerMarkStruct) {
        this.cornerMarkStruct = cornerMarkStruct;
    }

    public BeatsMusic getBeatsMusic() {
        return beatsMusic;
    }

    public void setBeatsMusic(BeatsMusic beatsMusic) {
        this.beatsMusic = beatsMusic;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setConverHd(MusicImageModel converHd) {
        this.converHd = converHd;
    }

    public void setCoverLarge(MusicImageModel coverLarge) {
        this.coverLarge = coverLarge;
    }

    public void setCoverMedium(MusicImageModel coverMedium) {
        this.coverMedium = coverMedium;
    }

    public void setCoverThumb(MusicImageModel coverThumb) {
        this.coverThumb = coverThumb;
    }

    public void setPlayUrl(MusicUrlModel playUrl) {
        this.playUrl = playUrl;
    }

    public void setAudioTrack(MusicImageModel audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setUserFavorite(boolean userFavorite) {
        isUserFavorite = userFavorite;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public void setOroginalUserId(long oroginalUserId) {
        this.oroginalUserId = oroginalUserId;
    }

    public void setOriginalTitelTpl(String originalTitelTpl) {
        this.originalTitelTpl = originalTitelTpl;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the exact order the Parcel constructor reads them, since a Parcel
     * stores no field names; inserting, removing or reordering one write without the matching read
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.mid);
        dest.writeString(this.album);
        dest.writeString(this.musicName);
        dest.writeParcelable(this.converHd, flags);
        dest.writeParcelable(this.coverLarge, flags);
        dest.writeParcelable(this.coverMedium, flags);
        dest.writeParcelable(this.coverThumb, flags);
        dest.writeParcelable(this.playUrl, flags);
        dest.writeParcelable(this.audioTrack, flags);
        // The boolean goes out as a single byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isUserFavorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.authorName);
        dest.writeString(this.schema);
        dest.writeInt(this.source);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeInt(this.duration);
        dest.writeInt(this.status);
        dest.writeString(this.extra);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDescription);
        dest.writeLong(this.oroginalUserId);
        dest.writeString(this.originalTitelTpl);
        // A marker precedes the optional long: null writes only 0, a value writes 1 and then the
        // long. For adjust = 1500 the parcel gets marker 1 and long 1500; for null it gets just
        // marker 0, and the reader stops there, keeping later fields aligned.
        if (this.adjust == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.adjust);
        }
        dest.writeString(this.md5);
        // Same presence-marker scheme as adjust, with an int payload instead of a long.
        if (this.songNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.songNumber);
        }
        dest.writeParcelable(this.cornerMarkStruct, flags);
        dest.writeParcelable(this.beatsMusic, flags);
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them; being
     * protected, it is called from outside the package and subclasses only through CREATOR.
     */
    protected CameraMusic(Parcel in) {
        this.id = in.readLong();
        this.mid = in.readString();
        this.album = in.readString();
        this.musicName = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can instantiate the
        // right Parcelable type; a null written by writeParcelable comes back as null.
        this.converHd = in.readParcelable(MusicImageModel.class.getClassLoader());
        this.coverLarge = in.readParcelable(MusicImageModel.class.getClassLoader());
        this.coverMedium = in.readParcelable(MusicImageModel.class.getClassLoader());
        this.coverThumb = in.readParcelable(MusicImageModel.class.getClassLoader());
        this.playUrl = in.readParcelable(MusicUrlModel.class.getClassLoader());
        this.audioTrack = in.readParcelable(MusicImageModel.class.getClassLoader());
        this.isUserFavorite = in.readByte() != 0;
        this.authorName = in.readString();
        this.schema = in.readString();
        this.source = in.readInt();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.duration = in.readInt();
        this.status = in.readInt();
        this.extra = in.readString();
        this.shareUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareDescription = in.readString();
        this.oroginalUserId = in.readLong();
        this.originalTitelTpl = in.readString();
        // Reading the marker first decides whether a long follows; skipping this check would
        // consume the next field's data as adjust.
        if (in.readByte() == 0) {
            this.adjust = null;
        } else {
            this.adjust = in.readLong();
        }
        this.md5 = in.readString();
        if (in.readByte() == 0) {
            this.songNumber = null;
        } else {
            this.songNumber = in.readInt();
        }
        this.cornerMarkStruct = in.readParcelable(CornerMarkStruct.class.getClassLoader());
        this.beatsMusic = in.readParcelable(BeatsMusic.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild CameraMusic objects from a Parcel and
     * to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<CameraMusic> CREATOR = new Parcelable.Creator<CameraMusic>() {
        @Override
        public CameraMusic[] newArray(int size) {
            return new CameraMusic[size];
        }

        @Override
        public CameraMusic createFromParcel(Parcel source) {
            return new CameraMusic(source);
        }
    };
}
