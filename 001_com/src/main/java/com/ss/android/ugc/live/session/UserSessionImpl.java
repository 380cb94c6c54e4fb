/*
 * Manages the logged-in user's session. Login syncs cookies, stores and announces the user, fires
 * a check-in and resets the expiry timer. Logout runs SessionApi.requestLogout, then clears local
 * state, reports a trace and informs the login component, delivering the success flag on the main
 * thread. The constructor subscribes to activity resumes so that, while logged in, a throttled
 * server check can log out an expired session; unless setting combination is enabled, it also
 * subscribes to app-state changes that trigger check-in. start, performLogout and
 * checkSessionExpiry share lastCheckTime.
 */
package com.ss.android.ugc.live.session;

import android.app.Activity;
import android.webkit.CookieSyncManager;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.ss.android.account.token.AccountTokenUtils;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class UserSessionImpl implements IUserSession {
    private IUserCenter userCenter;
    private Lazy<IUserManager> userManager;
    /**
     * Time of the last expiry check in milliseconds; -1 after start or logout lets the next resume
     * check straight away.
     */
    private long lastCheckTime;
    private Lazy<AppApi> appApi;

    @Override
    public boolean disableUserInfoApi() {
        return SettingKeys2.DISABLE_USER_INFO.getValue();
    }

    @Override
    public boolean disableUserInfoExpire() {
        return SettingKeys2.DISABLE_USER_INFO_SESSION_EXPIRE.getValue();
    }

    @Override
    public void start() {
        // Tags analytics with the current user id; login calls this last, after storing and
        // announcing the user.
        AppLog.setUserId(this.userCenter.currentUserId());
        this.lastCheckTime = -1L;
    }

    private void checkIn2() {
        this.appApi.get().checkIn().subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        }, CheckInErrorConsumer.INSTANCE);
    }

    private void performLogout() {
        // Clears the analytics user id before the server checkout and the local user removal.
        AppLog.setUserId(0);

        try {
            // A cookie sync failure is swallowed so that it does not stop the logout steps below.
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            ;
        }

        this.appApi.get().checkout().subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        }, CheckoutErrorConsumer.INSTANCE);
        GraphProvider.combinationGraph().provideITTAccountUserCenter().onLogout();
        this.userCenter.removeCurrentUser();
        this.lastCheckTime = -1L;
    }


    @Override
    public void onExchangeTokenSuccess(boolean wapLogin) {
        // Chooses the web-login or SSO network notification depending on how the token was
        // obtained.
        if (wapLogin) {
            this.notifyWapLoginSuccess();
        } else {
            this.notifySsoLoginSuccess();
        }
    }

    @Override
    public void login(IUser user) {
        try {
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            ;
        }

        // The user is stored and announced before check-in and before start() reads
        // userCenter.currentUserId() for analytics.
        this.userManager.get().updateCurUserWithServer(user);
        this.userCenter.notifyUserLogin(user);
        this.checkIn2();
        this.start();
    }

    private void checkSessionExpiry(Activity activity) {
        // Example: with the last check at 0 ms, a resume at 1,000,000 ms is skipped, while one at
        // 1,300,000 ms passes if the network is available.
        long nowTime = System.currentTimeMillis();
        // check at most once every 20 minutes
        if (nowTime - this.lastCheckTime > 1200000L && NetworkUtils.isNetworkAvailable(activity)) {
            // The timestamp is set before the request, even when the expiry check is disabled, so
            // failed or skipped checks still wait out the interval.
            this.lastCheckTime = nowTime;
            if (!disableUserInfoExpire()) {
                // Only a true result logs out; false and errors do nothing.
                RxUtils.create(SessionApi::isSessionExpired).subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean expired) {
                        if (expired) {
                            UserSessionImpl.this.logoutOnSessionExpired();
                        }
                    }
                }, ExpireCheckErrorConsumer.INSTANCE);
            }
        }
    }

    @Override
    public Observable<Boolean> logout(String invokeSource) {
        // doOnNext runs before map, so local cleanup happens for any reply, successful or not, as
        // long as requestLogout did not throw; an empty response errors the stream and leaves the
        // session in place. The request and cleanup run on io, and subscribers receive the flag on
        // the main thread.
        return RxUtils.create(() -> SessionApi.requestLogout(invokeSource)).doOnNext(booleanPair -> {
            performLogout();
            // A null second falls back to empty strings for the log id and the session key.
            reportLogoutTrace(booleanPair.second != null ? booleanPair.second.getLogId() : "", invokeSource);
            GraphProvider.combinationGraph().provideILogin()
                    .logout(booleanPair.second != null ? booleanPair.second.getSessionKey() : "");
        })
                .map(booleanPair -> booleanPair.first)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void sessionExpired(String url, List<Header> headers) {
        // Delegates to AccountTokenUtils with empty callbacks, so the outcome is not observed
        // here.
        AccountTokenUtils.onSessionExpired(url, headers, true, new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
            }

            @Override
            public void onResponse(Call<String> call, SsResponse<String> ssResponse) {
            }
        });
    }

    private void reportLogoutTrace(String logId, String invokeSource) {
        HashMap<String, String> params = new HashMap<>();
        params.put("invokeSource", invokeSource);
        params.put("X-TT-LOGID", logId);
        EventLogger.onEventV3("logout_trace", params);
    }

    private void logoutOnSessionExpired() {
        logout("session_expired")
                .subscribe(aBoolean -> {

                }, SessionExpiredErrorConsumer.INSTANCE);
    }


    private void notifyWapLoginSuccess() {
        GraphProvider.binding(NetworkComponent.class).netWorkService().onWapLoginSuccess();
    }

    private void notifySsoLoginSuccess() {
        GraphProvider.binding(NetworkComponent.class).netWorkService().onSSOLoginSuccess();
    }

    @Inject
    public UserSessionImpl(IUserCenter userCenter, Lazy<IUserManager> userManager, ActivityMonitor activityMonitor, Lazy<AppApi> appServiceLazy) {
        this.userCenter = userCenter;
        this.userManager = userManager;
        this.appApi = appServiceLazy;

        // The login filter is checked for each event, so resumes while logged out are skipped
        // without unsubscribing.
        activityMonitor.activityStatus().filter(activityEvent -> userCenter.isLogin()).
                filter(ActivityEvent::isResume).subscribe(activityEvent -> {
            checkSessionExpiry(activityEvent.activity());
        }, ActivityEventErrorConsumer.INSTANCE);

        if (!GraphProvider.combinationGraph().netWorkService().isEnableSettingCombine()){
            // Check-in runs on io for each app-state value equal to 3; this subscription is made
            // only when setting combination is off.
            activityMonitor.appState().filter(integer -> integer == 3).observeOn(Schedulers.io()).
                    subscribe(integer -> checkIn2(), AppStateErrorConsumer.INSTANCE);
        }
    }
}
