/*
 * Static helpers that report ad click events: depending on the overload, a realtime_click event is
 * built and sent through the AdEvent builder, a click is passed to AdEventReporter3 with the
 * global application context, or both happen in sequence.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.text.TextUtils;

import com.ss.android.common.applog.GlobalContext;

import org.json.JSONException;
import org.json.JSONObject;

public class AdV3EventSender {
    /**
     * Delegates to the tag overload with the fixed tag realtime_ad.
     */
    public static void sendV3ClickEvent(String category, String label, long adId, long groupId, JSONObject extraJson) {
        sendV3ClickEvent(category, label, "realtime_ad", adId, groupId, extraJson);
    }

    public static void sendRealtimeClick(String category, String label, long adId, long groupId, JSONObject extraJson) {
        new AdEvent.Builder().setTag(label).setEventName("realtime_click").setAdId(adId).setExtraValue(groupId).setExtraInfo(extraJson).build().sendEventV3();
    }

    public static void sendV3ClickEvent(String category, String label, long adId, long groupId, JSONObject extraJson, String logExtra) {
        // Nothing is reported when logExtra is null or empty; otherwise logExtra fills the slot
        // that the tag overload fills with click.
        if (!TextUtils.isEmpty(logExtra)) {
            AdEventReporter3.onEvent(GlobalContext.getContext(), category, label, logExtra, adId, groupId, extraJson);
        }
    }

    public static void sendV3ClickEvent(String category, String label, String tag, long adId, long groupId, JSONObject extraJson) {
        try {
            new AdEvent.Builder().setTag(tag).setEventName("realtime_click").setAdId(adId).setExtraValue(groupId).setExtraInfo(extraJson).build().sendEventV3();
            // The marker is added after the realtime_click event is sent and before the click
            // report.
            extraJson.put("has_v3", "1");
            AdEventReporter3.onEvent(GlobalContext.getContext(), category, label, "click", adId, groupId, extraJson);
        } catch (JSONException e) {
        }
    }
}
