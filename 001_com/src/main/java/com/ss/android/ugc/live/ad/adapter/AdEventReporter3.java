/*
 * Forwards ad analytics events to EventLogger and, when ChannelUtils.isOpen() is true, also writes
 * each one to the error log under the "AdEvent" tag. The overloads that take a JSONObject first
 * call appendVid, so EventLogger and the log line both see any "vid" key it adds. The overloads
 * without a JSON extra skip that step and log a null extra.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import java.util.Map;

import org.json.JSONObject;

public class AdEventReporter3 {

    /**
     * Adds the AB version as "vid" only when the ENABLE_APPEND_VID setting is on and the version
     * is non-empty; a failing put is swallowed so the event is still reported.
     */
    private static void appendVid(JSONObject extra) {
        if (AdSettingKeys.ENABLE_APPEND_VID.getValue()) {
            String abVersion = SettingKeys2.AB_VERSION.getValue();
            if (!TextUtils.isEmpty(abVersion)) {
                if (extra == null) {
                    extra = new JSONObject();
                }
                try {
                    extra.put("vid", abVersion);
                } catch (Exception e) {
                }
            }
        }
    }

    public static void onEventV3(String eventName, Map<String, String> customMap) {
        EventLogger.onEventV3(eventName, customMap);
    }

    public static void onEvent(Context context, SSAdEventData data) {
        // A null context or data drops the event silently; this overload always reports an event
        // value of 0.
        if (context != null && data != null) {
            onEvent(context, data.getTag(), data.getLabel(), data.getId(), 0L, data.extra());
        }
    }

    public static void onEvent(Context context, String eventName, String eventLabel) {
        EventLogger.onEvent(context, eventName, eventLabel);
        logEvent(eventName, eventLabel, 0L, null);
    }

    /**
     * The log line reads "Ad event[name, label, id, extra", with an empty string in place of a
     * null extra.
     */
    private static void logEvent(String eventName, String eventLabel, long adId, JSONObject extra) {
        if (ChannelUtils.isOpen()) {
            Logger.e("AdEvent", "Ad event[" + eventName + ", " + eventLabel + ", " + adId + ", " + (extra == null ? "" : extra.toString()));
        }
    }

    public static void onEvent(Context context, String eventName, String eventLabel, long adId, long eventValue) {
        EventLogger.onEvent(context, eventName, eventLabel, adId, eventValue);
        logEvent(eventName, eventLabel, adId, null);
    }

    public static void onEvent(Context context, String eventName, String eventLabel, long adId, long eventValue, JSONObject extra) {
        appendVid(extra);
        EventLogger.onEvent(context, eventName, eventLabel, adId, eventValue, extra);
        logEvent(eventName, eventLabel, adId, extra);
    }

    public static void onEvent(Context context, String eventName, String eventLabel, String groupId, long adId, long eventValue, JSONObject extra) {
        appendVid(extra);
        EventLogger.onEvent(context, eventName, eventLabel, groupId, adId, eventValue, extra);
        logEvent(eventLabel, groupId, adId, extra);
    }

}
