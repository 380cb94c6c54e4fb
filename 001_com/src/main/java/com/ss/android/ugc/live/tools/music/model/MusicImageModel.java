/*
 * Represents an image as an average color, a uri, a list of candidate URLs and pixel dimensions,
 * mapped from JSON and passed through Parcels; its getters satisfy IImageModel. Equality is
 * decided by comparing toString output, which renders only the uri and the URL list, so two images
 * differing just in size or color compare equal.
 */
package com.ss.android.ugc.live.tools.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IImageModel;

import java.util.ArrayList;
import java.util.List;

public class MusicImageModel implements Parcelable, IImageModel {
    @SerializedName("avg_color")
    private String avgColor;

    @SerializedName("uri")
    private String mUri;
    /**
     * Starts as an empty list so a freshly built instance renders "url_list":[]; setUrls or parcel
     * reading can still replace it with null, which toString tolerates.
     */
    @SerializedName("url_list")
    private List<String> mUrls = new ArrayList<>();

    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public MusicImageModel() {
    }

    @Override
    public String getAvgColor() {
        return this.avgColor;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @SerializedName("uri")
    @Override
    public String getUri() {
        return this.mUri;
    }

    @SerializedName("url_list")
    @Override
    public List<String> getUrls() {
        return this.mUrls;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Builds a JSON-like string from uri and url_list only, showing a null uri as empty. For uri
     * "a" and URLs ["x","y"] it yields {"uri":"a","url_list":["x","y"]}; a null list yields
     * "url_list":[].
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{").append("\"uri\":").append("\"").append(this.mUri == null ? "" : this.mUri).append("\",").append("\"url_list\":[");
        if (this.mUrls != null) {
            int size = this.mUrls.size();

            for (int i = 0; i < size; ++i) {
                builder.append("\"").append(this.mUrls.get(i)).append("\"");
                // Commas go between elements only, so the last URL is not followed by one.
                if (i != size - 1) {
                    builder.append(",");
                }
            }
        }

        builder.append("]}");
        return builder.toString();
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @SerializedName("uri")
    public void setUri(String uri) {
        this.mUri = uri;
    }

    @SerializedName("url_list")
    public void setUrls(List<String> urls) {
        this.mUrls = urls;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Any non-null object whose toString text matches counts as equal, whatever its class;
     * avgColor, width and height never affect the result.
     */
    @Override
    public boolean equals(Object o) {
        return o == null ? false : StringUtils.equal(this.toString(), o.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor: avgColor, uri, URL list, width, height.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avgColor);
        dest.writeString(this.mUri);
        dest.writeStringList(this.mUrls);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected MusicImageModel(Parcel in) {
        this.avgColor = in.readString();
        this.mUri = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written, so
        // mUrls may be null after unparcelling.
        this.mUrls = in.createStringArrayList();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<MusicImageModel> CREATOR = new Creator<MusicImageModel>() {
        @Override
        public MusicImageModel[] newArray(int size) {
            return new MusicImageModel[size];
        }

        @Override
        public MusicImageModel createFromParcel(Parcel source) {
            return new MusicImageModel(source);
        }
    };
}
