/*
 * Holds one reward entry. Gson fills the public fields by their serialized names, and Parcelable
 * lets a list of these pass through a Bundle, which is how VideoPendantFirstRewardDialog reads
 * them under reward_list. The setters return this, so several fields can be set in one chained
 * expression. The Parcel constructor and writeToParcel form a pair that must stay in step.
 */
package com.ss.android.ugc.live.detail.videopendant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class RewardItem implements Parcelable {
    /**
     * Android's Parcel machinery calls this to rebuild single instances through the protected
     * Parcel constructor, and to allocate typed arrays of the requested size.
     */
    public static final Creator<RewardItem> CREATOR = new Creator<RewardItem>() {
        @Override
        public RewardItem[] newArray(int size) {
            return new RewardItem[size];
        }

        @Override
        public RewardItem createFromParcel(Parcel source) {
            return new RewardItem(source);
        }
    };
    /**
     * 礼物id
     */
    @SerializedName("reward_id")
    public int rewardID;
    /**
     * 礼物类型
     */
    @SerializedName("type")
    public int type;
    /**
     * 数量
     */
    @SerializedName("count")
    public int count;
    /**
     * 礼物名称
     */
    @SerializedName("title")
    public String title;
    /**
     * 礼物描述
     */
    @SerializedName("desc")
    public String desc;
    /**
     * cover 图片
     */
    @SerializedName("cover")
    public ImageModel cover;
    /**
     * 状态
     */
    @SerializedName("status")
    public int status;

    @Override
    public int describeContents() {
        // Reports no special content flags for this object.
        return 0;
    }

    public int getCount() {
        return count;
    }

    public ImageModel getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public int getRewardID() {
        return rewardID;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public RewardItem setCount(int count) {
        this.count = count;
        return this;
    }

    public RewardItem setCover(ImageModel cover) {
        this.cover = cover;
        return this;
    }

    public RewardItem setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public RewardItem setRewardID(int rewardID) {
        this.rewardID = rewardID;
        return this;
    }

    public RewardItem setStatus(int status) {
        this.status = status;
        return this;
    }

    public RewardItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public RewardItem setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: rewardID, type, count,
     * title, desc, cover, status. Moving one read or write on either side shifts every field after
     * it and corrupts the rebuilt item.
     */
    protected RewardItem(Parcel in) {
        this.rewardID = in.readInt();
        this.type = in.readInt();
        this.count = in.readInt();
        this.title = in.readString();
        this.desc = in.readString();
        // The ImageModel class loader is passed so the nested Parcelable can be instantiated. A
        // cover written as null comes back as null.
        this.cover = in.readParcelable(ImageModel.class.getClassLoader());
        this.status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rewardID);
        dest.writeInt(this.type);
        dest.writeInt(this.count);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        // flags is forwarded so the nested cover is written under the same flags as this item.
        dest.writeParcelable(this.cover, flags);
        dest.writeInt(this.status);
    }
}
