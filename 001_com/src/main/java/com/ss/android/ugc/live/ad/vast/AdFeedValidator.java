/*
 * Decides whether an ad feed item is usable and prepares its ad along two routes: a VAST document
 * parsed through VastParser, and aggregation data whose common_data block becomes an AdRequest
 * bound to a native ad from SymphonySdk. valid runs both routes in that order on the same SSAd and
 * changes it in place. It then reports that the slot arrived, and accepts the item if either route
 * succeeded or the ad has a positive id and a type. The AdEventListener given at construction
 * receives the parse progress callbacks. notifyBidFinish separately collects the AdRequests of a
 * whole batch and hands them to the SDK's native ad manager.
 */
package com.ss.android.ugc.live.ad.vast;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ad.symphony.SymphonySdk;
import com.bytedance.ad.symphony.ad.nativead.EmptyNativeAd;
import com.bytedance.ad.symphony.ad.nativead.INativeAd;
import com.bytedance.ad.symphony.core.AdConfig;
import com.bytedance.ad.symphony.core.AdSlotEventHelper;
import com.bytedance.ad.symphony.model.AdRequest;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSVast;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.VastParser;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.ad.FeedAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vast广告有效性校验器
 */
public class AdFeedValidator implements FeedAdListener {
    /**
     * Receives parse progress callbacks; it may be null, and every use is guarded by a null check.
     */
    private AdEventListener monitor;

    public AdFeedValidator(AdEventListener monitor) {
        this.monitor = monitor;
    }

    /**
     * Fallback check used when neither route succeeds: for example id 0 fails, id 7 with an empty
     * type fails, and id 7 with type "video" passes.
     */
    private boolean isValidAd(SSAd ad) {
        return ad != null && ad.getId() > 0 && !TextUtils.isEmpty(ad.getType());
    }

    /**
     * Turns the common_data block of the aggregation data into an AdRequest and asks the native ad
     * manager for the next ad under a tag picked from the show type. On success it marks the ad as
     * an SDK ad (symphony type 2, type "sdk", local id from the current time) with the native ad
     * attached. Returns false when common_data is absent, the request can't be parsed, no real ad
     * is available, or anything throws, including a null aggregation value.
     */
    private boolean bindSymphonyAd(SSAd ad) {
        if (ad == null) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(ad.getAggregationSdk().toString());
            if (jsonObject.has("common_data")) {
                AdRequest adRequest =
                        AdRequest.parseAdBoard(jsonObject.getJSONObject("common_data"));
                if (adRequest != null) {
                    AdConfig adConfig = new AdConfig();
                    // Show type 1 maps to "feed_ad"; any other value, such as 0 or 2, maps to
                    // "draw_ad"; reportAdSlotReceive uses the same mapping.
                    adConfig.mTag = ad.getShowType() == 1
                            ? "feed_ad" : "draw_ad";
                    INativeAd nativeAd = SymphonySdk.getInstance().getNativeAdManager()
                            .getNextAd(adRequest, adConfig);
                    // An EmptyNativeAd counts as no ad, so the SSAd is left unchanged and the
                    // route fails.
                    if (nativeAd == null || nativeAd instanceof EmptyNativeAd) {
                        return false;
                    }
                    ad.setSymphonyType(2);
                    ad.setLocalId(System.currentTimeMillis());
                    ad.setType("sdk");
                    ad.setSdkAdInfo(nativeAd);
                    // When present, the request's log extra overwrites both log extra fields, so
                    // whichever one a reader prefers it gets the same value.
                    if (adRequest.getLogExtra() != null) {
                        final String logExtraStr = adRequest.getLogExtra().toString();
                        ad.setLogExtra(logExtraStr);
                        ad.setDrawLogExtra(logExtraStr);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * Reports the slot receipt exactly once per call: through AdSlotEventHelper when the
     * aggregation data yields an AdRequest, otherwise through AdEventReporter2. A missing
     * common_data key or malformed JSON throws JSONException, which is swallowed and leads to the
     * fallback report.
     */
    private void reportAdSlotReceive(SSAd ad) {
        if (ad == null) {
            return;
        }
        boolean amoebaRequest = false;
        if (ad.getAggregationSdk() != null) {
            try {
                JSONObject adSdkJSonObj = new JSONObject(ad.getAggregationSdk().toString());
                JSONObject commonJsonData = adSdkJSonObj.getJSONObject("common_data");
                AdRequest adRequest = AdRequest.parseAdBoard(commonJsonData);
                if (adRequest != null) {
                    amoebaRequest = true;
                    String slotTag = ad.getShowType() == 1 ? "feed_ad" : "draw_ad";
                    AdSlotEventHelper.triggerAdSlotReceiveEvent(adRequest, slotTag, new HashMap<>());
                }
            } catch (JSONException e) {
            }
        }
        if (!amoebaRequest) {
            AdEventReporter2.onAdSlotReceive(ad);
        }
    }

    /**
     * Parses each item's common_data into an AdRequest, skipping items that have no ad, have no
     * aggregation data or fail to parse, then passes the list to the native ad manager under the
     * fixed "hb_vigo" tag. The manager is called even when no item yields a request, so the list
     * can be empty; only a null or empty input returns early.
     */
    @Override
    public void notifyBidFinish(List<FeedItem> feedDataList) {
        if (feedDataList == null || feedDataList.isEmpty()) {
            return;
        }
        List<AdRequest> adRequestList = new ArrayList<>();
        for (FeedItem feedItem : feedDataList) {
            SSAd ad = AdHelper.fromFeed(feedItem);
            if (ad != null && ad.getAggregationSdk() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(ad.getAggregationSdk().toString());
                    if (jsonObject.has("common_data")) {
                        AdRequest adRequest =
                                AdRequest.parseAdBoard(jsonObject.getJSONObject("common_data"));
                        if (adRequest != null) {
                            adRequestList.add(adRequest);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        try {
            SymphonySdk.getInstance().getNativeAdManager().notifyBidFinish("hb_vigo", adRequestList);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean valid(FeedItem feedItem, long requestStartTime) {
        if (feedItem == null || feedItem.item == null) {
            return false;
        }
        SSAd ad = AdHelper.fromFeed(feedItem);
        if (ad != null) {
            // The VAST route runs first; if the SDK route then also succeeds, it overwrites
            // symphony type 1 with 2 and the type with "sdk", while the parsed VAST info stays on
            // the ad.
            boolean vastInitFlag = false;
            if (!TextUtils.isEmpty(ad.getVast())) {
                vastInitFlag = parseVast(feedItem, monitor, requestStartTime);
            }
            boolean amoebaInitFlag = false;
            if (ad.getAggregationSdk() != null) {
                amoebaInitFlag = bindSymphonyAd(ad);
            }
            // Runs after both routes, whatever their outcome, for every item that has an ad.
            reportAdSlotReceive(ad);
            // isValidAd is reached only when both routes failed, so an item with no VAST and no
            // aggregation data still passes with, say, id 7 and a non-empty type.
            return vastInitFlag || amoebaInitFlag || isValidAd(ad);
        }
        return false;
    }

    /**
     * Parses the VAST string and reports parse start, any parse exception and parse end to the
     * monitor; onParseEnd is sent only on success. A null result, whether from an exception or
     * not, reports a VAST error with code 200 and returns false. Otherwise the parsed VAST is
     * stored with symphony type 1, and a wrapper is resolved through VastParser.fromWrapper while
     * an inline document is filled in directly. The method then returns true; unless fromWrapper
     * throws, its outcome does not change the result.
     */
    private boolean parseVast(FeedItem feedItem, AdEventListener monitor, long requestStartTime) {
        SSAd ad = AdHelper.fromFeed(feedItem);
        if (ad != null) {
            if (monitor != null) {
                monitor.onParseStart(feedItem, requestStartTime);
            }
            SSVast originVast = null;
            try {
                originVast = VastParser.parse(ad.getVast());
            } catch (Exception e) {
                if (monitor != null) {
                    monitor.onParseError(feedItem, e);
                }
            }
            if (originVast == null) {
                if (!TextUtils.isEmpty(ad.getVast())) {
                    // The error report needs an application Context, taken from the dependency
                    // graph.
                    Context context = GraphProvider.combinationGraph().context();
                    AdEventReporter2
                            .onVastError(context, ad, 200,
                                    null);
                }
                return false;
            }
            ad.setSymphonyType(1);
            ad.setVastInfo(originVast);
            // onQueryWrapperStart is sent before fromWrapper, so the monitor's wrapper timer
            // starts before the wrapper is resolved.
            if (originVast.isWrapper()) {
                if (monitor != null) {
                    monitor.onQueryWrapperStart(feedItem);
                }
                VastParser.fromWrapper(feedItem, ad, monitor);
            } else {
                VastParser.fillVastInfo(ad);
            }
            if (monitor != null) {
                monitor.onParseEnd(feedItem, originVast);
            }
            return true;

        }
        return false;
    }
}
