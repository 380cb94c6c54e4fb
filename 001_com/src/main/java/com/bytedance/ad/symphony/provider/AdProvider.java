/*
 * Declares what an ad source must offer: cache checks keyed by an ad request, retrieval of the
 * next ad of type AD under a config, preloading by scene or by request, load-listener
 * registration, and a fill strategy manager.
 */
package com.bytedance.ad.symphony.provider;

import com.bytedance.ad.symphony.ad.AdBase;
import com.bytedance.ad.symphony.config.AdConfig;
import com.bytedance.ad.symphony.listener.AdLoadListener;
import com.bytedance.ad.symphony.strategy.FillStrategyManager;
import com.bytedance.ad.symphony.model.AdRequest;

/**
 * AD is bound to AdBase, so callers can treat any provider's ads as AdBase.
 */
public interface AdProvider<AD extends AdBase> {

    boolean hasCachedAd(AdRequest adRequestInfo);

    int getCachedAdProviderId(AdRequest adRequestInfo);

    AD getNextAd(AdRequest adRequestInfo, AdConfig adConfig);

    void tryPreloadAdAsync(String adScene);

    void tryPreloadAdAsync(AdRequest adRequestInfo);

    void tryPreloadAdByScene(String adScene);

    void addAdLoadListener(AdLoadListener adLoadListener);

    void removeAdLoadListener(AdLoadListener adLoadListener);

    FillStrategyManager getFillStrategyManager();
}
