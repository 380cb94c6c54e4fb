// Stand-in for the live-stream SDK's user interface.
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.api.IUserHonor;

public interface IUser {
    long getId();

    String getNickName();

    ImageModel getAvatarThumb();

    long getPayScores();

    IUserHonor getUserHonor();
}
