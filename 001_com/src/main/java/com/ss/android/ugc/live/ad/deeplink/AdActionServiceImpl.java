/*
 * Implements the app-wide AdService by routing ad actions to helpers: detail pages through the
 * injected DetailIntentFactory, web pages and open URLs through AdOpenHelper, downloads through
 * AdDownloadHelper, third-party tracking through the C2S tracker, and dislikes through
 * DislikeRepository. Most entry points return silently on a null context or ad instead of
 * throwing. The continue-play flag is static, so it is shared across instances and outlives any
 * one of them.
 */
package com.ss.android.ugc.live.ad.deeplink;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.livesdkproxy.util.AdConvertWidgetProxy;
import com.ss.android.ugc.core.ad.AdService;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.ad.download.AdDownloadHelper;
import com.ss.android.ugc.live.ad.widget.AdVideoView;
import com.ss.android.ugc.live.adtrackerapi.C2SAdTracker;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.dislike.model.DislikeResult;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AdActionServiceImpl implements AdService {

  /**
   * Static, so setContinuePlay on any instance changes what every instance reports.
   */
  private static boolean continuePlay;

  @Override public boolean isContinuePlay() {
    return continuePlay;
  }

  /**
   * Returns the process-wide AdViewTrackService singleton, typed as Object to match the interface.
   */
  @Override public Object provideLiveViewTrackService() {
    return AdViewTrackService.getInstance();
  }

  @Override public void setContinuePlay(boolean isContinuePlay) {
    continuePlay = isContinuePlay;
  }

  DetailIntentFactory detailService;

  /**
   * Joins the reason ids with commas, skipping null reasons and empty ids, and returns "" for a
   * null or empty set. For example, ids "3", "" and "7" give "3,7". The order follows the set's
   * iteration order.
   */
  private String buildDislikeReasonIds(Set<SSAdDislikeReason> reasons) {
    if (reasons == null || reasons.isEmpty()) {
      return "";
    }
    StringBuilder reasonIds = new StringBuilder();
    boolean first = true;
    for (SSAdDislikeReason reason : reasons) {
      if (reason == null || TextUtils.isEmpty(reason.getId())) {
        continue;
      }
      // The comma goes before every id except the first one kept, so skipped entries never leave
      // doubled or trailing commas.
      if (first) {
        first = false;
      } else {
        reasonIds.append(",");
      }
      reasonIds.append(reason.getId());
    }
    return reasonIds.toString();
  }

  DislikeRepository dislikeService;

  public AdActionServiceImpl(DetailIntentFactory detailService,
      DislikeRepository dislikeService) {
    this.detailService = detailService;
    this.dislikeService = dislikeService;
  }

  @Override public View createBaseAdVideoView(Context context, SSAd ad) {
    return AdVideoView.createView(context, ad);
  }

  @Override public void updateAdBtn(SSAd ad, Object proxy) {
    // Only an AdConvertWidgetProxy can be updated; any other proxy type, or null, is ignored
    // without error.
    if (null == ad || !(proxy instanceof AdConvertWidgetProxy)) {
      return;
    }
    AdDownloadHelper.updateAdBtn(ad, 0, 0, (AdConvertWidgetProxy) proxy);
  }

  @Override public void tryOpenDetailActivity(Context context, SSAd ad, String label,
      String logExtra) {
    // The injected factory is checked too, so a missing dependency turns the jump into a no-op.
    if (null == detailService || null == context || null == ad) {
      return;
    }
    detailService.with(context, ad, label, logExtra).jump();
  }

  @Override public void tryOpenWeb(Context context, SSAd ad, int downloadMode, String logExtra) {
    if (null == context || null == ad) {
      return;
    }
    // App ads and plain ads take different AdOpenHelper paths with the same arguments.
    if (ad.isAppAd()) {
      AdOpenHelper.handleWebAppItem(context, ad, downloadMode, logExtra);
    } else {
      AdOpenHelper.handleWebItem(context, ad, downloadMode, logExtra);
    }
  }

  @Override public boolean tryOpenByOpenUrl(Context context, SSAd ad, long id, int downloadMode,
      String logExtra, String openUrl, JSONObject params) {
    // Unlike most other methods, this passes everything straight through without null checks, so
    // AdOpenHelper sees null arguments as they are.
    return AdOpenHelper.tryOpenByOpenUrl(context, ad, id, downloadMode, logExtra, openUrl, params);
  }

  @Override public void handleDownload(Context context, SSAd ad, int downloadMode) {
    if (null == context || null == ad) {
      return;
    }
    AdDownloadHelper.handleDownload(context, ad, downloadMode);
  }

  @Override public void tryUnBindDownloadManager(Context context, SSAd ad, int versionCode) {
    if (null == context || null == ad) {
      return;
    }
    AdDownloadHelper.tryUnBindDownloadManager(context, ad, versionCode);
  }

  @Override public void tryOpenLandingPage(Context context, SSAd ad, int downloadMode,
      String logExtra, FeedDataKey feedDataKey) {
    if (null == context || null == ad) {
      return;
    }
    // A null feed data key falls back to SINGLE_WITH_ID, so the helper always receives a key.
    AdOpenHelper.handleCompoundLandingAd(context, ad, downloadMode, logExtra, feedDataKey == null ? FeedDataManager.FeedDataKeys.SINGLE_WITH_ID : feedDataKey);
  }

  @Override
  public void sendAdStats(Context context, List<String> urls, boolean isAd, SSAd ssad, String refer) {
    // Without an ad, the id stays -1 and the log extra stays empty before delegating to the full
    // overload.
    long id = -1;
    String logExtra = "";
    if (ssad != null) {
      id = ssad.getId();
      logExtra = ssad.getLogExtra();
    }
    sendAdStats(context, id, true, refer, logExtra, urls, null);
  }

  @Override
  public void sendAdStats(Context context, long id, boolean isAd, String event, String refer, List<String> urls, Map<String, Object> extraParams) {
    // Nothing is sent without a context and at least one URL.
    if (context != null && urls != null && urls.size() > 0) {
      boolean adClickEvent = TextUtils.equals("click", event);
      SSAdEventData eventData = null;
      // With an empty event, no event data is built; the name then matches no branch below, so
      // sendAdsStats receives null data.
      if (!TextUtils.isEmpty(event)) {
        SSAdEventData.Builder builder = AdEventReporter2.getCommonTrackEventBuilder(id, event, refer, extraParams);

        // Non-standard items are flagged as such, and the same id is reused as their non-standard
        // id.
        if (!isAd) {
          builder.isStandardAd(false).nonStandardId(id);
        }

        eventData = builder.build();
      }
      C2SAdTracker tracker = GraphProvider.combinationGraph().provideIC2STrackerService();
      // Each known event name picks a tracker call; for example, "play_over" goes to
      // onC2SPlayOver. Any other name, such as "close", falls through to the generic sendAdsStats.
      if (TextUtils.equals("show", event)) {
        tracker.onC2SExpose(null, urls, eventData);
      } else if (TextUtils.equals("click", event)) {
        tracker.onC2SClick(null, urls, eventData);
      } else if (TextUtils.equals("play_valid", event)) {
        tracker.onC2SPlayEffectively(null, urls, eventData);
      } else if (TextUtils.equals("play_over", event)) {
        tracker.onC2SPlayOver(null, urls, eventData);
      } else if (TextUtils.equals("play", event)) {
        tracker.onC2SPlay(null, urls, eventData);
      } else {
        tracker.sendAdsStats(urls, context, adClickEvent, eventData);
      }
    }
  }

  @Override
  public void tryBindDownloadManager(Context context, SSAd ad, int versionCode,
      int downloadMode, Object... params) {
    if (null == context || null == ad) {
      return;
    }
    AdConvertWidgetProxy buttonUI = null;
    // Only the first vararg is examined; if it is missing or of another type, the download manager
    // is bound with a null button.
    if (params.length > 0 && params[0] instanceof AdConvertWidgetProxy) {
      buttonUI = (AdConvertWidgetProxy) params[0];
    }
    AdDownloadHelper.tryBindDownloadManager(context, ad, versionCode, downloadMode, buttonUI);
  }

  @Override
  public void onClickEvent(Context context, SSAd ad, String eventName, String categoryName,
      int versionCode, boolean isCompoundAd) {
    // Passes through with no null checks of its own.
    AdEventReporter2.onClickEvent(context, ad, eventName, categoryName, versionCode, isCompoundAd);
  }

  @Override public void onDislikeAd(Context context, AdDislikeEvent event) {
    if(event == null || dislikeService == null) {
      return;
    }
    // The set of reasons becomes a single comma-separated string, for example "3,7", which is sent
    // with the fixed type "ad".
    String reasonIds = buildDislikeReasonIds(event.getReasons());
    dislikeService.dislikeAd(event.getId(), "ad", reasonIds, event.getLogExtra())
        .subscribe(new Consumer<DislikeResult>() {
          // A successful result needs no handling here.
          @Override public void accept(DislikeResult dislikeResult) throws Exception {
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            // Failures are handed to ApiErrorHelper with the context captured from the enclosing
            // call.
            ApiErrorHelper.handleException(context, throwable);
          }
        });
  }
}
