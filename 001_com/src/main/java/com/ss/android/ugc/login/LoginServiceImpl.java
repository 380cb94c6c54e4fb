/*
 * Implements ILogin by delegating. Loading, refreshing and unbinding the account go to the
 * LoginManager2 singleton. Login opens a full-screen fragment and starts anti-spam collection, and
 * phone binding opens AuthorizeActivity. Two PublishSubjects pass the login-success scene and the
 * phone bind status to subscribers. setupFacebookMarketing makes sure the Facebook SDK is
 * initialized before codeless tracking starts.
 */
package com.ss.android.ugc.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;

import com.facebook.FacebookSdk;
import com.facebook.marketing.CodelessActivityLifecycleTracker;
import com.facebook.marketing.internal.MarketingLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.livemobile.login.LoginManager2;
import com.ss.android.ugc.login.auth.AuthorizeActivity;
import com.ss.android.ugc.login.phone.FullScreenLoginFragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class LoginServiceImpl implements ILogin {
    private IAntiSpam antiSpam;
    private IUserCenter userCenter;
    private Context context;
    /**
     * A PublishSubject replays nothing, so a subscriber sees only the scenes pushed after it
     * subscribes.
     */
    private PublishSubject<Integer> loginSuccessSubject = PublishSubject.create();
    /**
     * onBindMobileStatusChanged exposes this subject as an Observable and getBindPhoneStatus
     * returns the subject itself, so holders of the subject can push statuses to every subscriber.
     */
    private PublishSubject<ILogin.MobileBindStatus> bindPhoneStatusSubject = PublishSubject.create();

    public LoginServiceImpl(Context context, IUserCenter userCenter, IAntiSpam antiSpam, IMobileOAuth mobileOAuth) {
        this.antiSpam = antiSpam;
        this.userCenter = userCenter;
        this.context = context;
    }

    public void init() {
        LoginManager2.instance().loadData(context);
    }

    /**
     * Does nothing when no user is logged in.
     */
    public void refreshUserInfo(Context context) {
        if (userCenter.isLogin()) {
            LoginManager2.instance().refreshUserInfo(context);
        }
    }

    public Observable<Pair<Boolean, Integer>> onAccountRefresh() {
        return LoginManager2.instance().onAccountRefresh();
    }

    @Override
    public Observable<ILogin.MobileBindStatus> onBindMobileStatusChanged() {
        return bindPhoneStatusSubject;
    }

    public void callGetToken(Activity activity, String mobileOauthPlatform, ILogin.TokenCallBack tokenCallBack) {
    }

    /**
     * Both overloads open AuthorizeActivity with the same fixed arguments; they differ only in
     * whether an Activity or a Fragment starts it.
     */
    public void callBind(Activity activity, String mobileOauthPlatform, int type) {
        AuthorizeActivity.newInstance(activity, mobileOauthPlatform, 1001, true);
    }

    public void callBind(android.support.v4.app.Fragment fragment, String mobileOauthPlatform, int type) {
        AuthorizeActivity.newInstance(fragment, mobileOauthPlatform, 1001, true);
    }

    public void login(FragmentActivity activity, ILogin.Callback cb, ILogin.LoginInfo loginInfo) {
        // A null loginInfo is replaced with LoginInfo.EMPTY so the fragment always gets a value;
        // the fragment is added under the tag FullScreenLoginFragment.
        FullScreenLoginFragment
                .newInstance(loginInfo != null ? loginInfo : ILogin.LoginInfo.EMPTY, cb)
                .show(activity.getSupportFragmentManager(), "FullScreenLoginFragment");
        // Anti-spam sensor collection starts right after the fragment transaction is submitted,
        // tagged with the login popup scene.
        antiSpam.startCollect(activity, "sensor_login_popup");
    }

    @Override
    public void verifyIdentityWhenSwitchAwemeAccount(FragmentActivity activity, String authType, int userType, int defaultTabId, long chatUserId, ILogin.Callback cb) {

    }

    @Override
    public void loginWithCancelLogout(FragmentActivity activity, String authType, String sessionKey, long authUserId, ILogin.Callback callback) {

    }

    public void loginGoMobile(FragmentActivity activity, ILogin.Callback cb, String mobileOauthPlatform, boolean inTokenEnable) {
    }

    public void logout(String reason) {
    }

    public void switchAccount(FragmentActivity activity, long chatUserId, int defaultTabId, ILogin.Callback cb) {
    }

    public void switchAwemeAccount(FragmentActivity activity, int userType, int defaultTabId, ILogin.Callback cb) {
    }

    public String getSessionKey() {
        return null;
    }

    @Override
    public String getLoginPlatformForMonitor(int position) {
        return null;

    }

    public void onUnbindSuccess() {
        LoginManager2.instance().onUnbindSuccess();
    }

    /**
     * Reads the application context and app id from the Facebook SDK, so the SDK has to be
     * initialized first; setupFacebookMarketing calls this only from the init callback or once the
     * SDK is already initialized.
     */
    public void setupCodeless() {
        CodelessActivityLifecycleTracker.startTracking((Application) FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationId());
        MarketingLogger logger = new MarketingLogger((Application) FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationId());
        logger.logCodelessInitialized();
    }

    public void setupFacebookMarketing(Context context) {
        // Any exception thrown here during SDK setup is swallowed, so a failure leaves marketing
        // tracking off without affecting the caller.
        try {
            if (!FacebookSdk.isInitialized()) {
                // On first use the SDK is initialized with a callback that starts codeless
                // tracking once the SDK is ready.
                FacebookSdk.sdkInitialize(context, new FacebookSdk.InitializeCallback() {
                    @Override
                    public void onInitialized() {
                        setupCodeless();
                    }
                });
            } else {
                setupCodeless();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setLoginSuccessScene(int scene) {
        // Values pushed while nobody subscribes to getLoginSuccessScene are dropped.
        loginSuccessSubject.onNext(scene);
    }

    @Override
    public Observable<Integer> getLoginSuccessScene() {
        return loginSuccessSubject;
    }

    @Override
    public PublishSubject<ILogin.MobileBindStatus> getBindPhoneStatus() {
        return bindPhoneStatusSubject;
    }

    @Override
    public List<Pair<Integer, Integer>> getAvailableLoginPlatforms() {
        return new ArrayList<>();
    }


    @Override
    public String getErrorConnectSwitchTip() {
        return null;
    }

    @Override
    public void clearErrorConnectSwitchTip() {
    }
}
