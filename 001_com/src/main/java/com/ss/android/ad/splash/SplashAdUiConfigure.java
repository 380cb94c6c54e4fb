package com.ss.android.ad.splash;

/**
 * Every setter returns the configurer so UI options can be chained. SplashAdSdk obtains this
 * object by casting the manager instance.
 */
public interface SplashAdUiConfigure {
    /**
     * 设置开屏广告主题
     *
     * @param splashTheme splash 的主题
     */
    SplashAdUiConfigure setSplashTheme(int splashTheme);

    /**
     * 跳过按钮的布局位置
     */
    SplashAdUiConfigure setSkipPositionStyle(int skipPositionStyle);

    /**
     * 设置开屏广告定义为 标准视频 尺寸/ 标准图片 尺寸时， 下方广告 Banner 的高度
     *
     * @param heightInPixel height in pixel
     */
    SplashAdUiConfigure setBottomBannerHeight(int heightInPixel);

    /**
     * Sets a resource id together with the isWifiLoadedResId flag given with it.
     */
    SplashAdUiConfigure setWifiLoadedResourceId(boolean isWifiLoadedResId, int resId);

    /**
     * Set Open APP bar 默认的布局资源 id
     */
    SplashAdUiConfigure setOpenAppBarDefaultResourceId(int openAppBarResourceId);


    /**
     * 设置广告等待界面的 Image Resource
     */
    SplashAdUiConfigure setSkipLoadingResourceId(int loadingResourceId);

    /**
     * 设置竖屏的标准图片模式下，跳过按钮的底部距离
     *
     * @param skipBottomBottomHeightPixel 底部 bottom 高度， pixel 为单位
     */
    SplashAdUiConfigure setSplashSkipButtomBottomHeight(int skipBottomBottomHeightPixel);

    /**
     * 设置跳过按钮的图片资源
     *
     * @param drawableId drawable id
     * @return this
     */
    SplashAdUiConfigure setSkipButtonDrawableId(int drawableId);

    /**
     * 设置开屏广告logo drawable id
     *
     * @param logoDrawableId 当前 APP 的开屏广告标识
     */
    SplashAdUiConfigure setLogoDrawableId(int logoDrawableId);

    /**
     * 设置开屏视频的缩放方式
     */
    SplashAdUiConfigure setSplashVideoScaleType(int scaleType);

    /**
     * Image counterpart of setSplashVideoScaleType. It takes the scale type as an int code.
     */
    SplashAdUiConfigure setSplashImageScaleType(int scaleType);

    SplashAdUiConfigure setSkipResourceId(int resId);

}
