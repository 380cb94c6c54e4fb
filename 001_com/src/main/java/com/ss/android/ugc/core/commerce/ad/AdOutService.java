/*
 * Declares ad state that other code reads and sets: a click timestamp with its setter, a stream of
 * splash status integers, the ad web view config, a GAID string, and isShowingAd beside
 * setSplashShowingAd.
 */
package com.ss.android.ugc.core.commerce.ad;

import com.ss.android.ugc.core.model.ad.SSAdWebViewConfig;
import io.reactivex.Observable;

public interface AdOutService {
    long getClickTimestamp();

    Observable<Integer> getSplashAdStatus();

    SSAdWebViewConfig getAdWebViewConfig();

    String getGAID();

    boolean isShowingAd();

    void setClickTimestamp(long timestamp);

    void setSplashShowingAd(boolean result);
}
