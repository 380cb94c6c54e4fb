/*
 * Describes an image as a uri plus a list of urls, with size, average color and a gif flag. It is
 * mapped from JSON by both Gson and fastjson, and passed on as a Parcelable or Serializable.
 * Parceling writes six fields in a fixed order that the Parcel constructor reads back in the same
 * order. Equality and hashing use only uri and urls.
 */
package com.ss.android.ugc.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageModel implements Serializable, Parcelable {
    @JSONField(name = "avg_color")
    @SerializedName("avg_color")
    public String avgColor;

    @JSONField(name = "height")
    @SerializedName("height")
    public int height;

    @JSONField(name = "width")
    @SerializedName("width")
    public int width;

    @JSONField(name = "uri")
    @SerializedName("uri")
    public String uri;

    @JSONField(name = "url_list")
    @SerializedName("url_list")
    public List<String> urls = new ArrayList<>();

    @JSONField(name = "is_gif")
    @SerializedName("is_gif")
    private boolean gif;

    /**
     * This transient state is never parceled, so a copy made from a parcel starts with 0, false
     * and null here.
     */
    private transient int itemType;

    private transient boolean imageLoaded;

    private transient boolean monitored;

    private transient String context;

    public ImageModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field means
     * changing both methods in step, or later values are read from the wrong bytes.
     */
    protected ImageModel(Parcel in) {
        avgColor = in.readString();
        height = in.readInt();
        width = in.readInt();
        uri = in.readString();
        // If a null list was written, createStringArrayList returns null, so urls can be null here
        // despite the field's initializer.
        urls = in.createStringArrayList();
        gif = in.readByte() != 0;
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avgColor);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(uri);
        dest.writeStringList(urls);
        dest.writeByte((byte) (gif ? 1 : 0));
    }

    /**
     * Stores the passed list itself, not a copy, so later changes by the caller show up in this
     * model.
     */
    public ImageModel(String uri, List<String> urls) {
        this.uri = uri;
        this.urls = urls;
    }

    /**
     * Returns null for a null or empty url. Otherwise the url serves both as uri and as the single
     * list entry, e.g. "a.jpg" gives uri "a.jpg" and urls ["a.jpg"], held in a mutable ArrayList.
     */
    public static ImageModel genBy(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new ImageModel(url, new ArrayList<>(Collections.singletonList(url)));
    }

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    public void setImageLoaded(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
    }

    public boolean isMonitored() {
        return monitored;
    }

    public void setMonitored(boolean monitored) {
        this.monitored = monitored;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getAvgColor() {
        return avgColor;
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageModel)) {
            return false;
        }
        ImageModel other = (ImageModel) o;
        // Two models are equal when uri and urls match; size, color, the gif flag and transient
        // state are ignored. TextUtils.equals treats two null uris as equal.
        return TextUtils.equals(uri, other.uri) && (urls == null ? other.urls == null : urls.equals(other.urls));
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal models hash alike.
        int result = uri != null ? uri.hashCode() : 0;
        return 31 * result + (urls != null ? urls.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints only uri and urls in a JSON-like form; a null uri becomes "" and a null list
        // gives an empty array. E.g. uri u with urls [a, b] yields
        // {"uri":"u","url_list":["a","b"]}, with commas only between entries.
        sb.append("{\"uri\":\"").append(uri == null ? "" : uri).append("\",\"url_list\":[");
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                sb.append("\"").append(urls.get(i)).append("\"");
                if (i != urls.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.append("]}").toString();
    }
}
