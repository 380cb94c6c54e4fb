/*
 * Parcelable, Gson-mapped user entry for the mention list. JSON keys come from the @SerializedName
 * annotations. Parcel support writes and reads six fields in one fixed order. The static
 * converters build or refill an entry from a RocketUser or a ChatCollectItem. Only the
 * ChatCollectItem path sets sessionInfo, and isGroupSession reads that field to tell group
 * sessions apart. The type and sessionInfo fields are not parcelled, so they come back at their
 * defaults after a Parcel round trip.
 */
package com.ss.android.ugc.live.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rocket.android.model.RocketUser;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.chat.ChatCollectItem;
import com.ss.android.ugc.core.model.chat.ChatGroupConvInfo;
import com.ss.android.ugc.core.model.chat.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AtUserModel implements Parcelable {
    @SerializedName(value = "id")
    private long userId;

    @SerializedName(value = "encrypted_id")
    private String encryptId;

    @SerializedName(value = "nickname")
    private String nickname;

    @SerializedName(value = "avatar_thumb")
    private ImageModel avatar;

    /**
     * Set only by transToAtUserModel(ChatCollectItem). It has no setter and is not written to the
     * parcel.
     */
    private ChatGroupConvInfo sessionInfo;

    private int type;

    @SerializedName("is_in_circle")
    private int isJoinMoment;

    @SerializedName("user_type")
    private int userType;


    public AtUserModel() {

    }

    /**
     * Android rebuilds instances through the protected Parcel constructor below.
     */
    public static final Parcelable.Creator<AtUserModel> CREATOR = new Parcelable.Creator<AtUserModel>() {

        @Override
        public AtUserModel[] newArray(int size) {
            return new AtUserModel[size];
        }

        @Override
        public AtUserModel createFromParcel(Parcel source) {
            return new AtUserModel(source);
        }
    };




    @Override
    public int describeContents() {
        return 0;
    }

    public ImageModel getAvatar() {
        return avatar;
    }

    public String getEncryptId() {
        return encryptId;
    }

    public int getIsJoinMoment() {
        return isJoinMoment;
    }

    public String getNickname() {
        return nickname;
    }

    public ChatGroupConvInfo getSessionInfo() {
        return sessionInfo;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Needs both a group info object and a session id above zero. A session id of zero or less
     * counts as not a group.
     */
    public boolean isGroupSession() {
        return sessionInfo != null && sessionInfo.getSessionId() > 0;
    }

    public void setAvatar(ImageModel avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns this so callers can chain it after construction.
     */
    public AtUserModel setEncryptId(String userId) {
        this.encryptId = userId;
        return this;
    }

    public void setIsJoinMoment(int isJoinMoment) {
        this.isJoinMoment = isJoinMoment;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    /**
     * The reads must mirror writeToParcel exactly: long, two strings, the avatar parcelable, then
     * two ints. Reordering one side corrupts every field after it.
     */
    protected AtUserModel(Parcel in) {
        this.userId = in.readLong();
        this.encryptId = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readParcelable(ImageModel.class.getClassLoader());
        this.isJoinMoment = in.readInt();
        this.userType = in.readInt();
    }

    /**
     * Returns null for null input. The single avatar string becomes both the only URL and the URI
     * of a fresh ImageModel. A null rocket id maps to userId 0.
     */
    public static AtUserModel transToAtUserModel(RocketUser rocketUser) {
        if(rocketUser == null)
            return null;
        AtUserModel atUserModel = new AtUserModel();
        ImageModel imageModel = new ImageModel();
        List<String> imgUrls = new ArrayList<>();
        imgUrls.add(rocketUser.getAvatar());
        imageModel.setUrls(imgUrls);
        imageModel.setUri(rocketUser.getAvatar());
        atUserModel.setAvatar(imageModel);
        atUserModel.setNickname(rocketUser.getName());
        atUserModel.setUserId((rocketUser.getRocketUId() == null ? 0 : rocketUser.getRocketUId()));
        return atUserModel;
    }

    /**
     * Prefers user info for avatar, name and id. Without user info, only the group name is copied.
     */
    public static AtUserModel transToAtUserModel(ChatCollectItem chatCollectItem) {
        if (chatCollectItem == null)
            return null;
        AtUserModel atUserModel = new AtUserModel();
        UserInfo userInfo = chatCollectItem.getUserInfo();
        if (userInfo != null) {
            atUserModel.setAvatar(userInfo.getAvatarImageModel());
            atUserModel.setNickname(userInfo.getName());
            atUserModel.setUserId(userInfo.getUserId());
        } else if (chatCollectItem.getGroupInfo() != null) {
            atUserModel.setNickname(chatCollectItem.getGroupInfo().getName());
        }
        // Copied even when null, so isGroupSession stays false for plain user items.
        atUserModel.sessionInfo = chatCollectItem.getGroupInfo();
        // Overwrites any id taken from userInfo above, so the item's own id always wins.
        atUserModel.userId = chatCollectItem.getId();
        return atUserModel;
    }

    /**
     * The write order defines the parcel layout the constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.encryptId);
        dest.writeString(this.nickname);
        dest.writeParcelable(this.avatar, flags);
        dest.writeInt(this.isJoinMoment);
        dest.writeInt(this.userType);
    }

    /**
     * Refills an existing entry in place with the same mapping as transToAtUserModel(RocketUser).
     * encryptId, type, isJoinMoment, userType and sessionInfo are left unchanged. It does nothing
     * if either argument is null.
     */
    public static void updateAtUserModel(AtUserModel atUserModel, RocketUser rocketUser) {
        if (atUserModel == null || rocketUser == null) {
            return;
        }
        ImageModel imageModel = new ImageModel();
        List<String> imgUrls = new ArrayList<>();
        imgUrls.add(rocketUser.getAvatar());
        imageModel.setUrls(imgUrls);
        imageModel.setUri(rocketUser.getAvatar());
        atUserModel.setAvatar(imageModel);
        atUserModel.setNickname(rocketUser.getName());
        atUserModel.setUserId((rocketUser.getRocketUId() == null ? 0 : rocketUser.getRocketUId()));
    }
}
