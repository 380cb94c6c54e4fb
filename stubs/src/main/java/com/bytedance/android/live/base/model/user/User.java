// Stand-in for the live-stream SDK's user model.
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.api.IUserHonor;
import com.google.gson.annotations.SerializedName;

public class User implements IUser {
    @SerializedName("id")
    private long id;

    @SerializedName("nickname")
    private String nickName;

    @SerializedName("avatar_thumb")
    private ImageModel avatarThumb;

    @SerializedName("pay_scores")
    private long payScores;

    @SerializedName("never_recharge")
    private boolean neverRecharge;

    @SerializedName("is_following")
    private boolean following;

    private IUserHonor userHonor;

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public ImageModel getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(ImageModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    @Override
    public long getPayScores() {
        return payScores;
    }

    public void setPayScores(long payScores) {
        this.payScores = payScores;
    }

    public boolean isNeverRecharge() {
        return neverRecharge;
    }

    public void setNeverRecharge(boolean neverRecharge) {
        this.neverRecharge = neverRecharge;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    @Override
    public IUserHonor getUserHonor() {
        return userHonor;
    }
}
