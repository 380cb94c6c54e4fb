/*
 * Turns ad interactions (shows, plays, play-overs, breaks, replays and clicks) into analytics
 * events and third-party tracking calls, and works out the text, colors, icons and text size of an
 * ad's action button. Most reporters first check context and ad. They build a JSON parameter
 * object from the SSAd for a numeric position and send it through AdEventReporter3.onEvent,
 * AdEventReporter2 or AdV3EventSender. They then take log_extra from those params, or fall back to
 * the ad's value for the position, to build an SSAdEventData for the C2S tracker from
 * GraphProvider.combinationGraph(). AppConfig2.IS_I18N picks one of two event paths in the show,
 * play, play-over, break, replay and click-event methods, while button formatting dispatches on
 * the ad type string to fill methods that mutate a caller-supplied AdButtonState.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.Lists;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.IAdModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.setting.AdSettingKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    /**
     * The DARK, PURPLE and BLUE ids are compared against buttonColorResId by the fill methods to
     * pick an icon; any other id falls to each method's last icon branch.
     */
    public static final int RESOURCE_COLOR_WHITE = R.color.ajk;
    public static final int RESOURCE_COLOR_DARK = R.color.ahb;
    public static final int RESOURCE_COLOR_PURPLE = R.color.ad_;
    public static final int RESOURCE_COLOR_BLUE = R.color.a92;

    /**
     * Mutable result holder for button formatting: the fill methods overwrite its fields in place,
     * and the field initializers give the look an instance has before any fill.
     */
    public static class AdButtonState {
        public int icon = R.drawable.cg9;
        public boolean isProgressShown;
        /**
         * The default text is looked up through ResourceUtils.getString each time an instance is
         * constructed.
         */
        public String content = ResourceUtils.getString(R.string.ikf);
        /**
         * Same color id as RESOURCE_COLOR_DARK.
         */
        public int textColorResId = R.color.ahb;
        public int textSizeResId = R.dimen.bul;
        public int guideIcon = R.drawable.cg9;
        public int guideTextColorResId = R.color.ahb;

        public AdButtonState() {
        }
    }

    /**
     * Sends one primary click event and an optional labelled one. A fake-draw ad at position 6, 7
     * or 12 is sent as "otherclick" and skips the C2S click tracker. Every other ad gets "click"
     * plus the tracker call, with the ad itself attached under "extra_ad". A non-empty label goes
     * out as a second event with the same params.
     */
    private static void reportAdClick(Context context, SSAd ad, String tag, String label, JSONObject extJson, int position) {
        // The negated test is true unless the ad is fake-draw and the position is one of the legal
        // ones; for example, a fake-draw ad at 6 goes to the else branch, while at 1 it stays
        // here.
        if (!(ad.getAdModel() != null && ad.getAdModel().isFakeDraw()) || !isFakeDrawLegalPosition(position)) {
            AdEventReporter3.onEvent(context, tag, "click", ad.getId(), 0, extJson);

            String eventV3LogExtra;
            // A log_extra in the params wins; otherwise the tracker gets an empty string, whereas
            // the other click paths fall back to getLogExtraByShowPosition.
            if (extJson != null && extJson.has("log_extra")) {
                eventV3LogExtra = extJson.optString("log_extra");
            } else {
                eventV3LogExtra = "";
            }

            Map<String, Object> extraObjects = new HashMap<>();
            extraObjects.put("extra_ad", ad);
            SSAdEventData eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "click", eventV3LogExtra, extraObjects);
            GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, ad.getClickTrackUrlList(), eventData);

        } else {
            AdEventReporter3.onEvent(context, tag, "otherclick", ad.getId(), 0, extJson);
        }

        // Callers pass an empty label for mask ads, which suppresses this second event.
        if (!TextUtils.isEmpty(label)) {
            AdEventReporter3.onEvent(context, tag, label, ad.getId(), 0, extJson);
        }
    }

    /**
     * Positions at which a fake-draw ad's click is reported as "otherclick" instead of a normal
     * click.
     */
    public static boolean isFakeDrawLegalPosition(int position) {
        return position == 6 || position == 7 || position == 12;
    }

    /**
     * The index label is "video" when IS_I18N is set or the position is 1 or 8, and empty
     * otherwise; for example, position 6 in a non-I18N build gets "".
     */
    private static JSONObject buildEventParamsWithDuration(SSAd ad, int position, long playDuration) {
        return buildEventParamsWithTag(ad, position, playDuration, AppConfig2.IS_I18N || position == 8 || position == 1 ? "video" : "");
    }

    /**
     * Positions 1 and 13 map to feed_ad and 8 maps to landing_ad; every other value, including 6,
     * maps to draw_ad. The play, play-over, break and replay reporters use the result as their
     * event tag.
     */
    private static String getAdLogTag(int position) {
        switch (position) {
            case 1:
            case 13:
                return "feed_ad";
            case 8:
                return "landing_ad";
            default:
                return "draw_ad";
        }
    }

    /**
     * Produces the params from the ad's buildEventCommonParams with position, play duration and
     * index label.
     */
    private static JSONObject buildEventParamsWithTag(SSAd ad, int position, long playDuration, String indexLabel) {
        JSONObject eventParams;
        switch (position) {
            case 1:
            case 8:
                eventParams = ad.buildEventCommonParams(position, playDuration, indexLabel);
                break;
            default:
                eventParams = ad.buildEventCommonParams(position, playDuration, indexLabel);
                break;
        }
        return eventParams;
    }

    /**
     * Uses an empty adpos.
     */
    public static void sendAdShowStats(Context context, SSAd ad, View rootView, String tag) {
        sendAdShowStats(context, ad, rootView, tag, "");
    }


    /**
     * Reports an ad show at the fixed position 6 with tag draw_ad, whatever the caller's context.
     * I18N sends a show event with index label video. Otherwise the caller's tag is passed as the
     * label argument of onCommonEvent, and only a tag equal to "show" also fires the C2S expose
     * tracker and the context track. In both builds the MMA expose tracker runs when both the
     * service and rootView are non-null.
     */
    public static void sendAdShowStats(Context context, SSAd ad, View rootView, String tag, String adpos) {
        String eventV3Tag;
        if (context != null && ad != null) {
            if (AppConfig2.IS_I18N) {
                eventV3Tag = "draw_ad";
                AdEventReporter2.onShowEvent(context, ad, eventV3Tag, "video", 6);
            } else {
                eventV3Tag = "draw_ad";
                AdEventReporter2.onCommonEvent(context, ad, eventV3Tag, tag, adpos, 6);
                // Only a "show" tag counts as an exposure for the C2S tracker; other tags stop
                // after onCommonEvent.
                if (TextUtils.equals(tag, "show")) {

                    SSAdEventData eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "show", ad.getLogExtraByShowPosition(6));
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SExpose(null, ad.getTrackUrlList(), eventData);
                    AdEventReporter2.sendAdContextTrack(context, ad);
                }
            }

            IAdTrackService service = GraphProvider.combinationGraph().provideIAdTrackService();
            if (service != null && rootView != null) {
                service.onExpose(ad.getMmaEffectiveShowTrackUrlList(), rootView);
            }
        }
    }

    /**
     * Reports the start of video playback. The params come from buildEventParams with zero
     * duration, and for display type 2 or 3 or a splash ad a sound object is nested under
     * ad_extra_data. I18N sends three play events, each with its own tracking labels, while the
     * other build sends one "play" event. Both builds call the C2S play tracker when the model has
     * play track URLs, and the MMA video expose tracker when rootView is given.
     */
    public static void sendAdPlayStats(Context context, SSAd ad, int position, View rootView) {
        if (context != null && ad != null) {
            String tag = getAdLogTag(position);
            JSONObject bundle = buildEventParams(ad, position);
            JSONObject soundExtras = buildSoundExtra(ad);
            if (soundExtras != null) {
                try {
                    // A put failure is swallowed, so the event goes out without the sound info.
                    bundle.put("ad_extra_data", soundExtras);
                } catch (JSONException e) {
                }
            }

            IAdModel model = ad.getAdModel();
            String eventV3LogExtra;
            // log_extra from the params wins; otherwise the ad's value for this position is used.
            if (bundle != null && bundle.has("log_extra")) {
                eventV3LogExtra = bundle.optString("log_extra");
            } else {
                eventV3LogExtra = ad.getLogExtraByShowPosition(position);
            }

            SSAdEventData eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "play", eventV3LogExtra);
            if (AppConfig2.IS_I18N) {
                // Each call pairs an event label with the list of tracking labels passed to
                // onPlayEvent.
                AdEventReporter2.onPlayEvent(context, ad, tag, "auto_play", "video", Arrays.asList(new String[]{"start"}), position, bundle);
                AdEventReporter2.onPlayEvent(context, ad, tag, "unmute", "video", Arrays.asList(new String[]{"unmute"}), position, bundle);
                AdEventReporter2.onPlayEvent(context, ad, tag, "auto_full_screen", "video", Arrays.asList(new String[]{"expand", "fullscreen", "playerExpand"}), position, bundle);
                if (model != null && !Lists.isEmpty(model.getPlayTrackUrlList())) {
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SPlay(null, model.getPlayTrackUrlList(), eventData);
                }
            } else {
                AdEventReporter3.onEvent(context, tag, "play", ad.getId(), 0L, bundle);
                if (model != null && !Lists.isEmpty(model.getPlayTrackUrlList())) {
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SPlay(null, model.getPlayTrackUrlList(), eventData);
                }
            }


            IAdTrackService service = GraphProvider.combinationGraph().provideIAdTrackService();
            if (service != null && rootView != null) {
                service.onVideoExpose(ad.getMmaEffectivePlayTrackUrlList(), rootView, 1);
            }
        }
    }

    /**
     * Uses the full video length as the play duration: getVideoDuration is scaled by 1000 and
     * truncated, so 12.34 becomes 12340, and missing video info gives 0.
     */
    public static void sendAdPlayOverStats(Context context, SSAd ad, int position) {
        if (context != null && ad != null) {
            sendAdPlayOverStats(context, ad, position, ad.getVideoInfo() == null ? 0L : (long) (ad.getVideoInfo().getVideoDuration() * 1000.0D));
        }
    }

    /**
     * Reports that playback finished. The params carry playDuration, video_length (the duration
     * times 1000, kept as a double) and a percent of 100.
     */
    public static void sendAdPlayOverStats(Context context, SSAd ad, int position, long playDuration) {
        if (ad != null) {
            String tag = getAdLogTag(position);
            JSONObject bundle = buildEventParamsWithDuration(ad, position, playDuration);
            IAdModel model = ad != null ? ad.getAdModel() : null;

            try {
                if (ad.getVideoInfo() != null) {
                    bundle.put("video_length", ad.getVideoInfo().getVideoDuration() * 1000.0D);
                }

                // Fixed at 100 because this is the played-to-end report; sendAdPlayBreakStats
                // computes the percent for stops partway through.
                bundle.put("percent", 100);
            } catch (JSONException e) {
            }

            String eventV3LogExtra;
            if (bundle != null && bundle.has("log_extra")) {
                eventV3LogExtra = bundle.optString("log_extra");
            } else {
                eventV3LogExtra = ad.getLogExtraByShowPosition(position);
            }

            SSAdEventData eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "play_over", eventV3LogExtra);
            if (AppConfig2.IS_I18N) {
                AdEventReporter2.onPlayEvent(context, ad, tag, "play_over", "video", Arrays.asList(new String[]{"complete"}), position, bundle);
                if (model != null && !Lists.isEmpty(model.getPlayOverTrackUrlList())) {
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SPlayOver(null, model.getPlayOverTrackUrlList(), eventData);
                }

                // Effective-play tracking fires only when the video is longer than the model's
                // effective play time, that time is positive and there are URLs. For example, a
                // duration of 15 with an effective time of 10 qualifies, but an effective time of
                // 0 or 20 does not. The event data is rebuilt with the play_valid label.
                if (model != null && ad.getVideoInfo() != null && ad.getVideoInfo().getVideoDuration() > model.getEffectivePlayTime() && model.getEffectivePlayTime() > 0 && !Lists.isEmpty(model.getEffectivePlayTrackUrlList())) {
                    eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "play_valid", eventV3LogExtra);
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SPlayEffectively(null, model.getEffectivePlayTrackUrlList(), eventData);
                }
            } else {
                String eventtag;
                // Positions 1, 8 and 13 report "play_over" and all others report "over".
                switch (position) {
                    case 1:
                    case 8:
                    case 13:
                        eventtag = "play_over";
                        break;
                    default:
                        eventtag = "over";
                }

                AdEventReporter3.onEvent(context, tag, eventtag, ad.getId(), 0L, bundle);

                //IC2STrack
                if (model != null && !Lists.isEmpty(model.getPlayOverTrackUrlList())) {
                    // eventData still carries the play_over label built above.
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SPlayOver(null, model.getPlayOverTrackUrlList(), eventData);
                }
            }


        }
    }

    /**
     * Reports a click on the ad's action. I18N reads the draw tag and refer from xExtra, and adds
     * a click_start event for app ads. The other build reads string flags from xExtra, and the ad
     * type then picks the click label, whether a realtime click is sent and which embeded_ad_click
     * event follows.
     */
    public static void reportAdClickEvent(Context context, SSAd ad, int position, String tag, Map<String, String> xExtra) {
        if (context != null && ad != null) {
            if (AppConfig2.IS_I18N) {
                // The defaults draw_ad and more_button apply only when the map itself is null; a
                // map without the key yields null.
                String drawLabel = xExtra == null ? "draw_ad" : xExtra.get("tag");
                String drawRefer = xExtra == null ? "more_button" : xExtra.get("ref");
                AdEventReporter2.onClickEvent(context, ad, drawLabel, drawRefer, position, true);
                if (ad.isAppAd()) {
                    AdEventReporter2.onCommonEvent(context, ad, drawLabel, "click_start", drawRefer, 6);
                }
            } else {
                // Each flag is true only on an exact string match, so a missing key or a null map
                // leaves it false.
                boolean isForceWebView = xExtra != null && TextUtils.equals(xExtra.get("force_web"), "1");
                boolean isMaskAd = xExtra != null && TextUtils.equals(xExtra.get("mask_type"), "2");
                boolean withRealtimeClick = xExtra != null && TextUtils.equals(xExtra.get("with_realtime_click"), "1");
                boolean reportAppConvertClick = xExtra != null && TextUtils.equals(xExtra.get("report_app_convert_click"), "1");
                JSONObject v1Json = ad.buildEventCommonParams(position, xExtra == null ? "" : xExtra.get("ref"));
                // A null result is replaced by an empty object so that the puts below and
                // reportAdClick get a usable object.
                if (v1Json == null) {
                    v1Json = new JSONObject();
                }

                if (withRealtimeClick) {
                    try {
                        // Marks the params when the realtime click is also sent below.
                        v1Json.put("has_v3", "1");
                    } catch (JSONException e) {
                    }
                }

                // action_source is copied only at position 6, and may be null when the key is
                // absent.
                if (position == 6 && xExtra != null) {
                    try {
                        v1Json.put("action_source", xExtra.get("action_source"));
                    } catch (JSONException e) {
                    }
                }

                // Types other than web, app, dial and form send nothing in this branch.
                String adType = ad.getType();
                if (TextUtils.equals("web", adType)) {
                    // Mask ads (mask_type "2") pass an empty label, so only the primary click
                    // event goes out.
                    reportAdClick(context, ad, tag, isMaskAd ? "" : "ad_click", v1Json, position);
                    if (withRealtimeClick) {//针对实时链路 该字段为true
                        AdV3EventSender.sendRealtimeClick("umeng", tag, ad.getId(), 0, v1Json);
                    }


                    // Position 6 sends the draw click event with an action name; every other
                    // position sends the feed click event with click_to_view.
                    if (position == 6) {
                        mocDrawAdClick(ad, "know_more");
                    } else {
                        mocFeedAdClick(ad, "click_to_view");
                    }

                } else if (TextUtils.equals("app", adType)) {
                    // App ads report the click only when report_app_convert_click is "1", and they
                    // never send the realtime click.
                    if (reportAppConvertClick) {
                        reportAdClick(context, ad, tag, isMaskAd ? "" : "ad_click", v1Json, position);
                    }

                    if (position == 6) {
                        mocDrawAdClick(ad, "download");
                    } else {
                        mocFeedAdClick(ad, "click_to_view");
                    }
                } else if (TextUtils.equals("dial", adType)) {
                    reportAdClick(context, ad, tag, isMaskAd ? "" : "click_call", v1Json, position);
                    if (withRealtimeClick) {
                        AdV3EventSender.sendRealtimeClick("umeng", tag, ad.getId(), 0, v1Json);
                    }

                    if (position == 6) {
                        mocDrawAdClick(ad, "dial");
                    } else {
                        mocFeedAdClick(ad, "click_to_view");
                    }

                } else if (TextUtils.equals("form", adType)) {
                    // Form ads use click_form unless the position is 1 or the click forces a web
                    // view, in which case they use ad_click; for example, position 6 with
                    // force_web "1" gives ad_click. Form ads send no embeded_ad_click event.
                    if (position != 1 && !isForceWebView) {
                        reportAdClick(context, ad, tag, isMaskAd ? "" : "click_form", v1Json, position);
                    } else {
                        reportAdClick(context, ad, tag, isMaskAd ? "" : "ad_click", v1Json, position);
                    }

                    if (withRealtimeClick) {
                        AdV3EventSender.sendRealtimeClick("umeng", tag, ad.getId(), 0, v1Json);
                    }
                }
            }
        }
    }

    /**
     * Reports a click on the author area, tagged embeded_ad at position 1 and draw_ad elsewhere.
     * App ads send the click through AdV3EventSender, and other ads through onEvent. A fake-draw
     * ad at a legal position is sent as otherclick and skips the C2S click tracker. The caller's
     * tag is always sent as its own label event after the click.
     */
    public static void reportAuthorClick(Context context, SSAd ad, int position, String tag) {
        if (context != null && ad != null) {
            long adId = ad.getId();
            JSONObject p = ad.buildEventCommonParams(position);
            String eventTag = position == 1 ? "embeded_ad" : "draw_ad";
            boolean isFakeDraw = ad.getAdModel() != null && ad.getAdModel().isFakeDraw();
            boolean willSendClick = true;
            if (ad.isAppAd()) {
                if (isFakeDraw && isFakeDrawLegalPosition(position)) {
                    AdV3EventSender.sendV3ClickEvent("umeng", eventTag, ad.getId(), 0L, p, "otherclick");
                    willSendClick = false;
                } else {
                    AdV3EventSender.sendV3ClickEvent("umeng", eventTag, ad.getId(), 0L, p);
                }
            } else if (isFakeDraw && isFakeDrawLegalPosition(position)) {
                AdEventReporter3.onEvent(context, eventTag, "otherclick", adId, 0L, p);
                willSendClick = false;
            } else {
                AdEventReporter3.onEvent(context, eventTag, "click", adId, 0L, p);
            }

            AdEventReporter3.onEvent(context, eventTag, tag, adId, 0L, p);
            if (willSendClick) {
                String eventV3LogExtra;
                if (p != null && p.has("log_extra")) {
                    eventV3LogExtra = p.optString("log_extra");
                } else {
                    eventV3LogExtra = ad.getLogExtraByShowPosition(position);
                }

                Map<String, Object> extraObjects = new HashMap<>();
                extraObjects.put("extra_ad", ad);
                SSAdEventData eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "click", eventV3LogExtra, extraObjects);
                GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, ad.getClickTrackUrlList(), eventData);
            }
        }
    }

    public static void mocAdCommonEvent(Context context, Item item, String tagOfThirdPartApp, String tag, int position, boolean isClick, boolean isNativeAdClick) {
        mocAdCommonEvent(context, item, tagOfThirdPartApp, tag, position, false, isClick, isNativeAdClick);
    }

    /**
     * Routes an item to the SSAd overload. A Media with a native ad uses isNativeAdClick, a
     * promotion Media uses isPromotionAdClick, and an SSAd item uses isClick. A Media that is
     * neither, or any other Item, sends nothing.
     */
    public static void mocAdCommonEvent(Context context, Item item, String tagOfThirdPartApp, String tag, int position, boolean isClick, boolean isNativeAdClick, boolean isPromotionAdClick) {
        if (context != null && item != null) {
            if (item instanceof Media) {
                Media media = (Media) item;
                if (media.isNativeAd()) {
                    mocAdCommonEvent(context, media.getNativeAdInfo(), tagOfThirdPartApp, tag, position, isNativeAdClick);
                } else if (media.isPromotionMediaAd()) {
                    mocAdCommonEvent(context, media.getAdPackInfo(), tagOfThirdPartApp, tag, position, isPromotionAdClick);
                }
            } else if (item instanceof SSAd) {
                mocAdCommonEvent(context, (SSAd) item, tagOfThirdPartApp, tag, position, isClick);
            }
        }
    }

    /**
     * Always sends the tag event first. When isClick is set it then applies the same click rules
     * as reportAuthorClick, with tagOfThirdPartApp as the event tag.
     */
    public static void mocAdCommonEvent(Context context, SSAd ad, String tagOfThirdPartApp, String tag, int position, boolean isClick) {
        if (context != null && ad != null) {
            JSONObject p = ad.buildEventCommonParams(position);
            AdEventReporter3.onEvent(context, tagOfThirdPartApp, tag, ad.getId(), 0L, p);
            boolean isFakeDraw = ad.getAdModel() != null && ad.getAdModel().isFakeDraw();
            if (isClick) {
                boolean willSendClick = true;
                if (ad.isAppAd()) {
                    if (isFakeDraw && isFakeDrawLegalPosition(position)) {
                        AdV3EventSender.sendV3ClickEvent("umeng", tagOfThirdPartApp, ad.getId(), 0L, p, "otherclick");
                        willSendClick = false;
                    } else {
                        AdV3EventSender.sendV3ClickEvent("umeng", tagOfThirdPartApp, ad.getId(), 0L, p);
                    }

                } else if (isFakeDraw && isFakeDrawLegalPosition(position)) {
                    AdEventReporter3.onEvent(context, tagOfThirdPartApp, "otherclick", ad.getId(), 0L, p);
                    willSendClick = false;
                } else {
                    AdEventReporter3.onEvent(context, tagOfThirdPartApp, "click", ad.getId(), 0L, p);
                }

                if (willSendClick) {
                    String eventV3LogExtra;
                    if (p != null && p.has("log_extra")) {
                        eventV3LogExtra = p.optString("log_extra");
                    } else {
                        eventV3LogExtra = ad.getLogExtraByShowPosition(position);
                    }

                    Map<String, Object> extraObjects = new HashMap<>();
                    extraObjects.put("extra_ad", ad);
                    SSAdEventData eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "click", eventV3LogExtra, extraObjects);
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, ad.getClickTrackUrlList(), eventData);
                }
            }

        }
    }

    /**
     * Only form-type ads are reported; all others are ignored.
     */
    public static final void mocFormAdEvent(Context context, SSAd ad, String tag, String label, int position) {
        if (context != null && ad != null && TextUtils.equals("form", ad.getType())) {
            JSONObject p = ad.buildEventCommonParams(position);
            AdEventReporter3.onEvent(context, tag, label, ad.getId(), 0L, p);
        }
    }

    /**
     * Returns null unless the display type is 2 or 3 or there is splash info, so callers attach
     * ad_extra_data only in those cases. The object holds the feed play mute type under "sound".
     */
    private static JSONObject buildSoundExtra(SSAd ad) {
        JSONObject params = null;
        if (ad.getDisplayType() == 2 || ad.getDisplayType() == 3 || ad.getSplashInfo() != null) {
            try {
                params = new JSONObject();
                params.put("sound", ad.getFeedPlayMuteType());
            } catch (JSONException e) {
            }
        }

        return params;
    }

    private static JSONObject buildEventParams(SSAd ad, int position) {
        return buildEventParamsWithDuration(ad, position, 0L);
    }

    public static void mocDrawAdClick(SSAd ad, String drawaction) {
        if (ad != null) {
            // The draw action passed in becomes the event's type field.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "ad_detail").putModule("video")
                    .put("ad_id", ad.getId())
                    .put("type", drawaction).submit("embeded_ad_click");
        }

    }

    public static void mocFeedAdClick(SSAd ad, String click_postion) {
        if (ad != null) {
            IAdModel model = ad.getAdModel();
            // The type is video when the model shows draw only or both, and picture otherwise,
            // including when there is no model.
            String type = model != null && (model.showDrawOnly() || model.showBoth()) ? "video" : "picture";
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video").putModule("video")
                    .put("type", type)
                    .put("position", click_postion)
                    .put("ad_id", ad.getId())
                    .submit("embeded_ad_click");
        }

    }

    /**
     * Builds a Bundle describing the media's ad. A null media gives null, and a media that is
     * neither native nor promotion gives an empty Bundle. Native ads store their id and
     * common-params JSON as text. Promotion ads also set is_promotion_ad, build params with extra
     * data (zero duration, empty label, empty object) and copy the click track URLs when the list
     * is non-empty.
     */
    public static Bundle buildProfileArgs(Media media, int position) {
        Bundle extra;
        if (media == null) {
            extra = null;
        } else {
            extra = new Bundle();
            if (media.isNativeAd()) {
                SSAd ad = media.getNativeAdInfo();
                extra.putBoolean("is_native_ad", true);
                extra.putLong("native_ad_id", ad.getId());
                extra.putString("native_ad_ext", ad.buildEventCommonParams(position).toString());
            } else if (media.isPromotionMediaAd()) {
                SSAd ad = media.getAdPackInfo();
                extra.putBoolean("is_native_ad", true);
                extra.putBoolean("is_promotion_ad", true);
                extra.putLong("native_ad_id", ad.getId());
                extra.putString("native_ad_ext", ad.buildEventCommonParamsWithExtraData(position, 0L, "", new JSONObject()).toString());
                if (!Lists.isEmpty(ad.getClickTrackUrlList())) {
                    // Copied into an ArrayList because putStringArrayList takes that type.
                    extra.putStringArrayList("click_track_url", new ArrayList<>(ad.getClickTrackUrlList()));
                }
            }
        }
        return extra;
    }

    /**
     * Same Bundle layout for a live room. Only promotion live rooms fill it, using room.adPackInfo
     * and additionally setting is_promotion_live_ad; other rooms give an empty Bundle and a null
     * room gives null.
     */
    public static Bundle buildProfileArgs(Room room, int position) {
        Bundle extra;

        if (room == null) {
            extra = null;
        } else {
            extra = new Bundle();
            if (room.isPromotionLiveAd()) {
                SSAd ad = room.adPackInfo;
                extra.putBoolean("is_native_ad", true);
                extra.putBoolean("is_promotion_ad", true);
                extra.putBoolean("is_promotion_live_ad", true);
                extra.putLong("native_ad_id", ad.getId());
                extra.putString("native_ad_ext", ad.buildEventCommonParams(position).toString());
                if (!Lists.isEmpty(ad.getClickTrackUrlList())) {
                    extra.putStringArrayList("click_track_url", new ArrayList<>(ad.getClickTrackUrlList()));
                }
            }
        }
        return extra;
    }

    /**
     * Reports playback that stopped partway. It needs video info and a non-zero duration;
     * otherwise nothing is sent, not even the MMA stop. I18N chooses tracking labels from
     * fullscreen state and position. The other build sends break or play_break and, except at
     * position 1, a show-over event with view-track data. The MMA play tracker is then stopped in
     * both builds.
     */
    public static void sendAdPlayBreakStats(Context context, SSAd ad, long playPosition, int position, boolean isFullScreen, boolean isNativeDlgShow, View rootView) {
        if (context != null && ad != null && ad.getVideoInfo() != null) {
            // The duration is scaled by 1000 and truncated, so 15.5 becomes 15500.
            long duration = (long) (ad.getVideoInfo().getVideoDuration() * 1000L);
            // A zero duration would make both the modulo and the percent divide by zero, so the
            // whole report is skipped.
            if (duration != 0L) {
                // Looped playback: keep the position within a single loop
                playPosition %= duration;
                String tag = getAdLogTag(position);
                JSONObject bundle = buildEventParamsWithDuration(ad, position, playPosition);

                try {
                    bundle.put("video_length", duration);
                    // Integer percent: with a duration of 15500 and a raw position of 40000, the
                    // wrap gives 9000 and the percent is 9000*100/15500 = 58.
                    bundle.put("percent", playPosition * 100L / duration);
                } catch (JSONException e) {
                }

                if (AppConfig2.IS_I18N) {
                    List<String> labelValueList = new ArrayList();
                    // Fullscreen at position 8 first sends player_collapse, then play_break with
                    // pause. Fullscreen elsewhere reports close, and non-fullscreen reports pause.
                    if (isFullScreen) {
                        String labelName;
                        if (position == 8) {
                            labelValueList.add("pause");
                            labelName = "player_collapse";
                            AdEventReporter2.onPlayEvent(context, ad, tag, labelName, "video", Arrays.asList("playerCollapse", "collapse"), position, bundle);
                        } else {
                            labelValueList.add("close");
                        }
                    } else {
                        labelValueList.add("pause");
                    }

                    AdEventReporter2.onPlayEvent(context, ad, tag, "play_break", "video", labelValueList, position, bundle);
                } else {
                    // Positions 1 and 8 use play_break, and all others use break.
                    String labelName = position != 1 && position != 8 ? "break" : "play_break";
                    AdEventReporter3.onEvent(context, tag, labelName, ad.getId(), 0L, bundle);
                    // Position 1 gets no show-over report.
                    if (position != 1) {
                        reportViewShowOver(context, ad, tag, position, isNativeDlgShow, rootView);
                    }
                }

                IAdTrackService service = GraphProvider.combinationGraph().provideIAdTrackService();
                // Runs in both builds.
                if (service != null) {
                    service.stop(ad.getMmaEffectivePlayTrackUrlList());
                }
            }
        }
    }

    /**
     * The label is othershow_over at position 8, and otherwise show_over or hide_show_over
     * depending on isNativeDlgShow. It unbinds rootView from the view track service and moves
     * duration out of the returned extra into the top-level params, using 0 when it is absent. The
     * rest of the extra is nested under ad_extra_data. Any exception, including one from a null
     * extra, drops the event silently.
     */
    private static void reportViewShowOver(Context context, SSAd ad, String tag, int position, boolean isNativeDlgShow, View rootView) {
        String labelName = position == 8 ? "othershow_over" : (isNativeDlgShow ? "show_over" : "hide_show_over");
        String indexLabel = position == 8 ? "video" : "";
        ViewTrackService s = GraphProvider.combinationGraph().provideIViewTrackService();
        if (s != null) {
            try {
                JSONObject extra = s.unbind(rootView);
                JSONObject p = ad.buildEventCommonParams(position, indexLabel);
                long time = extra.optLong("duration", 0L);
                // Removed so that duration appears once, at the top level, and not again inside
                // ad_extra_data.
                extra.remove("duration");
                p.put("duration", time);
                p.put("ad_extra_data", extra);
                AdEventReporter3.onEvent(context, tag, labelName, ad.getId(), 0L, p);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Uses index label video and derives the tag from the position through the six-argument
     * overload.
     */
    public static void sendAdReplayStats(Context context, SSAd ad, int position, boolean replay, View adDraw) {
        sendAdReplayStats(context, ad, position, replay, "video", adDraw);
    }

    /**
     * Reports a replay or looped play. Both builds consult the REPLACE_REPLAY_WITH_PLAY setting to
     * choose between play-style and replay-style labels, then call the C2S play tracker when a
     * model exists and the MMA video expose tracker when adDraw is given.
     */
    public static void sendAdReplayStats(Context context, SSAd ad, String tag, int position, boolean replay, String indexLabel, View adDraw) {
        JSONObject bundle;
        String eventV3LogExtra;
        SSAdEventData eventData;
        if (context != null && ad != null) {
            IAdModel model = ad.getAdModel();
            if (AppConfig2.IS_I18N) {
                bundle = buildEventParamsWithTag(ad, position, 0L, indexLabel);
                // A manual play (replay false) at position 6 always uses the draw_ad tag instead
                // of the caller's tag.
                boolean isOnBackPlay = position == 6 && !replay;
                // With the setting on, replay true gives auto_play and false gives play. With it
                // off, replay true gives auto_replay and false gives replay.
                AdEventReporter2.onPlayEvent(context, ad, isOnBackPlay ? "draw_ad" : tag, AdSettingKeys.REPLACE_REPLAY_WITH_PLAY.getValue() ? (replay ? "auto_play" : "play") : (replay ? "auto_replay" : "replay"), indexLabel, Arrays.asList("start"), position, bundle);
                // The gate requires a model and a non-empty play track list on the ad.
                if (model != null && !Lists.isEmpty(ad.getPlayTrackUrlList())) {
                    if (bundle != null && bundle.has("log_extra")) {
                        eventV3LogExtra = bundle.optString("log_extra");
                    } else {
                        eventV3LogExtra = ad.getLogExtraByShowPosition(position);
                    }

                    eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "play", eventV3LogExtra);
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SPlay(null, model.getPlayTrackUrlList(), eventData);
                }
            } else {
                // The non-I18N label ignores the replay flag and depends only on the setting.
                bundle = buildEventParams(ad, position);
                if (AdSettingKeys.REPLACE_REPLAY_WITH_PLAY.getValue()) {
                    AdEventReporter3.onEvent(context, tag, "play", ad.getId(), 0L, bundle);
                } else {
                    AdEventReporter3.onEvent(context, tag, "replay", ad.getId(), 0L, bundle);
                }

                //IC2STrack
                if (model != null) {
                    if (bundle != null && bundle.has("log_extra")) {
                        eventV3LogExtra = bundle.optString("log_extra");
                    } else {
                        eventV3LogExtra = ad.getLogExtraByShowPosition(position);
                    }
                    eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "play", eventV3LogExtra);
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SPlay(null, model.getPlayTrackUrlList(), eventData);
                }
            }

            IAdTrackService service = GraphProvider.combinationGraph().provideIAdTrackService();
            if (service != null && adDraw != null) {
                service.onVideoExpose(ad.getMmaEffectivePlayTrackUrlList(), adDraw, 1);
            }


        }
    }

    /**
     * Form buttons show the ad's button text as-is, with no fallback string. Blue gets its own
     * icon and every other color shares one. A dynamic color style switches both the guide icon
     * and the guide text color.
     */
    private static void fillFormButtonState(Context context, SSAd ad, AdButtonState state, int buttonColorResId, boolean useTextLabel) {
        state.isProgressShown = false;
        state.textColorResId = buttonColorResId;
        // useTextLabel chooses between two dimension resources, the same way in every fill method.
        state.textSizeResId = useTextLabel ? R.dimen.bul : R.dimen.buk;
        state.content = ad.getButtonText();
        if (buttonColorResId == RESOURCE_COLOR_BLUE) {
            state.icon = R.drawable.cjd;
        } else {
            state.icon = R.drawable.cgg;
        }
        if (AdHelper.isDynamicColorStyle(ad.getDetailStyle())) {
            state.guideIcon = R.drawable.cgg;
            state.guideTextColorResId = R.color.ajk;
        } else {
            state.guideIcon = R.drawable.cgf;
            state.guideTextColorResId = R.color.aje;
        }

    }

    /**
     * Web buttons fall back to a default string when the ad's button text is empty. The icon
     * follows the button color (dark, purple, blue or other), and the guide icon and guide color
     * follow the dynamic style.
     */
    private static void fillWebButtonState(Context context, SSAd ad, AdButtonState state, int buttonColorResId, boolean useTextLabel) {
        state.isProgressShown = false;
        state.textColorResId = buttonColorResId;
        state.textSizeResId = useTextLabel ? R.dimen.bul : R.dimen.buk;
        state.content = TextUtils.isEmpty(ad.getButtonText()) ? context.getString(R.string.ikf) : ad.getButtonText();

        if (buttonColorResId == RESOURCE_COLOR_DARK) {
            state.icon = R.drawable.cg9;
        } else if (buttonColorResId == RESOURCE_COLOR_PURPLE) {
            state.icon = R.drawable.cgb;
        } else if (buttonColorResId == RESOURCE_COLOR_BLUE) {
            state.icon = R.drawable.cje;
        } else {
            state.icon = R.drawable.cge;
        }
        if (AdHelper.isDynamicColorStyle(ad.getDetailStyle())) {
            state.guideIcon = R.drawable.cge;
            state.guideTextColorResId = R.color.ajk;
        } else {
            state.guideIcon = R.drawable.cgd;
            state.guideTextColorResId = R.color.aje;
        }
    }

    /**
     * Dial buttons follow the web layout but use their own fallback string and icon set.
     */
    private static void fillDialButtonState(Context context, SSAd ad, AdButtonState state, int buttonColorResId, boolean useTextLabel) {
        state.isProgressShown = false;
        state.textColorResId = buttonColorResId;
        state.textSizeResId = useTextLabel ? R.dimen.bul : R.dimen.buk;
        state.content = TextUtils.isEmpty(ad.getButtonText()) ? context.getString(R.string.ik5) : ad.getButtonText();

        if (buttonColorResId == RESOURCE_COLOR_DARK) {
            state.icon = R.drawable.cfv;
        } else if (buttonColorResId == RESOURCE_COLOR_PURPLE) {
            state.icon = R.drawable.cfw;
        } else if (buttonColorResId == RESOURCE_COLOR_BLUE) {
            state.icon = R.drawable.cjb;
        } else {
            state.icon = R.drawable.cfy;
        }

        if (AdHelper.isDynamicColorStyle(ad.getDetailStyle())) {
            state.guideIcon = R.drawable.cfy;
            state.guideTextColorResId = R.color.ajk;
        } else {
            state.guideIcon = R.drawable.cfx;
            state.guideTextColorResId = R.color.aje;
        }

    }

    /**
     * Reports a validity flag for ADX ads only; a missing or non-ADX ad is skipped. Type 3
     * recomputes validity as a video of exactly 540 by 960, type 4 as a duration between 7.0 and
     * 60.0 inclusive, and other types keep the caller's result. The monitor gets 0 for valid and 1
     * for invalid; for example, type 4 with a duration of 65.0 reports 1 even if result was true.
     */
    public static void mocAdxItemStatus(Context context, FeedItem item, boolean result, int type) {
        SSAd ad = AdHelper.fromFeed(item);
        if (ad != null) {
            if (!ad.isAdx()) {
                return;
            }

            boolean valid = result;
            switch (type) {
                case 3:
                    valid = ad.getVideoInfo().getWidth() == 540 && ad.getVideoInfo().getHeight() == 960;
                    break;
                case 4:
                    valid = ad.getVideoInfo().getVideoDuration() >= 7.0 && ad.getVideoInfo().getVideoDuration() <= 60.0;
                    break;
            }
            MonitorEvents.monitorAdxVideoErrorRate(ad.getId(), type, valid ? 0 : 1);
        }
    }

    /**
     * Statuses 0, -3, -1 and 100 give a static button with the caller's text color.
     * DownloadStatus.isDownloading statuses and -2 show progress, with text and guide colors
     * forced to the RESOURCE_COLOR_WHITE id. Any other status leaves content, icons and colors
     * untouched, and only the text size is set.
     */
    private static void fillDownloadButtonState(Context context, AdButtonState state, String buttonText, String packageName, int pauseDownloadButtonStyle, int downloadStatus, int progress, int buttonColorResId, boolean useTextLabel, int detailStyle, boolean isProgressButton, int downloadingProgressLimit, String downloadingProgressText) {

        if (downloadStatus == 0 || downloadStatus == -3 || downloadStatus == -1 || downloadStatus == 100) {
            state.isProgressShown = false;
            state.textColorResId = buttonColorResId;
            state.guideTextColorResId = AdHelper.isDynamicColorStyle(detailStyle) ? R.color.ajk : R.color.aje;
            // Statuses -3 and 100 choose between two strings by whether packageName is installed;
            // statuses 0 and -1 use a second icon set.
            if (downloadStatus != 0 && downloadStatus != -1) {
                int resid = ToolUtils.isInstalledApp(context, packageName) ? R.string.ik_ : R.string.ik9;

                if (buttonColorResId == RESOURCE_COLOR_DARK) {
                    state.icon = R.drawable.cg6;
                } else if (buttonColorResId == RESOURCE_COLOR_PURPLE) {
                    state.icon = R.drawable.cg2;
                } else if (buttonColorResId == RESOURCE_COLOR_BLUE) {
                    state.icon = R.drawable.cjc;
                } else {
                    state.icon = R.drawable.cg8;
                }

                state.guideIcon = AdHelper.isDynamicColorStyle(detailStyle) ? R.drawable.cg8 : R.drawable.cg7;
                state.content = context.getString(resid);
            } else {
                if (buttonColorResId == RESOURCE_COLOR_DARK) {
                    state.icon = R.drawable.cg1;
                } else if (buttonColorResId == RESOURCE_COLOR_PURPLE) {
                    state.icon = R.drawable.cg2;
                } else if (buttonColorResId == RESOURCE_COLOR_BLUE) {
                    state.icon = R.drawable.cjc;
                } else {
                    state.icon = R.drawable.cg4;
                }

                state.guideIcon = AdHelper.isDynamicColorStyle(detailStyle) ? R.drawable.cg4 : R.drawable.cg3;
                // Status 0 shows the button text, or a default string when it is empty; status -1
                // shows a fixed string.
                if (downloadStatus == 0) {
                    state.content = TextUtils.isEmpty(buttonText) ? context.getString(R.string.ik7) : buttonText;
                } else {
                    state.content = context.getString(R.string.ikc);
                }
            }
        } else if (DownloadStatus.isDownloading(downloadStatus) || downloadStatus == -2) {
            state.isProgressShown = true;
            state.textColorResId = R.color.ajk;
            state.guideTextColorResId = R.color.ajk;
            // Status -2 uses a fixed string, and dark and other colors share one icon here.
            if (downloadStatus == -2) {
                state.content = context.getString(R.string.ik8);
                if (buttonColorResId == RESOURCE_COLOR_PURPLE) {
                    state.icon = R.drawable.cg2;
                } else if (buttonColorResId == RESOURCE_COLOR_BLUE) {
                    state.icon = R.drawable.cjc;
                } else {
                    state.icon = R.drawable.cg4;
                }

                state.guideIcon = R.drawable.cg4;
            } else if (isProgressButton && downloadingProgressLimit > 0 && downloadingProgressLimit < 100 && !TextUtils.isEmpty(downloadingProgressText) && progress >= downloadingProgressLimit && progress < 100) {
                state.content = downloadingProgressText;
                state.icon = -1;
                state.guideIcon = -1;
            } else if (pauseDownloadButtonStyle == 1) {
                state.content = context.getString(R.string.ika);
                if (buttonColorResId == RESOURCE_COLOR_PURPLE) {
                    state.icon = R.drawable.cg2;
                } else if (buttonColorResId == RESOURCE_COLOR_BLUE) {
                    state.icon = R.drawable.cjc;
                } else {
                    state.icon = R.drawable.cg0;
                }
                state.guideIcon = R.drawable.cg0;
            } else {
                // Otherwise the progress number is formatted into a string resource, and both
                // icons are set to -1.
                state.content = context.getString(R.string.ikm, new Object[]{progress});
                state.icon = -1;
                state.guideIcon = -1;
            }
        }


        // Placed after the branches so that it applies to every status, including unmatched ones.
        state.textSizeResId = useTextLabel ? R.dimen.bul : R.dimen.buk;
    }

    private static void fillAppButtonState(Context context, SSAd ad, AdButtonState state, int downloadStatus, int progress, int buttonColorResId, boolean useTextLabel, boolean isProgressButton) {
        // The progress limit and text are read from the ad only when isProgressButton is set;
        // otherwise 0 and "" keep the custom-text branch off.
        fillDownloadButtonState(context, state, ad.getButtonText(), ad.getPackageName(), ad.getPauseDownloadButtonStyle(), downloadStatus, progress, buttonColorResId, useTextLabel, ad.getDetailStyle(), isProgressButton, isProgressButton ? ad.getDownloadProcessLimit() : 0, isProgressButton ? ad.getDownloadProcessText() : "");
    }


    /**
     * Formats a download button without an SSAd, with custom progress text disabled.
     */
    public static void formatAppAdBtnParams(Context context, AdButtonState state, String buttonText, String packageName, int pauseDownloadButtonStyle, int downloadStatus, int progress, int buttonColorResId, boolean useTextLabel, int detailStyle) {
        fillDownloadButtonState(context, state, buttonText, packageName, pauseDownloadButtonStyle, downloadStatus, progress, buttonColorResId, useTextLabel, detailStyle, false, 0, "");
    }

    /**
     * Dispatches on the ad type string; any other type leaves the state untouched.
     */
    public static void formatAdBtnParams(Context context, SSAd ad, AdButtonState state, int downloadStatus, int progress, int buttonColorResId, boolean useTextLabel, boolean isProgressButton) {
        if (context != null && ad != null) {
            if (state == null) {
                state = new AdButtonState();
            }

            if (TextUtils.equals("web", ad.getType())) {
                fillWebButtonState(context, ad, state, buttonColorResId, useTextLabel);
            } else if (TextUtils.equals("app", ad.getType())) {
                fillAppButtonState(context, ad, state, downloadStatus, progress, buttonColorResId, useTextLabel, isProgressButton);
            } else if (TextUtils.equals("dial", ad.getType())) {
                fillDialButtonState(context, ad, state, buttonColorResId, useTextLabel);
            } else if (TextUtils.equals("form", ad.getType())) {
                fillFormButtonState(context, ad, state, buttonColorResId, useTextLabel);
            }
        }
    }

    public static void sendAdReplayStats(Context context, SSAd ad, int position, boolean replay, String indexLabel, View adDraw) {
        if (context != null && ad != null) {
            // The tag is derived from the position through getAdLogTag.
            sendAdReplayStats(context, ad, getAdLogTag(position), position, replay, indexLabel, adDraw);
        }
    }

    /**
     * Always reports under feed_ad at position 1, with the String argument passed as the second
     * argument of buildEventCommonParams. It then sends the C2S click, falling back to the
     * position-1 log_extra.
     */
    public static void reportCompoundLandPageClick(Context context, SSAd ad, String position) {
        JSONObject p = ad.buildEventCommonParams(1, position);
        AdEventReporter3.onEvent(context, "feed_ad", "click", ad.getId(), 0L, p);

        String eventV3LogExtra;
        if (p != null && p.has("log_extra")) {
            eventV3LogExtra = p.optString("log_extra");
        } else {
            eventV3LogExtra = ad.getLogExtraByShowPosition(1);
        }

        Map<String, Object> extraObjects = new HashMap<>();
        extraObjects.put("extra_ad", ad);
        SSAdEventData eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "click", eventV3LogExtra, extraObjects);
        GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, ad.getClickTrackUrlList(), eventData);
    }

    public static void reportAdCommonEvent(Context context, SSAd ad, String tag, String label, String position, int postion) {
        // A non-click event carrying the sound extra, which is null unless buildSoundExtra's
        // display conditions hold.
        reportAdCommonEvent(context, ad, tag, label, position, postion, false, false, buildSoundExtra(ad));
    }

    public static void reportAdCommonEvent(Context context, SSAd ad, String tag, String label, String position, int postion, boolean isClick) {
        reportAdCommonEvent(context, ad, tag, label, position, postion, isClick, false, null);
    }

    /**
     * Sends a non-click event with soundtime nested under ad_extra_data.
     */
    public static void reportClickVolumeSwitchEvent(Context context, SSAd ad, String tag, String label, String position, int postion, long soundtime) {
        JSONObject extra = new JSONObject();

        try {
            extra.put("soundtime", soundtime);
        } catch (JSONException e) {
        }

        reportAdCommonEvent(context, ad, tag, label, position, postion, false, false, extra);
    }

    public static void reportAdCommonEvent(Context context, SSAd ad, String tag, String label, String position, int postion, boolean isClick, boolean skipAppAction) {
        reportAdCommonEvent(context, ad, tag, label, position, postion, isClick, skipAppAction, null);
    }

    /**
     * Params are built from the int postion and the String position, and the int alone drives the
     * fake-draw test and the log_extra fallback. A non-click sends only the label event. On a
     * click, app ads go through AdV3EventSender unless skipAppAction is set, and a fake-draw one
     * at a legal position sends otherclick without the C2S click. All other clicks send the label
     * event and then the C2S click, so the fake-draw rule is not applied to them.
     */
    public static void reportAdCommonEvent(Context context, SSAd ad, String tag, String label, String position, int postion, boolean isClick, boolean skipAppAction, JSONObject soundExtras) {
        if (context != null && ad != null) {
            JSONObject p = ad.buildEventCommonParams(postion, position);
            if (soundExtras != null) {
                try {
                    // A failed put is swallowed, so the event is still sent without the extra.
                    p.put("ad_extra_data", soundExtras);
                } catch (Exception e) {
                }
            }

            boolean isFakeDraw = ad.getAdModel() != null && ad.getAdModel().isFakeDraw();
            if (isClick) {
                boolean willSendClick = true;
                if (ad.isAppAd() && !skipAppAction) {
                    if (isFakeDraw && isFakeDrawLegalPosition(postion)) {
                        AdV3EventSender.sendV3ClickEvent("umeng", tag, ad.getId(), 0L, p, "otherclick");
                        willSendClick = false;
                    } else {
                        AdV3EventSender.sendV3ClickEvent("umeng", tag, ad.getId(), 0L, p);
                    }
                } else {
                    AdEventReporter3.onEvent(context, tag, label, ad.getId(), 0L, p);
                }

                if (willSendClick) {
                    String eventV3LogExtra;
                    if (p != null && p.has("log_extra")) {
                        eventV3LogExtra = p.optString("log_extra");
                    } else {
                        eventV3LogExtra = ad.getLogExtraByShowPosition(postion);
                    }

                    Map<String, Object> extraObjects = new HashMap<>();
                    extraObjects.put("extra_ad", ad);
                    SSAdEventData eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "click", eventV3LogExtra, extraObjects);
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, ad.getClickTrackUrlList(), eventData);
                }
            } else {
                AdEventReporter3.onEvent(context, tag, label, ad.getId(), 0L, p);
            }

        }
    }

    public static void reportAdConvertClick(Context context, SSAd ad, String tag, String label, int postion) {
        reportAdConvertClick(context, ad, tag, label, postion, "");
    }

    /**
     * Builds params with the index label and hands them to reportAdClick, which applies the
     * fake-draw rule and sends the label as a second event when it is non-empty.
     */
    public static void reportAdConvertClick(Context context, SSAd ad, String tag, String label, int postion, String indexLabel) {
        if (context != null && ad != null) {
            JSONObject eventParams = ad.buildEventCommonParams(postion, indexLabel);
            reportAdClick(context, ad, tag, label, eventParams, postion);
        }
    }
}
