/*
 * Immutable key made of a label, a URL and a numeric id, built through the two buildKey factories
 * and passed between Android components as a Parcelable. Equality and hashing use only those three
 * values. The mutable repeatCheck flag travels in the parcel but never affects equals or hashCode.
 */
package com.ss.android.ugc.core.model.feed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FeedDataKey implements Parcelable {
    private final String label;
    private final String url;
    private final long id;
    /**
     * Defaults to true. It is left out of equals and hashCode, so toggling it does not move a key
     * within a hash map.
     */
    private boolean repeatCheck = true;

    private FeedDataKey(String label, String url, long id) {
        this.label = label;
        this.url = url;
        this.id = id;
    }

    /**
     * Reads the values in the same order writeToParcel writes them: label, url, id, then the flag
     * byte. Reordering either side would mix up the values.
     */
    protected FeedDataKey(Parcel in) {
        label = in.readString();
        url = in.readString();
        id = in.readLong();
        repeatCheck = in.readByte() != 0;
    }

    /**
     * Uses an empty URL and id -1. Since -1L ^ (-1L >>> 32) casts to 0, such a key hashes to 961 *
     * label.hashCode().
     */
    public static FeedDataKey buildKey(String label) {
        return new FeedDataKey(label, "", -1L);
    }

    public static FeedDataKey buildKey(String label, String url, long id) {
        return new FeedDataKey(label, url, id);
    }

    /**
     * Comparison that accepts null: two nulls are equal, but a null and a key are not.
     */
    public static boolean equals(FeedDataKey a, FeedDataKey b) {
        return a == null ? b == null : a.equals(b);
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public long getId() {
        return id;
    }

    public boolean isRepeatCheck() {
        return repeatCheck;
    }

    public FeedDataKey setRepeatCheck(boolean repeatCheck) {
        this.repeatCheck = repeatCheck;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedDataKey)) {
            return false;
        }
        FeedDataKey other = (FeedDataKey) o;
        // TextUtils.equals counts two nulls as equal, so keys whose url is null still match each
        // other.
        return id == other.id && TextUtils.equals(label, other.label) && TextUtils.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return 31 * result + (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "FeedDataKey{label=" + label + ", url=" + url + ", id=" + id + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(url);
        dest.writeLong(id);
        dest.writeByte((byte) (repeatCheck ? 1 : 0));
    }

    public static final Creator<FeedDataKey> CREATOR = new Creator<FeedDataKey>() {
        @Override
        public FeedDataKey createFromParcel(Parcel in) {
            return new FeedDataKey(in);
        }

        @Override
        public FeedDataKey[] newArray(int size) {
            return new FeedDataKey[size];
        }
    };
}
