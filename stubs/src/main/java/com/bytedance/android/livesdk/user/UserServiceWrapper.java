// Stand-in for the live-stream SDK's adapter from the host user interface to its user service.
package com.bytedance.android.livesdk.user;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import com.bytedance.android.live.base.model.user.IUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.follow.FollowPair;
import com.bytedance.android.livesdkapi.host.IHostUser;
import com.bytedance.android.livesdkapi.host.user.ILoginCallback;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class UserServiceWrapper implements UserService {
    private final IHostUser hostUser;
    private final BehaviorSubject<IUser> currentUser = BehaviorSubject.create();

    public UserServiceWrapper(IHostUser hostUser) {
        this.hostUser = hostUser;
    }

    @Override
    public boolean isLogin() {
        return hostUser != null && hostUser.isLogin();
    }

    @Override
    public long getCurrentUserId() {
        return hostUser == null ? 0 : hostUser.getCurUserId();
    }

    @Override
    public IUser getCurrentUser() {
        return hostUser == null ? null : hostUser.getCurUser();
    }

    @Override
    public Observable<IUser> observeCurrentUser() {
        return currentUser;
    }

    @Override
    public Observable<IUser> updateCurrentUser() {
        IUser user = getCurrentUser();
        if (user == null) {
            return Observable.empty();
        }
        currentUser.onNext(user);
        return Observable.just(user);
    }

    @Override
    public Observable<IUser> login(Context context, LoginRequest request) {
        if (hostUser == null || !(context instanceof FragmentActivity)) {
            return Observable.empty();
        }
        return Observable.create(emitter -> hostUser.login((FragmentActivity) context, new ILoginCallback() {
            @Override
            public void onSuccess(IUser user) {
                if (user != null) {
                    currentUser.onNext(user);
                    emitter.onNext(user);
                }
                emitter.onComplete();
            }

            @Override
            public void onCancel(Throwable throwable) {
                emitter.tryOnError(throwable != null ? throwable : new IllegalStateException("login cancelled"));
            }
        }, request == null ? null : request.getMsg(), null, request == null ? 0 : request.getFromType(), null, null,
                request == null ? null : request.getSource()));
    }

    @Override
    public boolean interceptOperation(String operation) {
        return hostUser != null && hostUser.interceptOperation(operation);
    }

    @Override
    public Observable<FollowPair> followStateChanged() {
        return Observable.never();
    }

    @Override
    public Observable<User> queryUserWithId(long userId) {
        return Observable.empty();
    }
}
