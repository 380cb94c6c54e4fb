/*
 * Static entry points for the phone-number flows. Most of them launch MobileActivity through
 * Navigation.Launcher with a numeric flow_type argument, optional extra arguments and a request
 * code, and finish with slide(). Unbinding instead calls ApiDataContainer and turns its reply into
 * a message for the caller's handler. The two success hooks hand results to the LoginManager2
 * singleton.
 */
package com.ss.android.ugc.livemobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.livemobile.login.AccountLoginTask;
import com.ss.android.ugc.livemobile.login.LoginManager2;
import com.ss.android.ugc.livemobile.utils.Navigation;
import com.ss.android.ugc.livemobile.ui.MobileActivity;

import java.util.Map;

/**
 * 手机号相关页面
 */
public final class MobileFlows {
    /**
     * Returns the unbind endpoint from UserApiUrls, whose host was fixed when that class was first
     * initialized.
     */
    public static String getUnbindPhoneUrl() {
        return UserApiUrls.USER_UNBIND_MOBILE;
    }

    /**
     * Only asks the LoginManager2 singleton to refresh user info, passing the context straight
     * through.
     */
    public static void onBindSuccess(Context context) {
        LoginManager2.instance().refreshUserInfo(context);
    }

    /**
     * Builds a Message with what 1001 and the account as obj, targeted at a Handler on the calling
     * thread's Looper. It hands the message directly to onUserInfoRefreshed rather than sending
     * it. Looper.myLooper() returns null on a thread without a Looper, so call this from a Looper
     * thread such as the main thread.
     */
    public static void onloginSuccess(AccountLoginTask.UserAccount userAccount) {
        LoginManager2.instance().onUserInfoRefreshed(Message.obtain(new Handler(Looper.myLooper()), 1001, userAccount));
    }

    /**
     * 账户-更改手机号
     */
    public static void startChangeMobile(Activity activity, int requestCode) {
        // Launches with flow_type 7 and no other extras besides the request code.
        Navigation.Launcher.from(activity)
                .to(MobileActivity.class)
                .arg("flow_type", 7)
                .request(requestCode)
                .slide();
    }

    /**
     * 解除手机号绑定
     */
    public static void startUnbind(Activity activity, final WeakHandler handler) {
        // Only message.what is read from the reply, and every other field is dropped. The caller's
        // handler gets the mobile platform name as obj whether the unbind succeeded or not.
        new ApiDataContainer(activity).unbindMobile(new WeakHandler(new WeakHandler.IHandler() {
            @Override public void handleMsg(Message message) {
                // 10 表示解绑成功，回调 1019（成功）或 1020（失败）
                boolean success = message.what == 10;
                handler.obtainMessage(
                        success ? 1019 : 1020,
                        PlatformItemConstants.MOBILE.mName)
                        .sendToTarget();
            }
        }));
    }

    /**
     * 手机号绑定
     */
    public static void startBindPhone(Activity activity, int requestCode, Bundle bundle) {
        // Bundle entries are added first and flow_type after them. The Map-based check and verify
        // launchers below add flow_type before the params instead.
        Navigation.Launcher.from(activity)
                .to(MobileActivity.class)
                .args(bundle)
                .arg("flow_type", 4)
                .request(requestCode)
                .slide();
    }

    /**
     * Uses flow_type 8 with the caller's params; startRealNameCheckMobile differs only in using
     * 13.
     */
    public static void startCheckMobile(Activity activity, int requestCode, Map<String, String> params) {
        Navigation.Launcher.from(activity)
                .to(MobileActivity.class)
                .arg("flow_type", 8)
                .arg(params)
                .request(requestCode)
                .slide();
    }


    public static void startRealNameCheckMobile(Activity activity, int requestCode, Map<String, String> params) {
        Navigation.Launcher.from(activity)
                .to(MobileActivity.class)
                .arg("flow_type", 13)
                .arg(params)
                .request(requestCode)
                .slide();
    }

    public static void startVerifyMobile(Activity activity, int requestCode, Map<String, String> params) {
        Navigation.Launcher.from(activity)
                .to(MobileActivity.class)
                .arg("flow_type", 10)
                .arg(params)
                .request(requestCode)
                .slide();
    }

    public static void startBindPhone(Activity activity, int requestCode, Map<String, String> params) {
        Navigation.Launcher.from(activity)
                .to(MobileActivity.class)
                .arg(params)
                .arg("flow_type", 4)
                .request(requestCode)
                .slide();
    }

    public static void startVerifyMobile(Fragment fragment, int requestCode, Map<String, String> params) {
        Navigation.Launcher.from(fragment)
                .to(MobileActivity.class)
                .arg("flow_type", 10)
                .arg(params)
                .request(requestCode)
                .slide();
    }

    /**
     * Same arguments as the Activity overload with a Map, but the launch starts from a Fragment.
     */
    public static void startBindPhone(Fragment fragment, final int requestCode, Map<String, String> params) {
        Navigation.Launcher.from(fragment)
                .to(MobileActivity.class)
                .arg(params)
                .arg("flow_type", 4)
                .request(requestCode)
                .slide();
    }

    /**
     * The need_send_sms argument carries forSilent unchanged. The overload below leaves that key
     * out entirely rather than passing false.
     */
    public static void startAddVerifyMobile(Fragment fragment, boolean forSilent, int requestCode, String mobile, String eventCode) {
        Navigation.Launcher.from(fragment)
                .to(MobileActivity.class)
                .arg("flow_type", 11)
                .arg("enter_from", eventCode)
                .arg("need_send_sms", forSilent)
                .arg("mobile", mobile)
                .request(requestCode)
                .slide();
    }


    public static void startAddVerifyMobile(Fragment fragment, int requestCode, String mobile, String eventCode) {
        Navigation.Launcher.from(fragment)
                .to(MobileActivity.class)
                .arg("flow_type", 11)
                .arg("enter_from", eventCode)
                .arg("mobile", mobile)
                .request(requestCode)
                .slide();
    }
}
