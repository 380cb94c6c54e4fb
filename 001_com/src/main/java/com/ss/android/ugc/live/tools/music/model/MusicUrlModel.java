/*
 * Holds a uri and a list of URLs from JSON and moves them through Parcels as a string followed by
 * a string list.
 */
package com.ss.android.ugc.live.tools.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicUrlModel implements Parcelable {

    @SerializedName("uri")
    String uri;
    /**
     * No default value, so urlList is null unless JSON, setUrlList or parcel reading supplies one.
     */
    @SerializedName("url_list")
    List<String> urlList;

    public MusicUrlModel() {
    }

    public String getUri() {
        return uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uri);
        dest.writeStringList(this.urlList);
    }

    /**
     * Reads uri then the list in writeToParcel's order; createStringArrayList gives back null if a
     * null list was written.
     */
    protected MusicUrlModel(Parcel in) {
        this.uri = in.readString();
        this.urlList = in.createStringArrayList();
    }

    public static final Creator<MusicUrlModel> CREATOR = new Creator<MusicUrlModel>() {
        @Override
        public MusicUrlModel[] newArray(int size) {
            return new MusicUrlModel[size];
        }

        @Override
        public MusicUrlModel createFromParcel(Parcel source) {
            return new MusicUrlModel(source);
        }
    };
}
