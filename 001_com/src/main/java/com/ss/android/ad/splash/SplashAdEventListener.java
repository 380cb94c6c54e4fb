package com.ss.android.ad.splash;

import com.ss.android.ad.splash.event.SplashAdV3Event;

import org.json.JSONObject;

/**
 * 开屏广告事件上报接口由外部进行实现
 */
public interface SplashAdEventListener {

    /**
     * 上报开屏广告事件
     *
     * @param adId         广告id
     * @param extraJsonObj 日志的 ext_json
     */
    void onEvent(String logType, String label, long adId, long eventExtraInfo, JSONObject extraJsonObj);

    /**
     * App Log V3 事件的回调
     */
    void onV3Event(SplashAdV3Event event);
}
