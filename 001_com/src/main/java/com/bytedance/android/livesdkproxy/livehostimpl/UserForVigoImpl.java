/*
 * Bridges the live SDK's user interface to the app's user center, user manager and login service,
 * converting host users through RoomConverter. The constructor subscribes to the user-state and
 * follow-state streams and passes each event to the callbacks in the two public sets, so listeners
 * hear only of changes that arrive after construction. Follow changes made in live come in through
 * onFollowStatusChanged marked as from live. The follow subscription filters those out, so live
 * listeners are not told of their own changes.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.IUser;
import com.bytedance.android.livesdkapi.depend.user.FollowChangedCallback;
import com.bytedance.android.livesdkapi.depend.user.UserChangedCallback;
import com.bytedance.android.livesdkapi.host.user.ILoginCallback;
import com.bytedance.android.livesdkapi.host.user.IResultCallback;
import com.bytedance.android.livesdkapi.host.vigo.IHostUserForVigo;
import com.bytedance.android.livesdkproxy.util.RoomConverter;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.User;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class UserForVigoImpl implements IHostUserForVigo {
  private IUserCenter userCenter;
  private IUserManager userManager;
  private ILogin loginService;

  /**
   * These are hash sets, so registering a callback twice keeps one copy, and a single unregister
   * removes it. Callbacks are called in no set order.
   */
  public Set<UserChangedCallback> userUpdateListenerSet = new HashSet<>();
  public Set<FollowChangedCallback> followChangeListenerSet = new HashSet<>();

  @Override
  public long getCurUserId() {
    return userCenter.currentUserId();
  }

  @Override
  public boolean isLogin() {
    return this.userCenter.isLogin();
  }

  @Override
  public IUser getCurUser() {
    // Returns null when nobody is signed in; otherwise returns the host user converted to the
    // SDK's IUser.
    return userCenter.currentUser() != null ?
        RoomConverter.fromHostUser(userCenter.currentUser()) :
        null;
  }

  @Override
  public void markAsOutOfDate(boolean bool) {
    this.userCenter.markOutOfDate(bool);
  }

  @Override
  public void registerCurrentUserUpdateListener(UserChangedCallback callback) {
    this.userUpdateListenerSet.add(callback);
  }

  @Override
  public void registerFollowStatusListener(FollowChangedCallback callback) {
    this.followChangeListenerSet.add(callback);
  }

  @Override
  public void unRegisterCurrentUserUpdateListener(UserChangedCallback callback) {
    this.userUpdateListenerSet.remove(callback);
  }

  @Override
  public void unRegisterFollowStatusListener(FollowChangedCallback callback) {
    this.followChangeListenerSet.remove(callback);
  }

  @Override
  public void setRoomAttrsAdminFlag(int i) {
    userManager.update().setRoomAttrsAdminFlag(i);
  }

  /**
   * Returns true, after starting phone binding, only when all of these hold: the current activity
   * is an AbsActivity, the user is a visitor account, the build is Vigo, and the operation is not
   * "follow". In every other case it returns false and starts nothing.
   */
  @Override
  public boolean interceptOperation(String s) {
    Activity activity =
        GraphProvider.combinationGraph().activityMonitor().currentActivity();
    if (activity != null
        && (activity instanceof AbsActivity)
        && userCenter.currentUser() != null
        && userCenter.currentUser().isVisitorAccount()
        && (AppConfig2.IS_VIGO)
        && !"follow".equals(s)) {
      Map<String, String> scene_type = new HashMap<>(2);
      scene_type.put("scene_type", "visitor");
      // The bind flow gets request code -1 and scene_type visitor. On success the user center
      // refreshes the user; cancel and failure do nothing.
      GraphProvider.combinationGraph()
          .provideIMobileManager()
          .startBindPhone(activity, -1, scene_type, new IMobileManager.MobileResult() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(String o) {
              GraphProvider.combinationGraph()
                  .provideIUserCenter()
                  .tryRefreshUser();
            }
          });
      return true;
    }
    return false;
  }

  @Override
  public void onFollowStatusChanged(int followStatus, long userId) {
    // Marking the pair as from live makes the constructor's follow subscription skip it, so the
    // change reaches the host without being echoed back to live listeners.
    FollowPair fp = new FollowPair();
    fp.followStatus = followStatus;
    fp.setUserId(userId);
    fp.setFromLive(true);
    this.userCenter.updateUserFollowStatus(fp);
  }

  public UserForVigoImpl(IUserCenter userCenter, IUserManager userManager,
      ILogin loginService) {
    this.userCenter = userCenter;
    this.userManager = userManager;
    this.loginService = loginService;

    // If the stream errors, it continues with a second stream taken from the same call at
    // construction. A further error from that stream goes to the empty onError.
    this.userCenter.currentUserStateChange()
        .onErrorResumeNext(this.userCenter.currentUserStateChange())
        .subscribe(new Subscriber<IUserCenter.UserEvent>() {
          @Override
          public void onSubscribe(Subscription subscription) {
            // Requesting Long.MAX_VALUE removes the backpressure limit, so every user event is
            // delivered.
            subscription.request(Long.MAX_VALUE);
          }

          @Override
          public void onNext(IUserCenter.UserEvent userEvent) {
            for (UserChangedCallback callback : userUpdateListenerSet) {
              // Only login and logout events reach the callbacks, as true and false; other user
              // events are dropped.
              if (userEvent.isLogin()) {
                callback.onUserChanged(true);
              } else if (userEvent.isLogOut()) {
                callback.onUserChanged(false);
              }
            }
          }

          @Override
          public void onError(Throwable throwable) {
          }

          @Override
          public void onComplete() {
          }
        });
    this.userCenter.followStateChanged()
        .filter(fp -> !fp.isFromLive())
        .onErrorResumeNext(this.userCenter.followStateChanged())
        .subscribe(new Observer<FollowPair>() {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onNext(FollowPair fp) {
            for (FollowChangedCallback callback : followChangeListenerSet) {
              // Each registered follow callback gets the pair converted by RoomConverter; pairs
              // marked as from live never get here.
              callback.onFollowStatusChanged(RoomConverter.fromHostFollowPair(fp));
            }
          }

          @Override
          public void onError(Throwable throwable) {
          }

          @Override
          public void onComplete() {
          }
        });
  }

  @Override
  public void unFollowWithConfirm(Activity activity,
      int followStatus,
      long userId,
      IResultCallback resultCallback) {
    // With a null activity nothing happens and resultCallback is not called. Otherwise the
    // activity must be a FragmentActivity, or the cast throws.
    if (activity != null) {
      // A bare User that carries only the target id and the current follow status is handed to the
      // follow service.
      User user = new User();
      user.setId(userId);
      user.setFollowStatus(followStatus);
      GraphProvider.combinationGraph()
          .provideIFollowServiceCreateFactory()
          .createService((FragmentActivity) activity, user)
          .act(null, new PageParams.Builder().build(), String.valueOf(this.hashCode()));
      // onConfirm is called as soon as act returns, not after the follow service reports an
      // outcome.
      resultCallback.onConfirm();
    }
  }

  @Override
  public void login(FragmentActivity activity, ILoginCallback callback,
      String message, String imgUrl, int fromType,
      String phoneNumber, String appName, String source
  ) {
    // An empty bundle is passed as extra info; the prompt message and image are the only caller
    // strings put into the login request.
    Bundle bundle = new Bundle();

    ILogin.LoginInfo loginInfo =
        ILogin.LoginInfo.builder(14).promptMsg(message)
            .promptImg(imgUrl)
            .extraInfo(bundle)
            .build();

    loginService
        .login(
            activity, new ILogin.Callback() {
              @Override
              public void onSuccess(com.ss.android.ugc.core.model.user.api.IUser user) {
                callback.onSuccess(RoomConverter.fromHostUser(user));
              }

              @Override
              public void onCancel() {
                // A host cancel reaches the SDK's onCancel carrying a new IllegalStateException.
                callback.onCancel(new IllegalStateException("Host login failed with no exception."));
              }
            }, loginInfo
        );
  }
}
