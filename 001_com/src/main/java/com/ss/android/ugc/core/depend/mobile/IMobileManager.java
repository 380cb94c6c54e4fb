/*
 * Declares the account phone-number flows the app can start: checking, verifying and real-name
 * verifying the phone, binding and changing it, changing the password, and asking whether the
 * device is trusted. Results come back through the three nested callback interfaces, through
 * request codes passed to activity or fragment launches, or through RxJava Observables and retry
 * functions.
 */
package com.ss.android.ugc.core.depend.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.account.VerifyCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public interface IMobileManager {
    List<PlatformItem> getLoginPlatforms();

    boolean hasPlatformBinded();

    boolean isPlatformBinded(String platformName);

    String getUnbindPhoneUrl();

    /**
     * Unlike startVerifyMobile, this variant also receives a MobileResult callback alongside the
     * request code.
     */
    void startCheckMobile(Activity activity, int requestCode, Map<String, String> params, MobileResult result);

    void startVerifyMobile(Activity activity, int requestCode, Map<String, String> params);

    void startVerifyMobile(Fragment fragment, int requestCode, Map<String, String> params);

    void startRealNameVerifyMobile(Activity activity, int requestCode, Map<String, String> params);

    void startRealNameCheckMobile(Activity activity, int requestCode, Map<String, String> params);

    void startChangeMobile(AbsActivity activity, int requestCode);

    void startChangePassword(AbsActivity activity, String phone);

    void startBindPhone(Activity activity, int requestCode, Map<String, String> params);

    void startBindPhone(Activity activity, int requestCode, Map<String, String> params, MobileResult result);

    /**
     * Like the callback form of startBindPhone, but extra options travel in a Bundle instead of a
     * string map.
     */
    void startBindPhoneWithArgs(Activity activity, int requestCode, Bundle args, MobileResult result);

    void startBindPhone(Fragment fragment, int requestCode, Map<String, String> params);



    /**
     * 判断设备是否被信任
     * @param activity  Activity
     * @param callBack  DeviceTrustedCallBack
     */
    void checkDeviceTrust(AbsActivity activity, DeviceTrustedCallBack callBack);

    /**
     * 判断设备是否被信任
     * @param fragment Fragment
     * @param callBack DeviceTrustedCallBack
     */
    void checkDeviceTrust(AbsFragment fragment, DeviceTrustedCallBack callBack);

    /**
     * 启动绑定手机号的对话框
     *
     * @param fragmentManager FragmentManager
     * @param scene           场景
     * @param dialogMessage   对话框显示的信息
     * @return Observable<Boolean> 返回校验结果
     */
    Observable<Boolean> startBindPhoneDialogFragment(FragmentManager fragmentManager, String scene, String dialogMessage);


    /**
     * Each getVerifyFunc returns a function of the shape RxJava's retryWhen takes. It receives the
     * stream of errors and returns the stream that decides whether to resubscribe. The overloads
     * differ only in the host passed in: a FragmentActivity, a FragmentManager, or none.
     */
    Function<Observable<? extends Throwable>, Observable<?>> getVerifyFunc(FragmentActivity activity, String tag, String text);
    Function<Observable<? extends Throwable>, Observable<?>> getVerifyFunc(FragmentManager fragmentManager, String tag, String text);

    Function<Observable<? extends Throwable>, Observable<?>> getVerifyFunc(String tag, String text);
    /**
     * Callback form of the Observable-returning startBindPhoneDialogFragment above, reporting
     * through VerifyCallback instead.
     */
    void startBindPhoneDialogFragment(FragmentManager fragmentManager, VerifyCallback callback, String tag, String text);

    /**
     * Returns a SafeDialogFragment and reports the outcome through BindResult rather than
     * MobileResult.
     */
    SafeDialogFragment startOneStepBindGuideDialog(FragmentActivity activity, String schema, String title, int step, BindResult callBack);

    void startOneStepBindPhone(FragmentActivity activity,
                               int requestCode, Map<String, String> params,
                               String title, int type, MobileResult result);

    void startOneStepBindPhone(Fragment fragment,
                               int requestCode, Map<String, String> params,
                               String title, int type, MobileResult result);

    MobileResult getAndSetNull();

    Fragment getWithDrawConfirmFragment();

    /**
     * Outcome callback for phone flows: onSuccess carries a tag string, while failure and
     * cancellation carry no data.
     */
    interface MobileResult {
        void onSuccess(String tag);
        void onFail();
        void onCancel();
    }

    interface DeviceTrustedCallBack {
        void deviceTrusted(); //设备被信任
        void deviceUnTrusted(); //设备不被信任
    }

    /**
     * Passed to startOneStepBindGuideDialog; it reports only bind or cancel, with no failure case.
     */
    interface BindResult {
        void onBind();
        void onCancel();
    }
}
