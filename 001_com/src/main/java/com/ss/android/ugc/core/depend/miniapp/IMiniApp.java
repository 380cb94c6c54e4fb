/*
 * Declares what the host app can ask of the mini-app side. It covers setting up the SDK,
 * preloading it in general or for one app id, and opening mini-apps and mini-games by schema. It
 * also covers managing the mini-app process, reading login state and common network parameters,
 * and building a share dialog.
 */
package com.ss.android.ugc.core.depend.miniapp;

import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.live.at.model.AtUserModel;

import org.json.JSONObject;

/**
 * 该接口作为小程序插件对外的能力接口。
 */
public interface IMiniApp {

    /**
     * 初始化小程序
     */
    void initMiniApp(Application context);

    /**
     * Preloads without naming an app; the overload below limits preloading to one app id.
     */
    void preloadMiniApp(Application context);

    void preloadMiniApp(Application context, String appId);

    /**
     * 打开小程序接口
     */
    void openMiniAPP(Context context, String schema);

    /**
     * 小程序SDK版本号
     */
    String getSdkUpdateVersionStr(Context context);

    boolean userIsLogin();

    /**
     * 打开小游戏接口
     */
    public void openMiniAPPGame(Context context, String schema);

    void preloadEmptyProcess(Context context);

    void killMiniAppProcess();

    /**
     * 网络请求通用参数
     */
    JSONObject getNetCommonParams();

    /**
     * 获取小程序/小游戏分享dialog
     */
    SafeDialogFragment getMiniAppShareDialog(AtUserModel hostInfo,
                                             String containerId, String scheme,
                                             String content, String processType,
                                             int miniGameType, String detail);
}
