/*
 * Loads and shows a rewarded video through an adapter factory and forwards each adapter event to
 * the ad controller. loadAd starts the load with the request's clear-text and cache options.
 * onAdLoaded stores the adapter that show and setReward later use, so both depend on a completed
 * load. On error the controller receives a generic internal error before the failed adapter is
 * released and the load finished.
 */
package com.facebook.ads.internal.loader;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.RewardedVideoAdapter;
import com.facebook.ads.internal.adapters.RewardedVideoAdapterFactory;
import com.facebook.ads.internal.adapters.RewardedVideoAdListener;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdErrorWrapper;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.request.AdRequestCallback;
import com.facebook.ads.internal.request.AdRequestFactory;

import java.util.Map;

public class RewardedVideoAdLoader
  extends BaseAdLoader
{
  @Override
  AdErrorWrapper checkClearTextSupport()
  {
    AdErrorWrapper error = null;
    // Unlike the native loader, this check depends only on the request's clearTextRequired flag.
    if ((adRequest.clearTextRequired) && (!isClearTextAllowed())) {
      error = new AdErrorWrapper(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
    }
    return error;
  }
  
  @Override
  protected void loadAd(AdAdapter adAdapter, AdRequestFactory requestFactory, AdRequestCallback requestCallback, Map<String, Object> extras)
  {
    ((RewardedVideoAdapterFactory)adAdapter).load(adContext, new RewardedVideoAdListener()
    {
      @Override
      public void onAdClicked(RewardedVideoAdapter clickedAdapter)
      {
        adController.onAdClicked();
      }
      
      @Override
      public void onAdDismissed()
      {
        adController.onAdDismissed();
      }
      
      @Override
      public void onAdDisplayed()
      {
        adController.onAdDisplayed();
      }
      
      @Override
      public void onAdLoaded(RewardedVideoAdapter loadedAdapter)
      {
        // This stored adapter is the one setReward and show operate on.
        adapter = loadedAdapter;
        adController.onAdLoaded(loadedAdapter);
      }
      
      @Override
      public void onError(RewardedVideoAdapter failedAdapter, AdError adError)
      {
        // The controller is notified before releaseAdapter and finishLoad run, and it receives no
        // message text.
        adController.onError(new AdErrorWrapper(AdErrorType.INTERNAL_ERROR, null));
        releaseAdapter(failedAdapter);
        finishLoad();
      }
      
      @Override
      public void onLoggingImpression(RewardedVideoAdapter impressionAdapter)
      {
        adController.onLoggingImpression();
      }
      
      @Override
      public void onVideoClosed(RewardedVideoAdapter closedAdapter)
      {
        adController.onVideoClosed();
      }
      
      @Override
      public void onVideoComplete(RewardedVideoAdapter completedAdapter)
      {
        adController.onVideoComplete();
      }
      
      @Override
      public void onVideoStarted(RewardedVideoAdapter startedAdapter)
      {
        adController.onVideoStarted();
      }
    }, extras, adRequest.clearTextRequired, adRequest.cacheOptions);
  }
  
  public RewardedVideoAdLoader(Context context, AdRequest adRequest)
  {
    super(context, adRequest);
  }
  
  /**
   * Requires a loaded adapter of the rewarded video placement type; otherwise it throws
   * IllegalStateException before any reward is set.
   */
  public void setReward(RewardData rewardData)
  {
    if (adapter == null) {
      throw new IllegalStateException("no adapter ready to set reward on");
    }
    if (adapter.getPlacementType() != AdPlacementType.REWARDED_VIDEO) {
      throw new IllegalStateException("can only set on rewarded video ads");
    }
    ((RewardedVideoAdapter)adapter).setReward(rewardData);
  }
  
  @Override
  protected void show()
  {
    RewardedVideoAdapter rewardedVideoAdapter = (RewardedVideoAdapter)adapter;
    // The request's cacheEnabled setting is applied just before the adapter is shown.
    rewardedVideoAdapter.setCacheEnabled(adRequest.cacheEnabled);
    rewardedVideoAdapter.show();
  }
}
