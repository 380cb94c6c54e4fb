// Stand-in for the live-stream SDK's user host interface.
package com.bytedance.android.livesdkapi.host;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import com.bytedance.android.live.base.model.user.IUser;
import com.bytedance.android.livesdkapi.depend.user.FollowChangedCallback;
import com.bytedance.android.livesdkapi.depend.user.UserChangedCallback;
import com.bytedance.android.livesdkapi.host.user.ILoginCallback;
import com.bytedance.android.livesdkapi.host.user.IResultCallback;

public interface IHostUser {
    long getCurUserId();

    boolean isLogin();

    IUser getCurUser();

    void markAsOutOfDate(boolean outOfDate);

    void registerCurrentUserUpdateListener(UserChangedCallback callback);

    void unRegisterCurrentUserUpdateListener(UserChangedCallback callback);

    void registerFollowStatusListener(FollowChangedCallback callback);

    void unRegisterFollowStatusListener(FollowChangedCallback callback);

    void setRoomAttrsAdminFlag(int flag);

    boolean interceptOperation(String operation);

    void unFollowWithConfirm(Activity activity, int followStatus, long userId, IResultCallback resultCallback);

    void login(FragmentActivity activity, ILoginCallback callback, String message, String imgUrl, int fromType, String phoneNumber, String appName, String source);
}
