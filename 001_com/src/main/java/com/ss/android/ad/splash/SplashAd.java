/*
 * Holds one splash ad's identity, logging extra, and landing-page and display settings. Scalar
 * fields are fixed through Builder, which gathers values and hands them to the private
 * constructor. URL entities are not part of the builder and are attached afterwards with
 * setUrlEntities or addUrlEntity. isValid ties the pieces together, requiring an id, a log extra
 * and at least one URL.
 */
package com.ss.android.ad.splash;

import com.ss.android.ad.splash.core.model.CanvasInfo;
import com.ss.android.ad.splash.core.model.ShareAdInfo;
import com.ss.android.ad.splash.utils.ListUtils;
import com.ss.android.ad.splash.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的开屏广告对象，因为属性比较多，所以采用了 Builder 模式
 */
public class SplashAd {
    private long adId;
    private String logExtra;
    private boolean forbidJump;
    private String webTitle;
    private int orientation;

    /**
     * Filled from Builder.interceptFlag; the field names differ between the two classes.
     */
    private int interceptedFlag;

    private int adLandingPageStyle;

    private CanvasInfo canvasInfo;

    /**
     * Null until setUrlEntities or addUrlEntity runs; the constructor never sets it.
     */
    private List<UrlEntity> urlEntities;
    private ShareAdInfo shareAdInfo;

    public long getAdId() {
        return adId;
    }

    public int getAdLandingPageStyle() {
        return adLandingPageStyle;
    }

    public CanvasInfo getCanvasInfo() {
        return canvasInfo;
    }

    public int getInterceptedFlag() {
        return interceptedFlag;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public int getOrientation() {
        return orientation;
    }

    public ShareAdInfo getShareAdInfo() {
        return shareAdInfo;
    }

    public List<UrlEntity> getUrlEntities() {
        return urlEntities;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public boolean isForbidJump() {
        return forbidJump;
    }

    public boolean isValid() {
        // All three must hold: adId 5 with logExtra set but no URL entity is invalid, and a
        // Builder never given setAdId leaves adId 0, which also fails.
        return adId > 0 && !StringUtils2.isEmpty(logExtra) && !ListUtils.isEmpty(urlEntities);
    }

    public void setUrlEntities(List<UrlEntity> urlEntities) {
        // Stores the caller's list itself, so later changes to that list show here; passing null
        // returns to the state where addUrlEntity creates a new list.
        this.urlEntities = urlEntities;
    }

    public void addUrlEntity(UrlEntity urlEntity) {
        // Creates the list on first add so a builder-made ad can collect URLs one at a time.
        if (this.urlEntities == null) {
            this.urlEntities = new ArrayList<>();
        }
        urlEntities.add(urlEntity);
    }

    /**
     * Private, so instances come only from Builder.createSplashAdInfo.
     */
    private SplashAd(long adId,String logExtra, boolean forbidJump,String webTitle,
            int orientation, int interceptedFlag,int adLandingPageStyle,CanvasInfo canvasInfo,
            ShareAdInfo shareAdInfo) {
        this.adId = adId;
        this.logExtra = logExtra;
        this.forbidJump = forbidJump;
        this.webTitle = webTitle;
        this.orientation = orientation;
        this.interceptedFlag = interceptedFlag;
        this.adLandingPageStyle = adLandingPageStyle;
        this.canvasInfo = canvasInfo;
        this.shareAdInfo = shareAdInfo;
    }

    /**
     * Unset fields keep Java defaults (0, false, null) and are passed through unchanged.
     */
    public static class Builder {
        private long adId;
        private String logExtra;
        private boolean forbidJump;
        private ShareAdInfo shareAdInfo;

        private String webTitle;
        private int orientation;
        private int interceptFlag;
        private int adLandingPageStyle;

        private CanvasInfo canvasInfo;

        public SplashAd createSplashAdInfo() {
            // Each call makes a new SplashAd from the current values, so one Builder can produce
            // several ads.
            return new SplashAd(adId,logExtra,forbidJump,webTitle,orientation,interceptFlag,
                    adLandingPageStyle, canvasInfo, shareAdInfo);
        }

        public Builder setAdId(long adId) {
            this.adId = adId;
            return this;
        }

        public Builder setAdLandingPageStyle(int adLandingPageStyle) {
            this.adLandingPageStyle = adLandingPageStyle;
            return this;
        }

        public Builder setCanvasInfo(CanvasInfo canvasInfo) {
            this.canvasInfo = canvasInfo;
            return this;
        }

        public Builder setInterceptFlag(int interceptFlag) {
            this.interceptFlag = interceptFlag;
            return this;
        }

        public Builder setIsForbidJump(boolean forbidJump) {
            this.forbidJump = forbidJump;
            return this;
        }

        public Builder setLogExtra(String logExtra) {
            this.logExtra = logExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setShareAdInfo(ShareAdInfo shareAdInfo) {
            this.shareAdInfo = shareAdInfo;
            return this;
        }

        public Builder setWebTitle(String webTitle) {
            this.webTitle = webTitle;
            return this;
        }
    }


    /**
     * Pairs a URL with an integer type; both fields are final.
     */
    public static class UrlEntity {
        public final String mUrl;
        public final int mUrlType;

        public UrlEntity(String url, int urlType) {
            this.mUrl = url;
            this.mUrlType = urlType;
        }
    }

}
