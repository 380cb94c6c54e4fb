package com.ss.android.ad.splash;

import com.ss.android.ad.splash.core.model.SplashAdModel;
import com.ss.android.ad.splash.core.track.SplashAdTracker;
import com.ss.android.ad.splash.origin.OriginSplashAd;
import com.ss.android.ad.splash.origin.OriginSplashOperation;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 与广告的管理有关的接口
 */
public interface SplashAdManager {
    /**
     * 用于判断内部对象中是否还留着开屏广告的数据
     *
     * @return true if exists
     */
    boolean hasSplashAdNow();

    /**
     * Returns the view interface used to obtain the splash ViewGroup and to set its listener.
     */
    SplashAdNativeView getSplashAdNative();

    List<SplashAdModel> getSplashPreviewList();

    /**
     * 返回本地获得的当前开屏广告的信息
     *
     * @return OriginSplashAd
     */
    OriginSplashAd getCurrentSplashAd();

    /**
     * 判断开屏广告展示时间点是否在 有效期 范围内
     *
     * @return true if it's okay.
     */
    boolean isAdShowTimeInValidate(long adId);

    boolean callBack(long adId);

    /**
     * 设置日志等级
     *
     * @param level int
     */
    SplashAdManager setLoggerLevel(int level);

    /**
     * 对日志进行回调
     *
     * @param eventListener 事件回调接口
     */
    SplashAdManager setEventListener(SplashAdEventListener eventListener);

    /**
     * 设置开屏广告资源的下载方式，可以由宿主工程选择采用不同的下载类进行开屏广告资源处理，因此需要定义为接口
     *
     * @param srcLoader 具体的资源下载类对象
     */
    SplashAdManager setResourceLoader(SplashAdImageLoader srcLoader, SplashAdResourceListener networkListener);

    /**
     * 设置开屏广告资源的下载方式，可以由宿主工程选择采用不同的下载类进行开屏广告资源处理，因此需要定义为接口
     *
     * @param srcLoader 具体的资源下载类对象
     */
    SplashAdManager setResourceLoader(SplashAdImageLoader srcLoader);

    /**
     * 设置开屏广告缓存时间的接口
     *
     * @param expireTime 缓存时间
     */
    SplashAdManager setSplashAdCacheExpireTime(long expireTime);

    /**
     * 设置本地开屏广告缓存的具体目录
     *
     * @param cachePath 缓存文件夹
     */
    SplashAdManager setSplashAdLocalCachePath(String cachePath, boolean useOrigin);

    /**
     * 设置开屏广告的相关 URL 跟踪回调
     *
     * @param tracker 广告相关回调对象
     */
    SplashAdManager setSplashAdTracker(SplashAdTracker tracker);

    /**
     * 设置两次开屏请求的时间
     *
     * @param preloadRequestDelay 两次请求时间差
     */
    SplashAdManager setRequestPreloadAPIDelayMillis(long preloadRequestDelay);

    /**
     * 设置进行开屏广告拉取的间隔时间
     *
     * @param fetchStockInterval 两次广告拉取的间隔时间
     */
    SplashAdManager setRequestStockAPIDelayMillis(long fetchStockInterval);

    /**
     * 设置是否使用新的开屏广告 View
     *
     * @param useNewSplashView boolean
     */
    SplashAdManager setUseNewSplashView(boolean useNewSplashView);

    /**
     * 设置是否支持视频引擎
     */
    SplashAdManager setSupportVideoEngine(boolean supportVideoEngine);

    /**
     * 设置是否是测试模式
     */
    SplashAdManager setTestMode(boolean testMode);

    /**
     * 设置上次APP启动的状态信息
     */
    SplashAdManager setReportAppStartStatus(int appStartStatus);

    /**
     * Setters here return the manager, so configuration can be chained, e.g.
     * setNetWork(n).setCommonParams(p).
     */
    SplashAdManager setCommonParams(SplashAdCommonParams commonParams);

    /**
     * Sets the SplashAdNetwork through which ad, ack, stock and tracking requests and file
     * downloads are made.
     */
    SplashAdManager setNetWork(SplashAdNetwork network);

    SplashAdManager setOriginSplashOperation(OriginSplashOperation originSplashNative);

    SplashAdManager setSplashAdLocalCallback(SplashAdLocalCallback splashAdLocalCallback);

    /** 设置开屏广告使用 udp 进行网络切换时使用的地址列表
     */
    SplashAdManager setUdpSwitchAddrList(JSONArray switchAddr, boolean useUdp);

    /**
     * Same as the two-argument form, with an added activeAddr value.
     */
    SplashAdManager setUdpSwitchAddrList(JSONArray switchAddr, boolean useUdp, int activeAddr);

    int getShowSequenceCount();

    boolean isFirstShow();

    /**
     * Setter. It returns the manager for chaining like the other setters.
     */
    SplashAdManager setSupportFirstRefresh(boolean supportFirstRefresh);

    /** 与其它平台进行兼容，在开屏 View 可见时发送的 ack 是否采用旧的逻辑
     */
    SplashAdManager setIsSupportOriginShowAckSend(boolean supportOriginShowAck);

    /** 是否支持开屏广告 View 绘制前的超时回调
     * @param supportAdViewOnPreDrawTimeOut true：trigger
     */
    SplashAdManager isSupportAdViewOnPreDrawTimeOut(boolean supportAdViewOnPreDrawTimeOut);

    /** 决定是否接收 App Log V3 的回调
     * @param supportV3 true，内部抛出 v3 的具体信息
     */
    SplashAdManager isSupportAppLogV3(boolean supportV3);

    /** 透传 Tpv 所需的 extra 内容
     */
    SplashAdManager setTpvAppLogExtras(Map<String, String> tpvExtra);

    /** 设置第三方平台支持的回调
     */
    SplashAdManager setPlatformSupportCallback(PlatformSupportCallback platFormSupportCallback);

    /**
     * Despite the "is" prefix, this is a setter that returns the manager, like isSupportAppLogV3
     * and isSupportAdViewOnPreDrawTimeOut.
     */
    SplashAdManager isSupportSdkMonitor(boolean supportMonitor);

}
