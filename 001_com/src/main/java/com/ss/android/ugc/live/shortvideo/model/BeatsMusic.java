/*
 * Carries three beat-file URLs read from JSON, together with the local and online paths where
 * those files are kept. Parcelable lets it pass between Android components; the parcel constructor
 * reads the seven strings in exactly the order writeToParcel writes them.
 */
package com.ss.android.ugc.live.shortvideo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BeatsMusic implements Parcelable {

    /**
     * Gson fills these three fields from the named JSON keys. The path fields have no annotation,
     * so Gson matches them by their field names.
     */
    @SerializedName("merged_beats")
    private String downBeatsUrl;

    @SerializedName("audio_effect_onset")
    private String veBeatsUrl;

    // 无强度卡点
    @SerializedName("beats_tracker")
    private String noStrengthBeatsUrl;

    // ve卡点本地地址
    private String veBeatsPath;
    // 两端音乐本地地址
    private String downBeatsPath;

    // 无强度卡点
    private String noStrengthBeatsPath;

    // 卡点文件在线地址
    private String onlineBeatsPath;

    public String getDownBeatsPath() {
        return downBeatsPath;
    }

    public String getDownBeatsUrl() {
        return downBeatsUrl;
    }

    public String getNoStrengthBeatsPath() {
        return noStrengthBeatsPath;
    }

    public String getNoStrengthBeatsUrl() {
        return noStrengthBeatsUrl;
    }

    public String getOnlineBeatsPath() {
        return onlineBeatsPath;
    }

    public String getVeBeatsPath() {
        return veBeatsPath;
    }

    public String getVeBeatsUrl() {
        return veBeatsUrl;
    }

    public void setDownBeatsPath(String downBeatsPath) {
        this.downBeatsPath = downBeatsPath;
    }

    public void setDownBeatsUrl(String downBeatsUrl) {
        this.downBeatsUrl = downBeatsUrl;
    }

    public void setNoStrengthBeatsPath(String noStrengthBeatsPath) {
        this.noStrengthBeatsPath = noStrengthBeatsPath;
    }

    public void setNoStrengthBeatsUrl(String noStrengthBeatsUrl) {
        this.noStrengthBeatsUrl = noStrengthBeatsUrl;
    }

    public void setOnlineBeatsPath(String onlineBeatsPath) {
        this.onlineBeatsPath = onlineBeatsPath;
    }

    public void setVeBeatsPath(String veBeatsPath) {
        this.veBeatsPath = veBeatsPath;
    }

    public void setVeBeatsUrl(String veBeatsUrl) {
        this.veBeatsUrl = veBeatsUrl;
    }

    /**
     * The no-arg constructor leaves every field null.
     */
    public BeatsMusic() {
    }


    /**
     * Returns 0 because the object writes only strings and no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }


    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel; it passes the parcel
     * to the protected constructor.
     */
    public static final Creator<BeatsMusic> CREATOR = new Creator<BeatsMusic>() {
        @Override public BeatsMusic createFromParcel(Parcel source) {
            return new BeatsMusic(source);
        }

        @Override public BeatsMusic[] newArray(int size) {
            return new BeatsMusic[size];
        }
    };

    /**
     * Reads must follow the write order (veBeatsUrl first, then downBeatsUrl, not declaration
     * order); any reordering here or in writeToParcel shifts every value into the wrong field.
     */
    protected BeatsMusic(Parcel in) {
        this.veBeatsUrl = in.readString();
        this.downBeatsUrl = in.readString();
        this.noStrengthBeatsUrl = in.readString();
        this.veBeatsPath = in.readString();
        this.downBeatsPath = in.readString();
        this.noStrengthBeatsPath = in.readString();
        this.onlineBeatsPath = in.readString();
    }

    /**
     * Writes all seven strings in a fixed order that the Parcel constructor mirrors; null strings
     * are allowed.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.veBeatsUrl);
        dest.writeString(this.downBeatsUrl);
        dest.writeString(this.noStrengthBeatsUrl);
        dest.writeString(this.veBeatsPath);
        dest.writeString(this.downBeatsPath);
        dest.writeString(this.noStrengthBeatsPath);
        dest.writeString(this.onlineBeatsPath);
    }
}
