/*
 * Enumerates plugin kinds, each fixed with a short type key, a preload flag and a package name;
 * LiveSDK is the only one with preloading off.
 */
package com.ss.android.ugc.core.depend.plugin;

public enum  PluginType {
    /**  直播资源加载相关*/
    LiveResource("live_engine",true,"com.ss.android.ies.live.liveresource"),
    /** liveSDK插件相关*/
    LiveSDK("liveplugin",false,"com.bytedance.android.liveplugin"),
    /** 拍摄加载*/
    Camera("camera",true,"com.ss.android.ugc.live.liveshortvideo_so"),
    /** Cronet加载*/
    Cronet("cronet",true,"com.bytedance.common.plugin.hotsoon.cronet"),
    /**录屏插件*/
    ScreenStreamer("screen_streamer",true,"com.ss.ugc.live.sdk.livescreenstreamer"),
    /**融合插件*/
    Fusion("fusion",true,"com.ss.android.ugc.live.fusion_fuel"),
    /**小程序插件*/
    MINIAPP("miniapp",true,"com.example.miniapp"),
    /**flutter插件*/
    Flutter("flutter",true,"com.ss.android.ugc.live.flutter");
    private final String mType;
    private final boolean mNeedPreload;
    private final String mPackageName;

    /**
     * Arguments are in the order type key, preload flag, package name; for example Cronet maps to
     * "cronet", true and its package.
     */
    PluginType(String type,boolean needPreload,String packageName) {
        mType = type;
        mNeedPreload = needPreload;
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getType() {
        return mType;
    }

    public boolean isNeedPreload() {
        return mNeedPreload;
    }
}
