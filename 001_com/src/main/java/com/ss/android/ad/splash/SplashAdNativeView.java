package com.ss.android.ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.ss.android.ad.splash.origin.OriginViewInteraction;

/**
 * setActionListener returns this view object, so the listener can be set in the same expression
 * that obtains it.
 */
public interface SplashAdNativeView {

    /**
     * 获得开屏广告的 native 对象
     *
     * @param context Android 的 Context
     * @return 开屏广告的 ViewGroup 对象
     */
    ViewGroup getSplashAdView(Context context);
    /**
     * 设置开屏广告的监听器，需要该业务监听开屏广告的回调时需要使用该接口设置监听器
     *
     * @param adListener SplashAdListener 对象（监听器）
     * @return 当前对象本身
     */
    SplashAdNativeView setActionListener(SplashAdListener adListener);

    /**
     * 当前 APP 处于后台时回调
     */
    void onAppBackground();

    /**
     * 开屏广告摇一摇跳过方式
     */
    void shakeToSkipAd();

    OriginViewInteraction getOriginViewInteraction();
}
