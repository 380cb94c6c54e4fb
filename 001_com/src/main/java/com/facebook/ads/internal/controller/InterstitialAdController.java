/*
 * Drives one interstitial ad through load, show and dismissal by owning a single AdManager and
 * passing its adapter callbacks on to the app-facing listener. loadAd drops any previous manager
 * and builds an interstitial AdRequest from the display metrics and config. It then starts a new
 * manager whose listener sets isLoaded when content arrives and clears isShowing on dismissal or
 * activity destruction. show succeeds only after that load callback and consumes the loaded state,
 * so each load allows one show. destroy and dismissal both swap in an empty listener before
 * releasing the manager, so late events from the old manager do not reach the app listener.
 */
package com.facebook.ads.internal.controller;

import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.AdAdapterListener;
import com.facebook.ads.internal.controller.listener.InterstitialAdDelegate;
import com.facebook.ads.internal.controller.listener.InterstitialAdListenerHolder;
import com.facebook.ads.internal.loader.AdManager;
import com.facebook.ads.internal.loader.AdRequest;
import com.facebook.ads.internal.protocol.AdErrorLog;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdErrorWrapper;
import com.facebook.ads.internal.protocol.AdPlacement;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.protocol.DisplayMetricsProvider;
import com.facebook.ads.internal.util.logging.AdLogLevel;
import com.facebook.ads.internal.util.logging.AdLogger;

import java.util.EnumSet;

public class InterstitialAdController
  implements AdController
{
  private static final String TAG = InterstitialAdController.class.getSimpleName();
  private AdManager adManager;
  /**
   * Set true only by the manager's onAdLoaded callback; cleared by show, loadAd and destroy.
   */
  private boolean isLoaded;
  /**
   * Set by show and cleared by the dismissal or activity-destroyed callbacks or by destroy; while
   * it is true, loadAd refuses to start a new request.
   */
  private boolean isShowing;
  private final InterstitialAdParams adParams;
  private final InterstitialAdExtendedListener listener;
  
  public boolean isLoaded()
  {
    return isLoaded;
  }
  
  public long getCurrentPosition()
  {
    // Returns -1 when no manager exists, which is the case before the first load and after destroy
    // or dismissal.
    return adManager != null ? adManager.getElapsedTime() : -1L;
  }
  
  public boolean isAdInvalidated()
  {
    // A missing manager counts as invalidated, so this reports true after destroy or dismissal.
    return adManager == null || adManager.isAdInvalidated();
  }
  
  @Override
  public void destroy()
  {
    if (adManager != null)
    {
      // Detach callbacks with a no-op listener before destroying.
      adManager.setAdapterListener(new AdAdapterListener() {});
      adManager.destroy(true);
      adManager = null;
      // Resetting both flags lets a later loadAd proceed and makes show report the
      // show-before-load error.
      isLoaded = false;
      isShowing = false;
    }
  }
  
  public boolean show()
  {
    boolean shown = false;
    // Both failure branches give the listener the same show-before-load error; the null-manager
    // branch also logs an internal error.
    if (!isLoaded)
    {
      listener.onError(adParams.getAd(), AdError.SHOW_CALLED_BEFORE_LOAD_ERROR);
    }
    else if (adManager == null)
    {
      AdLogger.log(adParams.context, "api", AdLogLevel.ERROR, new AdErrorLog(AdErrorType.INTERSTITIAL_CONTROLLER_IS_NULL, AdErrorType.INTERSTITIAL_CONTROLLER_IS_NULL.getDefaultErrorMessage()));
      listener.onError(adParams.getAd(), AdError.SHOW_CALLED_BEFORE_LOAD_ERROR);
    }
    else
    {
      adManager.show();
      isShowing = true;
      // Clearing isLoaded here makes a second show without a new load fail with the
      // show-before-load error.
      isLoaded = false;
      shown = true;
    }
    return shown;
  }
  
  public void loadAd(EnumSet<CacheFlag> cacheFlags, String payload)
  {
    if ((!isLoaded) && (adManager != null)) {}
    // isLoaded is cleared before the showing check, so even a refused call leaves the controller
    // not loaded.
    isLoaded = false;
    // The current manager is kept while showing, so its dismissal callback can still clear
    // isShowing.
    if (isShowing)
    {
      AdLogger.log(adParams.context, "api", AdLogLevel.WARNING, new AdErrorLog(AdErrorType.NO_ADAPTER_ON_LOAD, "Interstitial load called while showing interstitial."));
      listener.onError(adParams.getAd(), new AdError(AdErrorType.LOAD_CALLED_WHILE_SHOWING_AD.getErrorCode(), AdErrorType.LOAD_CALLED_WHILE_SHOWING_AD.getDefaultErrorMessage()));
      return;
    }
    // The old manager is released rather than destroyed, after its callbacks are detached so it
    // cannot flip isLoaded for the new request.
    if (adManager != null)
    {
      adManager.setAdapterListener(new AdAdapterListener() {});
      adManager.release();
      adManager = null;
    }
    DisplayMetrics displayMetrics = adParams.context.getResources().getDisplayMetrics();
    // Requests an interstitial placement sized from the current display metrics, with the caller's
    // cache flags.
    AdRequest adRequest = new AdRequest(adParams.placementId, DisplayMetricsProvider.fromMetrics(displayMetrics), AdPlacementType.INTERSTITIAL, AdPlacement.INTERSTITIAL, 1, cacheFlags);
    adRequest.setConfig(adParams.adConfig);
    adManager = new AdManager(adParams.context, adRequest);
    adManager.setAdapterListener(new AdAdapterListener()
    {
      @Override
      public void onAdClicked()
      {
        listener.onAdClicked(adParams.getAd());
      }
      
      @Override
      public void onAdLoaded(AdAdapter loadedAdapter)
      {
        isLoaded = true;
        listener.onAdLoaded(adParams.getAd());
      }
      
      @Override
      public void onError(AdErrorWrapper error)
      {
        listener.onError(adParams.getAd(), AdError.getAdErrorFromWrapper(error));
      }
      
      @Override
      public void onInterstitialActivityDestroyed()
      {
        isShowing = false;
        listener.onInterstitialActivityDestroyed();
      }
      
      @Override
      public void onInterstitialDismissed()
      {
        isShowing = false;
        // Releasing the manager on dismissal means a later show needs a fresh loadAd, and
        // getCurrentPosition returns -1 in the meantime.
        if (adManager != null)
        {
          adManager.setAdapterListener(new AdAdapterListener() {});
          adManager.release();
          adManager = null;
        }
        listener.onInterstitialDismissed(adParams.getAd());
      }
      
      @Override
      public void onInterstitialDisplayed()
      {
        listener.onInterstitialDisplayed(adParams.getAd());
      }
      
      @Override
      public void onLoggingImpression()
      {
        listener.onLoggingImpression(adParams.getAd());
      }
      
      @Override
      public void onView(View view) {}
    });
    // Starts the request; the outcome arrives only through the listener installed above.
    adManager.start(payload);
  }
  
  public InterstitialAdController(InterstitialAdParams adParams, InterstitialAdListenerHolder listenerHolder, String placementId)
  {
    this.adParams = adParams;
    // The delegate receives this controller along with the holder and placement id.
    listener = new InterstitialAdDelegate(placementId, listenerHolder, this);
  }
}
