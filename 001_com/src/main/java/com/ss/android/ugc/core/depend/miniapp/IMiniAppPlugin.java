/*
 * Declares the plugin-side mini-app capabilities, which closely match IMiniApp. The differences
 * are that preloading is driven by MiniAppPreloadConfig objects rather than an Application and app
 * id, and that killAllProcess takes the place of killing a single mini-app process.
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
public interface IMiniAppPlugin {

    /**
     * 初始化小程序
     */
    void initMiniApp(Application context);

    /**
     * 小程序SDK版本号
     */
    String getSdkUpdateVersionStr(Context context);

    boolean userIsLogin();

    void preloadEmptyProcess(Context context);

    void killAllProcess();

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

    /**
     * Takes the array type that the MINI_APP_PRELOAD_CONFIG setting is declared with; the overload
     * below takes a single config.
     */
    void preloadMiniApp(MiniAppPreloadConfig[] configs);

    void preloadMiniApp(MiniAppPreloadConfig config);
}
