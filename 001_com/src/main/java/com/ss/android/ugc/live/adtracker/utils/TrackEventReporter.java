/*
 * Forwards ad tracking events to EventLogger and adds an A/B version tag to the JSON extras when
 * that is enabled. The SSAdEventData overload unpacks tag, label, id and extra into the
 * six-argument overload. sendVastTrackEvent builds a "draw_ad"/"load_fail" event when a VAST
 * impression or click tracking URL fails. Every onEvent overload calls logTrackEvent after
 * logging.
 */
package com.ss.android.ugc.live.adtracker.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.live.adtracker.setting.AdTrackerSettings;

import java.util.Map;

import org.json.JSONObject;

public class TrackEventReporter {

    /**
     * Writes "vid" into the JSON object the caller passes, so that same object reaches EventLogger
     * with it; nothing is added when the flag is off or the version is empty.
     */
    private static void appendVid(JSONObject extraObj) {
        if (AdTrackerSettings.ENABLE_APPEND_VID.getValue()) {
            String vid = AdTrackerSettings.AB_VERSION.getValue();
            if (!TextUtils.isEmpty(vid)) {
                JSONObject tmpObj = extraObj;
                if (tmpObj == null) {
                    tmpObj = new JSONObject();
                }
                try {
                    // A failed put is ignored, and logging goes ahead without the vid.
                    tmpObj.put("vid", vid);
                } catch (Exception e) {

                }
            }
        }
    }

    public static void onEventV3(String event, Map<String, String> params) {
        EventLogger.onEventV3(event, params);
    }

    /**
     * A null context or event drops the event silently; the extension value is always 0.
     */
    public static void onEvent(Context context, SSAdEventData event) {
        if (context != null && event != null) {
            onEvent(context, event.getTag(), event.getLabel(), event.getId(), 0L, event.extra());
        }
    }

    public static void onEvent(Context context, String eventName, String label) {
        EventLogger.onEvent(context, eventName, label);
        logTrackEvent(eventName, label, 0L, null);
    }

    private static void logTrackEvent(String eventName, String label, long id, JSONObject extraObj) {

    }

    /**
     * Reports only for ads with VAST info, a non-empty URL and an HTTP status of 400 or more; -1,
     * which means no code was obtained, never qualifies.
     */
    public static void sendVastTrackEvent(SSAd ad, String label, String trackUrl, int statusCode) {
        if (ad != null && ad.getVastInfo() != null && !TextUtils.isEmpty(trackUrl)
                && statusCode >= 400) {
            String errorMsg = "";
            // Impressions are checked first, so a URL in both lists counts as an impression
            // failure; only the first creative's click tracking list is searched.
            if (!Lists.isEmpty(ad.getVastInfo().getImpressions())
                    && ad.getVastInfo().getImpressions().contains(trackUrl)) {
                errorMsg = "vast_imp_tracker_bad_response";
            } else if (!Lists.isEmpty(ad.getVastInfo().getCreatives())
                    && ad.getVastInfo().getCreatives().get(0) != null
                    && !Lists.isEmpty(ad.getVastInfo().getCreatives().get(0).getClickTrackingList())
                    && ad.getVastInfo().getCreatives().get(0).getClickTrackingList().contains(trackUrl)) {
                errorMsg = "vast_click_tracker_bad_response";
            }
            // A failing URL found in neither list produces no event.
            if (!TextUtils.isEmpty(errorMsg)) {
                JSONObject logExtra = new JSONObject();
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("error_message", errorMsg);

                    // Marks the event as an ad event and nests the error under ad_extra_data; if a
                    // put fails, the partly filled object is still sent.
                    logExtra.put("is_ad_event", 1);
                    logExtra.put("log_extra", ad.getDrawLogExtra());
                    logExtra.put("ad_extra_data", extra);

                } catch (Exception e1) {
                }

                // Resolves to the overload taking eventValue, extValue and a JSON object, so the
                // vid tag may also be added to logExtra.
                onEvent(GraphProvider.combinationGraph().application(), "draw_ad", "load_fail", ad.getId(), 0, logExtra);
            }
        }
    }

    public static void onEvent(Context context, String eventName, String label, long eventValue, long extValue) {
        EventLogger.onEvent(context, eventName, label, eventValue, extValue);
        logTrackEvent(eventName, label, eventValue, null);
    }

    public static void onEvent(Context context, String eventName, String label, long eventValue, long extValue,
                               JSONObject extraObj) {
        appendVid(extraObj);
        EventLogger.onEvent(context, eventName, label, eventValue, extValue, extraObj);
        logTrackEvent(eventName, label, eventValue, extraObj);
    }

    /**
     * eventType goes only to EventLogger; logTrackEvent gets the same arguments as in the shorter
     * overload.
     */
    public static void onEvent(Context context, String eventType, String eventName, String label, long eventValue,
                               long extValue, JSONObject extraObj) {
        appendVid(extraObj);
        EventLogger.onEvent(context, eventType, eventName, label, eventValue, extValue, extraObj);
        logTrackEvent(eventName, label, eventValue, extraObj);
    }
}
