// Stand-in for the live-stream SDK's user service as live code sees it.
package com.bytedance.android.livesdk.user;

import android.content.Context;
import com.bytedance.android.live.base.model.user.IUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.follow.FollowPair;
import io.reactivex.Observable;

public interface UserService {
    boolean isLogin();

    long getCurrentUserId();

    IUser getCurrentUser();

    Observable<IUser> observeCurrentUser();

    Observable<IUser> updateCurrentUser();

    Observable<IUser> login(Context context, LoginRequest request);

    boolean interceptOperation(String operation);

    Observable<FollowPair> followStateChanged();

    Observable<User> queryUserWithId(long userId);
}
