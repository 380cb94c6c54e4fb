/*
 * Carries a corner-mark tag and a modification time taken from JSON, and parcels them as a string
 * followed by a long.
 */
package com.ss.android.ugc.live.tools.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CornerMarkStruct implements Parcelable {
    @SerializedName("tag")
    String tag;

    @SerializedName("modify_time")
    long modifyTime;

    public long getModifyTime() {
        return modifyTime;
    }

    public String getTag() {
        return tag;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeLong(this.modifyTime);
    }

    /**
     * The only declared constructor reads tag then modifyTime, matching writeToParcel's order;
     * swapping either side would misread both values.
     */
    protected CornerMarkStruct(Parcel in) {
        this.tag = in.readString();
        this.modifyTime = in.readLong();
    }

    /**
     * Android finds this field by name when unparcelling, as in CameraMusic's readParcelable call
     * for its corner mark.
     */
    public static final Creator<CornerMarkStruct> CREATOR = new Creator<CornerMarkStruct>() {
        @Override
        public CornerMarkStruct[] newArray(int size) {
            return new CornerMarkStruct[size];
        }

        @Override
        public CornerMarkStruct createFromParcel(Parcel source) {
            return new CornerMarkStruct(source);
        }
    };
}
