/*
 * Loads a native ad through a full-screen adapter, racing the adapter's load against a timeout
 * posted on the loader's handler and firing request, impression and click tracking URLs. loadAd
 * posts the timeout first, then starts the adapter load. A load or error callback cancels the
 * timeout, while the timeout itself releases the adapter and finishes the load. Callbacks from any
 * adapter other than pendingAdapter are ignored, so a stale adapter cannot complete the current
 * load. show displays nothing itself; it hands the ready adapter back to the controller.
 */
package com.facebook.ads.internal.loader;

import android.content.Context;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.FullScreenAdapter;
import com.facebook.ads.internal.adapters.NativeAdListener;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdErrorWrapper;
import com.facebook.ads.internal.request.AdRequestCallback;
import com.facebook.ads.internal.request.AdRequestFactory;
import com.facebook.ads.internal.request.AdRequestType;
import com.facebook.ads.internal.settings.AdClearTextMode;
import com.facebook.ads.internal.util.network.AdTrackingTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdLoader
  extends BaseAdLoader
{
  @Override
  AdErrorWrapper checkClearTextSupport()
  {
    AdErrorWrapper error = null;
    // Fails only when the request names a clear-text mode other than NONE and the loader disallows
    // clear text; a null mode counts as no requirement.
    if ((adRequest.clearTextMode != null) && (adRequest.clearTextMode != AdClearTextMode.NONE) && (!isClearTextAllowed())) {
      error = new AdErrorWrapper(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
    }
    return error;
  }
  
  private Map<String, String> createTrackingParams(long startTime)
  {
    Map<String, String> params = new HashMap<>();
    // The delay is milliseconds since the load started, e.g. a start at 1000 and a send at 1350
    // give "350".
    params.put("delay", String.valueOf(System.currentTimeMillis() - startTime));
    return params;
  }
  
  private void sendTrackingUrls(List<String> urls, Map<String, String> params)
  {
    // A null or empty list sends nothing; each URL gets its own AdTrackingTask sharing the same
    // params map.
    if ((urls != null) && (!urls.isEmpty())) {
      for (String url : urls) {
        new AdTrackingTask(adContext, params).execute(new String[] { url });
      }
    }
  }
  
  @Override
  protected void loadAd(AdAdapter adAdapter, final AdRequestFactory requestFactory, final AdRequestCallback requestCallback, Map<String, Object> extras)
  {
    // Throws ClassCastException if the adapter is not a FullScreenAdapter.
    final FullScreenAdapter fullScreenAdapter = (FullScreenAdapter)adAdapter;
    // Captured once so the timeout and both callbacks measure their delay from the same start.
    final long startTime = System.currentTimeMillis();
    final Runnable timeoutRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        NativeAdLoader.this.releaseAdapter(fullScreenAdapter);
        Map<String, String> params = createTrackingParams(startTime);
        // The timeout reports error -1 with message "timeout" on the request URLs, then ends the
        // attempt via finishLoad without calling the controller.
        params.put("error", "-1");
        params.put("msg", "timeout");
        sendTrackingUrls(requestCallback.getTrackingUrls(AdRequestType.REQUEST), params);
        NativeAdLoader.this.finishLoad();
      }
    };
    // postDelayed takes milliseconds, so the config timeout is read as milliseconds.
    getHandler().postDelayed(timeoutRunnable, requestFactory.getConfig().getTimeout());
    fullScreenAdapter.load(adContext, new NativeAdListener()
    {
      // These flags belong to this listener instance, so each loadAd call reports each kind of
      // tracking at most once through it.
      boolean clickReported;
      boolean impressionReported;
      boolean requestReported;
      
      @Override
      public void onAdClicked(FullScreenAdapter clickedAdapter)
      {
        if (!clickReported)
        {
          clickReported = true;
          // Tracking fires only on the first click, but the controller hears about every click
          // when one is attached.
          sendTrackingUrls(requestCallback.getTrackingUrls(AdRequestType.CLICK), null);
        }
        if (adController != null) {
          adController.onAdClicked();
        }
      }
      
      @Override
      public void onAdImpression(FullScreenAdapter impressionAdapter)
      {
        if (!impressionReported)
        {
          impressionReported = true;
          sendTrackingUrls(requestCallback.getTrackingUrls(AdRequestType.IMPRESSION), null);
        }
      }
      
      @Override
      public void onAdLoaded(FullScreenAdapter loadedAdapter)
      {
        if (loadedAdapter != pendingAdapter) {
          return;
        }
        // The timeout is cancelled first so it cannot release the adapter that is about to be
        // delivered.
        getHandler().removeCallbacks(timeoutRunnable);
        // Stored so show can later re-deliver it.
        adapter = loadedAdapter;
        adController.onAdLoaded(loadedAdapter);
        // On success the request tracking carries only the delay parameter.
        if (!requestReported)
        {
          requestReported = true;
          Map<String, String> params = createTrackingParams(startTime);
          sendTrackingUrls(requestCallback.getTrackingUrls(AdRequestType.REQUEST), params);
        }
      }
      
      @Override
      public void onError(FullScreenAdapter failedAdapter, AdErrorWrapper error)
      {
        if (failedAdapter != pendingAdapter) {
          return;
        }
        getHandler().removeCallbacks(timeoutRunnable);
        NativeAdLoader.this.releaseAdapter(failedAdapter);
        if (!requestReported)
        {
          requestReported = true;
          Map<String, String> params = createTrackingParams(startTime);
          // String.valueOf turns a null error message into "null".
          params.put("error", String.valueOf(error.getAdError().getErrorCode()));
          params.put("msg", String.valueOf(error.getErrorMessage()));
          sendTrackingUrls(requestCallback.getTrackingUrls(AdRequestType.REQUEST), params);
        }
        // finishLoad runs even if request tracking was already reported.
        finishLoad();
      }
    }, adConfig, extras, NativeAdBase.getViewTraversalPredicate());
  }
  
  public NativeAdLoader(Context context, AdRequest adRequest)
  {
    super(context, adRequest);
  }
  
  @Override
  protected void show()
  {
    FullScreenAdapter fullScreenAdapter = (FullScreenAdapter)adapter;
    // An adapter that is not ready, e.g. one already displayed, makes show throw
    // IllegalStateException.
    if (!fullScreenAdapter.isReady()) {
      throw new IllegalStateException("ad is not ready or already displayed");
    }
    adController.onAdLoaded(fullScreenAdapter);
  }
  
  @Override
  protected void start(String payload)
  {
    // A validation error goes to onLoadError and the base start is skipped.
    AdErrorWrapper error = LancetHelper.validateConfig(adContext, Integer.valueOf(0), Integer.valueOf(1));
    if (error != null) {
      onLoadError(error);
    } else {
      super.start(payload);
    }
  }
}
