/*
 * Extends AdProvider for INativeAd ads with header-bidding strings built from tags or from a
 * scene, an Activity reference that can be set and read back, and a per-scene bid-finish notice
 * carrying a list of requests.
 */
package com.bytedance.ad.symphony.provider;

import android.app.Activity;

import com.bytedance.ad.symphony.ad.nativead.INativeAd;
import com.bytedance.ad.symphony.model.AdRequest;

import java.util.List;

public interface NativeAdProvider extends AdProvider<INativeAd> {

    String getHeaderBiddingInfo(List<String> tags);

    String getHeaderBiddingInfoByScene(String adScene);

    String getHeaderBiddingInfoByScene(String adScene, boolean submitPreloadTask);

    void setMainActivityRef(Activity activity);

    Activity getActivity();

    void notifyBidFinish(String adScene, List<AdRequest> adRequestInfoList);

}
