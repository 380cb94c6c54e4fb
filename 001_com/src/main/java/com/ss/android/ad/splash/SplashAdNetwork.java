package com.ss.android.ad.splash;

import com.ss.android.ad.splash.core.track.TrackUrlResult;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 开屏广告的网络访问、资源文件下载等对外接口，由宿主提供实现
 */
public interface SplashAdNetwork {

    /**
     * 暴露给宿主的开屏广告网络访问接口
     *
     * @param url       开屏广告请求URL
     * @param extraInfo 包含 URL 中需要的其它参数
     * @return AdLoadResult 对象
     */
    AdLoadResult loadAdMessage(String url, String extraInfo);

    /**
     * 暴露给宿主的相关的开屏广告资源文件下载接口
     *
     * @return 下载是否成功
     */
    boolean downloadAdExtra(SplashAdDownloadInfo downloadInfo);

    /**
     * Downloads fileUrl into cacheDir for the given ad. It returns a boolean, like
     * downloadAdExtra.
     */
    boolean downloadFile(String fileUrl, String cacheDir, SplashAdDownloadInfo downloadInfo);

    /**
     * 发送开屏广告的 ack 请求
     *
     * @param url        实际的 URL
     * @param extraInfo  额外信息
     */
    AdLoadResult sendSplashAckUrl(String url, int method, HashMap<String, String> fullUrlMap, JSONObject extraInfo);

    /**
     * Unlike the other request methods, it returns a TrackUrlResult rather than an AdLoadResult.
     */
    TrackUrlResult sendTrackUrl(String url);

    /**
    * 预拉取小程序
    * */
    boolean  preloadMicroApp(String activityId, boolean isTest);

    /**
     * 发送 stock 请求的接口
     * */
    AdLoadResult sendStockUrl(String url);
}
