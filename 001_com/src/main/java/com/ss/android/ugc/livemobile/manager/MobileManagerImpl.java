/*
 * Implements the mobile-account interface mostly by forwarding each call to helpers: platform
 * queries go to the login manager singleton, verify functions go to VerifyFuncs, and bind, check
 * and verify screens go to MobileFlows or the Navigation launcher. The one piece of state is
 * pendingResult, a single callback slot. The start methods that take a MobileResult fill it before
 * opening a screen, and getAndSetNull hands it back and clears it. Since there is only one slot,
 * starting a second such flow before the first callback is read replaces the earlier callback.
 */
package com.ss.android.ugc.livemobile.manager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.verify.VerifyCallback;
import com.ss.android.ugc.livemobile.login.LoginManager2;
import com.ss.android.ugc.livemobile.MobileFlows;
import com.ss.android.ugc.livemobile.UserApiUrls;
import com.ss.android.ugc.livemobile.VerifyFuncs;
import com.ss.android.ugc.livemobile.utils.Navigation;
import com.ss.android.ugc.livemobile.ui.BindPhoneDialogFragment;
import com.ss.android.ugc.livemobile.ui.MobileActivity;
import com.ss.android.ugc.livemobile.ui.OneStepBindGuideDialog;
import com.ss.android.ugc.livemobile.ui.WithdrawFragment2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class MobileManagerImpl implements IMobileManager {
    /**
     * Callback for the flow most recently started with a MobileResult; null before any such start
     * and again once getAndSetNull has read it.
     */
    MobileResult pendingResult;

    @Override
    public String getUnbindPhoneUrl() {
        return UserApiUrls.USER_UNBIND_MOBILE;
    }

    @Override
    public MobileResult getAndSetNull() {
        // Read-and-clear means the stored callback is handed out at most once; a second call
        // returns null until another start method stores a new one.
        MobileResult mobileResult = this.pendingResult;
        this.pendingResult = null;
        return mobileResult;
    }

    @Override
    public Fragment getWithDrawConfirmFragment() {
        return new WithdrawFragment2();
    }

    @Override
    public List<PlatformItem> getLoginPlatforms() {
        return LoginManager2.instance().getLoginPlatforms();
    }

    @Override
    public boolean hasPlatformBinded() {
        return LoginManager2.instance().hasPlatformBinded();
    }

    @Override
    public boolean isPlatformBinded(String platform) {
        return LoginManager2.instance().isPlatformBinded(platform);
    }

    @Override
    public void checkDeviceTrust(AbsActivity activity, DeviceTrustedCallBack callBack) {
        // A fresh checker is built per call, so no trust-check state survives between calls; the
        // fragment overload below differs only in the host passed in.
        new DeviceTrustChecker(activity, callBack).checkTrust();
    }

    @Override
    public void startChangeMobile(AbsActivity activity, int requestCode) {
        new ChangeMobileStarter(activity, requestCode).changeMobile();
    }

    @Override
    public void startChangePassword(AbsActivity activity, String phone) {
        new ChangePasswordStarter(activity, phone).start();
    }

    @Override
    public void checkDeviceTrust(AbsFragment fragment, DeviceTrustedCallBack callBack) {
        new DeviceTrustChecker(fragment, callBack).checkTrust();
    }

    /**
     * The returned type is the handler shape RxJava's retryWhen expects, mapping the stream of
     * errors to a stream that drives retries; the behaviour itself comes from VerifyFuncs.
     */
    @Override
    public Function<Observable<? extends Throwable>, Observable<?>> getVerifyFunc(String event, String paramName) {
        return VerifyFuncs.getVerifyFunc(event, paramName);
    }

    @Override
    public void startBindPhone(Activity activity, int requestCode, Map<String, String> args) {
        MobileFlows.startBindPhone(activity, requestCode, args);
    }

    @Override
    public void startRealNameCheckMobile(Activity activity, int code, Map<String, String> enterFromMob) {
        MobileFlows.startRealNameCheckMobile(activity, code, enterFromMob);
    }

    @Override
    public void startRealNameVerifyMobile(Activity activity, int code, Map<String, String> logPb) {
        MobileFlows.startRealNameVerifyMobile(activity, code, logPb);
    }

    @Override
    public void startVerifyMobile(Activity activity, int code, Map<String, String> enterFromMob) {
        MobileFlows.startVerifyMobile(activity, code, enterFromMob);
    }

    @Override
    public Function<Observable<? extends Throwable>, Observable<?>> getVerifyFunc(FragmentActivity activity, String message, String type) {
        return VerifyFuncs.getVerifyFunc(activity, message, type);
    }

    @Override
    public void startVerifyMobile(Fragment fragment, int requestCode, Map<String, String> enterFromMob) {
        MobileFlows.startVerifyMobile(fragment, requestCode, enterFromMob);
    }

    @Override
    public Function<Observable<? extends Throwable>, Observable<?>> getVerifyFunc(FragmentManager fragmentManager, String message, String type) {
        return VerifyFuncs.getVerifyFunc(fragmentManager, message, type);
    }

    @Override
    public void startBindPhone(Fragment fragment, int requestCode, Map<String, String> enterFromMob) {
        MobileFlows.startBindPhone(fragment, requestCode, enterFromMob);
    }

    @Override
    public Observable<Boolean> startBindPhoneDialogFragment(FragmentManager fm, String phoneNumber, String eventPageType) {
        // Turns the callback-based dialog into an Observable: cancel and failure each emit false
        // and complete, success emits true and completes. The dialog is only shown when something
        // subscribes, each subscription shows a new one, and subscribeOn moves that work onto the
        // main thread where fragment transactions must run.
        return Observable.create(e -> {
            BindPhoneDialogFragment.show("", fm, new VerifyCallback() {
                @Override
                public void onCancel() {
                    e.onNext(false);
                    e.onComplete();
                }

                @Override
                public void onResultFail() {
                    e.onNext(false);
                    e.onComplete();
                }

                @Override
                public void onResultSuccess() {
                    e.onNext(true);
                    e.onComplete();
                }
            }, phoneNumber, eventPageType);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void startBindPhone(Activity activity, int requestCode, Map<String, String> jsonMap, MobileResult result) {
        // The callback is stored before launching, so it is already in the slot when the flow's
        // result is later collected through getAndSetNull.
        this.pendingResult = result;
        startBindPhone(activity, requestCode, jsonMap);
    }

    @Override
    public void startBindPhoneDialogFragment(FragmentManager fm, VerifyCallback callback, String phoneNumber, String eventPageType) {
        BindPhoneDialogFragment.show("", fm, callback, phoneNumber, eventPageType);
    }

    @Override
    public void startBindPhoneWithArgs(Activity activity, int requestCode, Bundle args, MobileResult result) {
        this.pendingResult = result;
        // Same store-then-launch order as the map overload, but the arguments arrive as a Bundle
        // and go straight to MobileFlows.
        MobileFlows.startBindPhone(activity, requestCode, args);
    }

    @Override
    public void startCheckMobile(Activity activity, int requestCode, Map<String, String> jsonMap, MobileResult result) {
        this.pendingResult = result;
        MobileFlows.startCheckMobile(activity, requestCode, jsonMap);
    }

    @Override
    public SafeDialogFragment startOneStepBindGuideDialog(FragmentActivity activity, String num, String authCode, int simAuthCode, BindResult callback) {
        // The dialog is added to the activity's support fragment manager under the tag bind_help
        // and returned, so the caller keeps a handle to it.
        OneStepBindGuideDialog dialog = OneStepBindGuideDialog.newInstance(num, authCode, simAuthCode, callback);
        dialog.show(activity.getSupportFragmentManager(), "bind_help");
        return dialog;
    }

    @Override
    public void startOneStepBindPhone(Fragment fragment, int requestCode, Map<String, String> enterFrom, String accessCode, int mobileType, MobileResult callback) {
        this.pendingResult = callback;
        // Opens MobileActivity directly instead of through MobileFlows. The extras are the map
        // entries plus the access code, the mobile type and flow_type 15. request makes it a
        // for-result launch and throws IllegalArgumentException if requestCode is 0, and slide
        // launches it with the slide transition.
        Navigation.Launcher.from(fragment).to(MobileActivity.class).arg(enterFrom).arg("one_step_bind_access_code", accessCode).arg("one_step_bind_mobile_type", mobileType).arg("flow_type", 15).request(requestCode).slide();
    }

    @Override
    public void startOneStepBindPhone(FragmentActivity activity, int code, Map<String, String> enterFrom, String accessCode, int mobileType, MobileResult callback) {
        this.pendingResult = callback;
        // Activity twin of the fragment overload above; the result returns to the activity's
        // onActivityResult rather than the fragment's.
        Navigation.Launcher.from(activity).to(MobileActivity.class).arg(enterFrom).arg("one_step_bind_access_code", accessCode).arg("one_step_bind_mobile_type", mobileType).arg("flow_type", 15).request(code).slide();
    }
}
