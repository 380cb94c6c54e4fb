/*
 * Reports ad events for feed and draw ads: shows, clicks, plays, reports, dislikes, VAST failures
 * and third-party tracking. Most public methods build a JSON parameter object with
 * buildEventCommonParams and pass it to AdEventReporter3.onEvent. Third-party tracking URLs go to
 * the C2S tracker service from the combination graph, sometimes with an SSAdEventData from
 * buildTrackEventData. The class keeps no state of its own. The neighbour contexts that
 * updateSSAdContext stores on the SSAd are read later by sendAdContextTrack, so that call must
 * come first for its URL macros to be filled. Several methods run their work on a new thread, or
 * inside an Observable, with a consumer that receives errors.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.ad.SSVast;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.splash.TopViewSplashHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter2 {
    /**
     * Gives the value of the "sound" field in show events; a null ad gives 0.
     */
    private static int getFeedMuteType(SSAd ad) {
        return ad == null ? 0 : ad.getFeedPlayMuteType();
    }

    /**
     * Does nothing when context or ad is null. Symphony ads (type 2) that carry SDK info report
     * the show through AdViewHelper instead of AdEventReporter3. The third-party expose, VAST
     * impression and context tracking below run on both paths.
     */
    public static void onShowEvent(Context context, SSAd ad, String category, String label, int typeI) {
        if (context != null && ad != null) {
            if (2 == ad.getSymphonyType() && null != ad.getSdkAdInfo()) {
                AdViewHelper.onSymphonyShow(context, ad, typeI);
            } else {
                // The label is passed in as the refer argument, so a non-empty label appears under
                // "refer" in the params. The event's own label is always "show".
                JSONObject jsonObject = buildAdEventParamsWithSound(ad, typeI, label);
                AdEventReporter3.onEvent(context, category, "show", ad.getId(), 0L, jsonObject);
            }

            // The ad object itself travels in the track event's custom info, where
            // getCommonTrackEventBuilder merges it next to track_label.
            Map<String, Object> map = new HashMap();
            map.put("extra_ad", ad);
            // This is the SSAd's own per-position lookup, not the static getLogExtraByShowPosition
            // of this class.
            String refer = ad.getLogExtraByShowPosition(typeI);
            SSAdEventData event = buildTrackEventData(ad.getId(), "show", refer, map);
            GraphProvider.combinationGraph().provideIC2STrackerService().onC2SExpose(null, ad.getTrackUrlList(), event);
            // VAST impression URLs are sent only when the ad has VAST info and a non-empty
            // impression list. They go with the same "show" track event as the expose.
            if (ad.getVastInfo() != null && !Lists.isEmpty(ad.getVastInfo().getImpressions())) {
                GraphProvider.combinationGraph().provideIC2STrackerService().sendAdsStats(ad.getVastInfo().getImpressions(), context, false, event);
            }

            // The context tracking runs on a new thread, so this method returns before those URLs
            // are sent.
            sendAdContextTrack(context, ad);
        }
    }

    public static void onCommonEvent(Context context, SSAd ad, String category, String label, String refer, int typeI) {
        onCommonEvent(context, ad, category, label, refer, typeI, null);
    }

    /**
     * The caller's label becomes the event label. Duration is 0, so no "duration" key is written;
     * refer and adExtraData are added only when present.
     */
    public static void onCommonEvent(Context context, SSAd ad, String category, String label, String refer, int typeI, JSONObject adExtraData) {
        if (context != null && ad != null) {
            JSONObject jsonObject = buildEventCommonParams(ad, typeI, 0L, refer, adExtraData);
            AdEventReporter3.onEvent(context, category, label, ad.getId(), 0L, jsonObject);
        }
    }

    /**
     * The is_ad_event flag picks the sender. When true, the event goes through AdV3EventSender
     * with tag "umeng" and the category as both tag and label. When false, it goes through
     * AdEventReporter3 with label "click". Click tracking URLs are sent either way.
     */
    public static void onClickEvent(Context context, SSAd ad, String category, String refer, int typeI, boolean is_ad_event) {
        if (context != null && ad != null) {
            JSONObject jsonObject = buildEventCommonParams(ad, typeI, refer);
            if (is_ad_event) {
                AdV3EventSender.sendV3ClickEvent("umeng", category, category, ad.getId(), 0L, jsonObject);
            } else {
                AdEventReporter3.onEvent(context, category, "click", ad.getId(), 0L, jsonObject);
            }

            String event_refer = ad.getLogExtraByShowPosition(typeI);
            Map<String, Object> params = new HashMap();
            params.put("extra_ad", ad);
            SSAdEventData event = buildTrackEventData(ad.getId(), "click", event_refer, params);
            GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, ad.getClickTrackUrlList(), event);
        }
    }

    /**
     * Builds the params by hand because only the id, the log extra and the extra data are known.
     * The event always goes out under category "draw_ad", using the context from the combination
     * graph.
     */
    public static void onVastShowFailEvent(long id, String label, String refer, JSONObject adExtraData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_ad_event", 1);
            jsonObject.put("log_extra", refer);
            if (null != adExtraData) {
                jsonObject.put("ad_extra_data", adExtraData.toString());
            }
        } catch (Exception ignore) {
        }
        Context context = GraphProvider.combinationGraph().context();
        AdEventReporter3.onEvent(context, "draw_ad", label, id, 0L, jsonObject);
    }

    public static void sendVastTrackEvent(SSAd ad, String errorField, String refer, int httpStatusCode) {
        // Reports only HTTP status 400 or higher for a non-empty refer URL.
        if (ad != null && ad.getVastInfo() != null && !TextUtils.isEmpty(refer) && httpStatusCode >= 400) {
            String errorMessage = "";
            // The failing URL is classified by where it appears: first the VAST impressions, then
            // the click-tracking list of the first creative. A URL found in neither sets no
            // message, and nothing is sent. For example, a 404 on an impression URL yields
            // load_fail with error_message vast_imp_tracker_bad_response.
            if (!Lists.isEmpty(ad.getVastInfo().getImpressions()) && ad.getVastInfo().getImpressions().contains(refer)) {
                errorMessage = "vast_imp_tracker_bad_response";
            } else if (!Lists.isEmpty(ad.getVastInfo().getCreatives()) && ad.getVastInfo().getCreatives().get(0) != null && !Lists.isEmpty(((SSVast.VastCreative)ad.getVastInfo().getCreatives().get(0)).getClickTrackingList()) && ((SSVast.VastCreative)ad.getVastInfo().getCreatives().get(0)).getClickTrackingList().contains(refer)) {
                errorMessage = "vast_click_tracker_bad_response";
            }

            if (!TextUtils.isEmpty(errorMessage)) {
                JSONObject jsonObject = new JSONObject();

                try {
                    JSONObject eventExtra = new JSONObject();
                    eventExtra.put("error_message", errorMessage);
                    jsonObject.put("is_ad_event", 1);
                    jsonObject.put("log_extra", ad.getDrawLogExtra());
                    // Here ad_extra_data is stored as a nested JSONObject, whereas
                    // buildEventCommonParams stores it as a string. The log extra is always the
                    // draw log extra.
                    jsonObject.put("ad_extra_data", eventExtra);
                } catch (Exception ignore) {
                }

                AdEventReporter3.onEvent(GraphProvider.combinationGraph().application(), "draw_ad", "load_fail", ad.getId(), 0L, jsonObject);
            }

        }
    }

    public static void onFeedCellClick(Context context, SSAd ad, String refer) {
        if (context != null && ad != null) {
            // Feed cell clicks always use position 1 and category feed_ad.
            onClickEvent(context, ad, "feed_ad", refer, 1, true);
            // Only app ads that are not video ads also get a click_start event.
            if (!ad.isVideoAd() && ad.isAppAd()) {
                onCommonEvent(context, ad, "feed_ad", "click_start", refer, 1);
            }

        }
    }

    public static void onFeedShow(FeedItem feed) {
        onFeedShow(GraphProvider.combinationGraph().context(), feed);
    }

    public static void onFeedShow(Context context, FeedItem feed) {
        if (context != null && feed != null) {
            SSAd ad = AdHelper.fromFeed(feed);
            if (ad != null) {
                // An item that does not count as shown in the feed is only logged through
                // TopViewSplashHelper, and no show event is sent.
                if (!shouldShowInFeed(feed)) {
                    TopViewSplashHelper.logTopViewEvent("Item is not showing in feed " + ad.toString());
                } else {
                    int position;
                    String category;
                    String label = "";
                    // A display position of 0 falls back to 1.
                    if (ad.getCurrentDisplayPosition() != 0) {
                        position = ad.getCurrentDisplayPosition();
                    } else {
                        position = 1;
                    }

                    // I18N builds always use feed_ad, with label video or image. Other builds use
                    // feed_ad only at position 13 and embeded_ad elsewhere, with an empty label.
                    // For example, a non-I18N ad at display position 0 gets position 1 and
                    // category embeded_ad.
                    if (AppConfig2.IS_I18N) {
                        category = "feed_ad";
                        label = ad.isVideoAd() ? "video" : "image";
                    } else {
                        category = position == 13 ? "feed_ad" : "embeded_ad";
                    }

                    onShowEvent(context, ad, category, label, position);
                }
            }
        }
    }

    public static void onAdSlotReceive(SSAd ad) {
        Context context = GraphProvider.combinationGraph().context();
        if (ad != null && context != null && ad.getAdModel() != null) {
            // Feed-only ads report at position 1 as feed_ad; all others report at position 6 as
            // draw_ad.
            int position = ad.getAdModel().showFeedOnly() ? 1 : 6;
            String category = ad.getAdModel().showFeedOnly() ? "feed_ad" : "draw_ad";
            // Uses the SSAd's own buildEventCommonParams, not the static ones below.
            JSONObject jsonObject = ad.buildEventCommonParams(position);
            AdEventReporter3.onEvent(context, category, "ad_slot_receive", ad.getId(), 0L, jsonObject);
        }
    }

    // Promotion ads and symphony SDK ads always count as shown in the feed.
    private static boolean shouldShowInFeed(FeedItem feed) {
        SSAd ad = AdHelper.fromFeed(feed);
        // A null feed or ad gives false. Otherwise, when neither of the first two cases holds, the
        // ad's own showInFeed flag decides.
        return feed != null && ad != null && (AdHelper.isPromotionAd(feed) || ad.getSymphonyType() == 2 || ad.showInFeed());
    }

    public static void sendAdContextTrack(final Context context, final SSAd ad) {
        if (context != null && ad != null) {
            // The work runs on a new thread. Exceptions thrown in accept, such as from URLEncoder,
            // go to the error consumer.
            Observable.just(1).observeOn(Schedulers.newThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    if (!Lists.isEmpty(ad.getContextTrackUrlList())) {
                        List<String> urlList = new ArrayList();
                        Iterator<String> iterator = ad.getContextTrackUrlList().iterator();

                        while(iterator.hasNext()) {
                            String url = iterator.next();
                            // Empty URLs are dropped.
                            if (!TextUtils.isEmpty(url)) {
                                // The macro is replaced with the URL-encoded share URL of the
                                // previous neighbour. If there is no context or no share URL, the
                                // macro stays in the URL unchanged.
                                if (url.contains("__PCONTENT__") && null != ad.getPrevContext() && !TextUtils.isEmpty(ad.getPrevContext().getShareUrl())) {
                                    url = url.replaceAll("__PCONTENT__", URLEncoder.encode(ad.getPrevContext().getShareUrl(), "UTF-8"));
                                }

                                // Same as above, but with the next neighbour's share URL.
                                if (url.contains("__NCONTENT__") && null != ad.getNextContext() && !TextUtils.isEmpty(ad.getNextContext().getShareUrl())) {
                                    url = url.replaceAll("__NCONTENT__", URLEncoder.encode(ad.getNextContext().getShareUrl(), "UTF-8"));
                                }

                                urlList.add(url);
                            }
                        }

                        GraphProvider.combinationGraph().provideIC2STrackerService().sendAdsStats(urlList, context, false, null);
                    }

                }
            }, ContextTrackConsumer.EMPTY_CONSUMER);
        }
    }

    /**
     * When the feed item is an ad, sideItem must be non-null and hold at least two entries: index
     * 0 is the previous item and index 1 the next.
     */
    public static void updateSSAdContext(final FeedItem feedItem, final FeedItem[] sideItem) {
        if (feedItem != null && AdHelper.isAD(feedItem)) {
            SSAd ad = AdHelper.fromFeed(feedItem);
            if (ad != null) {
                // Both contexts are cleared first, so a missing neighbour leaves null rather than
                // the context from an earlier call.
                ad.setPrevContext(null);
                ad.setNextContext(null);
                if (sideItem[0] != null) {
                    ad.setPrevContext(buildSSAdContext(sideItem[0]));
                }

                if (sideItem[1] != null) {
                    ad.setNextContext(buildSSAdContext(sideItem[1]));
                }
            }

        }
    }

    public static void onReportEvent(final SSAd ad, final int position, final int reasonId, final String description, final String otherReasons) {
        // Runs on a new thread and reports only in I18N builds.
        Observable.just(1).observeOn(Schedulers.newThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (ad != null && AppConfig2.IS_I18N) {
                    Context context = GraphProvider.combinationGraph().application();
                    String adType = "draw_ad";
                    // Positions 1 and 8 are reported as feed_ad; every other position is reported
                    // as draw_ad.
                    if (position == 1 || position == 8) {
                        adType = "feed_ad";
                    }

                    JSONObject symphonyEventInfo = AdViewHelper.getSymphonyEventInfo(ad, position);

                    // The reason fields are added to the symphony event info, which then becomes
                    // the string value of ad_extra_data. The empty refer means no "refer" key is
                    // written.
                    try {
                        symphonyEventInfo.put("reason_id", reasonId);
                        symphonyEventInfo.put("description", description);
                        if (!TextUtils.isEmpty(otherReasons)) {
                            symphonyEventInfo.put("other_reasons", otherReasons);
                        }
                    } catch (Exception ignore) {
                    }

                    String refer = "";
                    JSONObject jsonObject = buildEventCommonParams(ad, position, 0L, refer, symphonyEventInfo);
                    AdEventReporter3.onEvent(context, adType, "report", ad.getId(), 0L, jsonObject);
                }

            }
        }, ReportConsumer.EMPTY_CONSUMER);
    }

    public static void onDislikeEvent(final SSAd ad, final int position) {
        Observable.just(1).observeOn(Schedulers.newThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (ad != null && AppConfig2.IS_I18N) {
                    Context context = GraphProvider.combinationGraph().application();
                    String adType = "draw_ad";
                    // Unlike reports, dislikes also count position 13 as feed_ad.
                    if (position == 1 || position == 8 || position == 13) {
                        adType = "feed_ad";
                    }

                    JSONObject symphonyEventInfo = AdViewHelper.getSymphonyEventInfo(ad, position);
                    String refer = "";
                    JSONObject jsonObject = buildEventCommonParams(ad, position, 0L, refer, symphonyEventInfo);
                    AdEventReporter3.onEvent(context, adType, "dislike", ad.getId(), 0L, jsonObject);
                }

            }
        }, DislikeConsumer.EMPTY_CONSUMER);
    }

    /**
     * Sends the viewable or the not-viewable URL list of the VAST view impression. Nothing is sent
     * when the ad has no view impression.
     */
    public static void onViewableImpressionEvent(Context context, SSAd ad, boolean isViewable) {
        if (context != null && ad != null && ad.getVastInfo() != null && ad.getVastInfo().getViewImpression() != null) {
            if (isViewable) {
                GraphProvider.combinationGraph().provideIC2STrackerService().sendAdsStats(ad.getVastInfo().getViewImpression().getViewable(), context, false, null);
            } else {
                GraphProvider.combinationGraph().provideIC2STrackerService().sendAdsStats(ad.getVastInfo().getViewImpression().getNotViewable(), context, false, null);
            }

        }
    }

    public static void onWrapperLateResponse(final long adId, final String refer) {
        // No scheduler is set, so this runs at once on the caller's thread. A JSONException from
        // put goes to the error consumer instead of the caller.
        Observable.just(0).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                JSONObject eventExtra = new JSONObject();
                eventExtra.put("error_message", "vast_wrapper_late_response");
                onVastShowFailEvent(adId, "show_fail", refer, eventExtra);
            }
        }, WrapperLateConsumer.EMPTY_CONSUMER);
    }

    /**
     * For each non-empty VAST error URL, [ERRORCODE] is replaced by the error code and [ASSETURI]
     * by the URL-encoded refer. For example, with errorCode 5, "e=[ERRORCODE]" becomes "e=5". An
     * encoding failure keeps the URL as it was at that point.
     */
    public static void onVastError(Context context, SSAd ad, int errorCode, String refer) {
        if (context != null && ad != null && ad.getVastInfo() != null && !Lists.isEmpty(ad.getVastInfo().getError())) {
            List<String> urlList = new ArrayList();
            Iterator<String> iterator = ad.getVastInfo().getError().iterator();

            while(iterator.hasNext()) {
                String url = iterator.next();
                if (!TextUtils.isEmpty(url)) {
                    try {
                        if (url.contains("[ERRORCODE]")) {
                            url = url.replace("[ERRORCODE]", String.valueOf(errorCode));
                        }

                        if (url.contains("[ASSETURI]")) {
                            url = url.replace("[ASSETURI]", URLEncoder.encode(refer, "UTF-8"));
                        }
                    } catch (UnsupportedEncodingException ignore) {
                    }

                    urlList.add(url);
                }
            }

            GraphProvider.combinationGraph().provideIC2STrackerService().sendAdsStats(urlList, context, false, null);
        }
    }

    public static void onPlayEvent(Context context, SSAd ad, String category, String label, String refer, List<String> trackingKeys, int position) {
        if (context != null && ad != null) {
            // Builds the params from the position and refer, with duration 0, then delegates to
            // the full overload.
            JSONObject eventExtra = buildEventCommonParams(ad, position, refer);
            onPlayEvent(context, ad, category, label, refer, trackingKeys, position, eventExtra);
        }
    }

    public static void onPlayEvent(Context context, SSAd ad, String category, String label, String refer, List<String> trackingKeys, int position, JSONObject eventExtra) {
        if (context != null && ad != null) {
            // Symphony SDK ads skip the AdEventReporter3 event but still get the VAST tracking
            // below.
            if (ad.getSymphonyType() != 2 || ad.getSdkAdInfo() == null) {
                AdEventReporter3.onEvent(context, category, label, ad.getId(), 0L, eventExtra);
            }

            String url = ad.getPlayingUrl();
            // Each tracking key is looked up in the creative's tracking URL collection. When the
            // ad has a playing URL and the list is non-empty, [ASSETURI] is replaced with the
            // URL-encoded playing URL. Otherwise the list is passed to the tracker exactly as
            // found, which may be null or empty.
            if (ad.getVastInfo() != null && !Lists.isEmpty(trackingKeys)) {
                SSVast.VastCreative vastCreative = VastParser.getVastCreative(ad);
                if (vastCreative != null) {
                    Iterator<String> keyIterator = trackingKeys.iterator();

                    while(keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        List<String> trackingUrls = vastCreative.getTrackingUrlCollection() == null ? null : (List)vastCreative.getTrackingUrlCollection().get(key);
                        if (!TextUtils.isEmpty(url) && !Lists.isEmpty(trackingUrls)) {
                            List<String> tmpList = new ArrayList();
                            Iterator<String> urlIterator = trackingUrls.iterator();

                            while(urlIterator.hasNext()) {
                                String trackingUrl = urlIterator.next();
                                if (trackingUrl.contains("[ASSETURI]")) {
                                    try {
                                        trackingUrl = trackingUrl.replace("[ASSETURI]", URLEncoder.encode(url, "UTF-8"));
                                    } catch (UnsupportedEncodingException ignore) {
                                    }
                                }

                                tmpList.add(trackingUrl);
                            }

                            GraphProvider.combinationGraph().provideIC2STrackerService().sendAdsStats(tmpList, context, false, null);
                        } else {
                            GraphProvider.combinationGraph().provideIC2STrackerService().sendAdsStats(trackingUrls, context, false, null);
                        }
                    }
                }
            }

        }
    }

    /**
     * Positions 6 and 12 use the draw log extra; every other position, including the listed cases,
     * uses the plain log extra. A null ad gives "".
     */
    public static String getLogExtraByShowPosition(SSAd ad, int position) {
        if (ad == null) {
            return "";
        } else {
            switch(position) {
                case 1:
                case 7:
                case 8:
                case 13:
                    return ad.getLogExtra();
                case 6:
                case 12:
                    return ad.getDrawLogExtra();
                default:
                    return ad.getLogExtra();
            }
        }
    }

    public static void onFeedActionClick(Context context, SSAd ad) {
        if (context != null && ad != null) {
            String refere;
            // Ads of type "app" use download_button as refer; all others use more_button.
            if (TextUtils.equals(ad.getType(), "app")) {
                refere = "download_button";
            } else {
                refere = "more_button";
            }

            onClickEvent(context, ad, "feed_ad", refere, 1, true);
            // Here every app ad gets click_start, including video ads, which onFeedCellClick
            // skips.
            if (ad.isAppAd()) {
                onCommonEvent(context, ad, "feed_ad", "click_start", refere, 1);
            }

        }
    }

    private static JSONObject buildAdEventParamsWithSound(SSAd ad, int typeI, String refer) {
        JSONObject jsonObject = buildEventCommonParams(ad, typeI, 0L, refer);
        JSONObject adExtraData = new JSONObject();
        // Only display types 2 and 3, or ads with splash info, get ad_extra_data. It is stored as
        // a nested JSONObject {"sound": mute type}. Any other ad, or null common params, is
        // returned unchanged.
        if (jsonObject != null && ad != null && (2 == ad.getDisplayType() || 3 == ad.getDisplayType() || null != ad.getSplashInfo())) {
            try {
                adExtraData.put("sound", getFeedMuteType(ad));
                jsonObject.put("ad_extra_data", adExtraData);
            } catch (JSONException ignore) {
            }
        }

        return jsonObject;
    }

    /**
     * Track events use tag track_ad, label track_url and type monitor. track_label is put first,
     * so an extraMap entry with the same key overrides it.
     */
    public static SSAdEventData.Builder getCommonTrackEventBuilder(long adId, String trackLabel, String logExtra, Map<String, Object> extraMap) {
        Map<String, Object> customParamsMap = new HashMap();
        customParamsMap.put("track_label", trackLabel);
        if (extraMap != null && extraMap.size() > 0) {
            customParamsMap.putAll(extraMap);
        }

        return (new SSAdEventData.Builder(adId, "track_ad", "track_url", logExtra)).type("monitor").customInfo(customParamsMap);
    }

    public static SSAdEventData buildTrackEventData(long adId, String trackLabel, String logExtra) {
        return buildTrackEventData(adId, trackLabel, logExtra, (Map)null);
    }

    public static SSAdEventData buildTrackEventData(long adId, String trackLabel, String logExtra, Map<String, Object> extraMap) {
        return getCommonTrackEventBuilder(adId, trackLabel, logExtra, extraMap).build();
    }

    public static JSONObject buildEventCommonParams(SSAd ad, int position, String refer) {
        return buildEventCommonParams(ad, position, 0L, refer);
    }

    public static JSONObject buildEventCommonParams(SSAd ad, int position) {
        return buildEventCommonParams(ad, position, 0L, "");
    }

    public static JSONObject buildEventCommonParams(SSAd ad, int position, long duration) {
        return buildEventCommonParams(ad, position, duration, "");
    }

    public static JSONObject buildEventCommonParams(SSAd ad, int position, long duration, String refer) {
        return buildEventCommonParams(ad, position, duration, refer, (JSONObject)null);
    }

    /**
     * Always writes is_ad_event 1 and the log extra chosen by position. Duration is added only
     * when greater than 0, refer only when non-empty, ad_extra_data as a string, and is_i18n_sdk
     * for symphony SDK ads in I18N builds. For example, position 6 with duration 0 and refer ""
     * gives is_ad_event and the draw log extra only.
     */
    public static JSONObject buildEventCommonParams(SSAd ad, int position, long duration, String refer, JSONObject adExtraData) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("is_ad_event", 1);
            jsonObject.put("log_extra", getLogExtraByShowPosition(ad, position));
            if (duration > 0L) {
                jsonObject.put("duration", duration);
            }

            if (!TextUtils.isEmpty(refer)) {
                jsonObject.put("refer", refer);
            }

            if (adExtraData != null) {
                jsonObject.put("ad_extra_data", adExtraData.toString());
            }

            if (AdHelper.isSymphonySDKAd(ad) && AppConfig2.IS_I18N) {
                jsonObject.put("is_i18n_sdk", 1);
            }
        } catch (JSONException ignore) {
            // If any put fails, the method returns null rather than a half-filled object.
            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * Variant for callers without an SSAd; the log extra is written as given. Unlike the overload
     * above, a failed put returns the partly filled object instead of null.
     */
    public static JSONObject buildEventCommonParams(String refer, String logExtra, JSONObject adExtraData) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("is_ad_event", 1);
            jsonObject.put("log_extra", logExtra);
            if (adExtraData != null) {
                jsonObject.put("ad_extra_data", adExtraData.toString());
            }

            if (!TextUtils.isEmpty(refer)) {
                jsonObject.put("refer", refer);
            }
        } catch (JSONException ignore) {
        }

        return jsonObject;
    }

    private static SSAd.SSAdContext buildSSAdContext(FeedItem feed) {
        SSAd.SSAdContext context = null;
        // Only feed items of type 3 that hold a Media give a context, carrying its mix id and
        // share URL. Anything else gives null, which leaves that side cleared in
        // updateSSAdContext.
        if (feed != null && feed.type == 3 && feed.item instanceof Media) {
            Media media = (Media)feed.item;
            context = new SSAd.SSAdContext();
            context.setMixId(media.getMixId());
            context.setShareUrl(media.getShareUrl());
        }

        return context;
    }
}
