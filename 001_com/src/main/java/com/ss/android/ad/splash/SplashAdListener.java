/*
 * Host-side callbacks for splash ad clicks, end and pre-draw timing.
 */
package com.ss.android.ad.splash;

import android.view.View;

/**
 * 开屏广告相关的监听器，用于从 SDK 中获得广告的相关状态
 */
public interface SplashAdListener {

    /**
     * Receives the clicked view and the ad behind it.
     */
    void onSplashAdClick(View v, SplashAd target);

    /**
     * 当开屏广告页面结束时会回调该方法
     */
    void onSplashAdEnd(View v);

    /**
     * 当开屏广告View 开始进行绘制计时时被触发
     */
    void onSplashViewPreDraw(long duration, String extra);
}
