package com.ss.android.ad.splash;

import android.widget.ImageView;

/**
 * 图片设置时 暴露给宿主的接口
 */
public interface SplashAdImageLoader {
    /**
     * 设置开屏广告的相关图片信息，这里暴露一个异步的操作接口给使用者
     *
     * @param imageView 加载图片的 ImageView
     * @param url       需要加载的图片地址
     * @param callback  加载完成以后进行回调
     */
    void setSplashAdImageDrawable(ImageView imageView, String url, int adId, SplashImageCallback callback);
}
