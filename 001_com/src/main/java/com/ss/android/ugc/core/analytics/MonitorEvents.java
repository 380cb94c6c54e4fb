/*
 * Builds monitoring events for ad, splash, payment and layout flows and hands each one to
 * MonitorManager under a fixed service name. Most methods turn a success flag into a status of 0
 * for success and 1 for failure, collect identifying fields into a JSONObject, and report through
 * monitorStatusRate; many add errorCode and errorDesc only on failure. The splash-skip and
 * missing-key events go to monitorCommonLog with an empty second argument instead. Any exception
 * from JSONObject.put is swallowed, so the event is still sent with whatever keys were added
 * before it.
 */
package com.ss.android.ugc.core.analytics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorEvents {

    public static void monitorSplashSkipSpend(long spendTime) {
        String service = "hotsoon_splash_skip_spend";
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("spend_time", spendTime);
        } catch (JSONException e) {
        }
        // The spend time travels only in the extras; the second argument is always empty.
        MonitorManager.monitorCommonLog(service, "", extraValue);
    }

    /**
     * The caller's status is forwarded unchanged, not derived from a flag; the extras carry only
     * the ad id.
     */
    public static void monitorHotviewHotlaunchStatus(int status, long adId) {
        String service = "hotsoon_hotview_hotlaunch_refresh_status";
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("ad_id", adId);
        } catch (JSONException e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    /**
     * The same status value is used as the rate status and also copied into the extras.
     */
    public static void monitorAdxVideoErrorRate(long adId, int errorType, int status) {
        String service = "hotsoon_adx_video_error_log";
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("error_type", errorType);
            extraValue.put("ad_id", adId);
            extraValue.put("status", status);
        } catch (Exception e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    /**
     * errorCode and authorId are recorded on success too, unlike the flag-based methods that add
     * the error fields only on failure.
     */
    public static void monitorProfileValidRequestRate(boolean isSuccess, int errorCode, String authorId) {
        String service = "hotsoon_profile_ad_valid_request_rate";
        int status = isSuccess ? 0 : 1;
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("errorCode", errorCode);
            extraValue.put("authorId", authorId);
        } catch (Exception e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    public static void monitorAdPrefetchRate(boolean isSuccess, int errorCode, String errorDesc, String sourceUrl) {
        String service = "hotsoon_ad_prefetch_success_rate";
        int status = isSuccess ? 0 : 1;
        JSONObject extraValue = new JSONObject();
        try {
            // sourceUrl is always sent; the error fields are added only when isSuccess is false.
            extraValue.put("sourceUrl", sourceUrl);
            if (!isSuccess) {
                extraValue.put("errorCode", errorCode);
                extraValue.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    public static void monitorAdMissingKey(long cid, String logExtra, String drawLogExtra, String requestId, String missingKey) {
        String service = "hotsoon_ad_missing_key";
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("cid", cid);
            // A null String such as logExtra leaves its key out, because JSONObject.put with a
            // null value removes the mapping.
            extraValue.put("logExtra", logExtra);
            extraValue.put("drawLogExtra", drawLogExtra);
            extraValue.put("requestId", requestId);
            extraValue.put("missingKey", missingKey);
        } catch (JSONException e) {
        }
        MonitorManager.monitorCommonLog(service, "", extraValue);
    }

    public static void monitorTrackUrlRate(long cid, String trackUrl, String trackLabel, int trackStatus, String errorDesc) {
        String service = "hotsoon_track_url_rate";
        // Only a trackStatus of -1 counts as failure: -1 gives status 1, while 0, 200 or any other
        // value gives 0. errorDesc is added only when it is non-empty.
        int status = (trackStatus == -1) ? 1 : 0;
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("cid", cid);
            extraValue.put("trackUrl", trackUrl);
            extraValue.put("trackLabel", trackLabel);
            extraValue.put("trackStatus", trackStatus);
            if (!TextUtils.isEmpty(errorDesc)) {
                extraValue.put("errorDesc", errorDesc);
            }
        } catch (Exception e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    public static void monitorDynamicLayoutRate(boolean isSuccess, long cid, int errorCode, String errorDesc, String position, String logExtra) {
        String service = "hotsoon_dynamic_layout_success_rate";
        int status = isSuccess ? 0 : 1;
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("cid", cid);
            extraValue.put("position", position);
            extraValue.put("logExtra", logExtra);
            if (!isSuccess) {
                extraValue.put("errorCode", errorCode);
                extraValue.put("errorDesc", errorDesc);
            }
        } catch (Exception e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    public static void monitorPayRate(boolean isSuccess, String orderId, String scene, String type, int errorCode, String errorDesc) {
        String service = "hotsoon_pay_success_rate";
        int status = isSuccess ? 0 : 1;
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("orderId", orderId);
            extraValue.put("scene", scene);
            extraValue.put("type", type);
            if (!isSuccess) {
                extraValue.put("errorCode", errorCode);
                extraValue.put("errorDesc", errorDesc);
            }
        } catch (Exception e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    /**
     * errorCode and authorId are sent whatever the outcome.
     */
    public static void monitorProfileAdInsertRate(boolean isSuccess, long cid, long preId, long nextId, int errorCode, String authorId) {
        String service = "hotsoon_profile_ad_insert_rate";
        int status = isSuccess ? 0 : 1;
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("cid", cid);
            extraValue.put("preId", preId);
            extraValue.put("nextId", nextId);
            extraValue.put("errorCode", errorCode);
            extraValue.put("authorId", authorId);
        } catch (Exception e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    public static void monitorWebAppJumpRate(boolean isSuccess, long cid, String webUrl, String openUrl, int errorCode, String errorDesc) {
        // Calls with a cid of 0 or below return before anything is built or reported.
        if (cid <= 0) {
            return;
        }
        String service = "hotsoon_web_app_jump_success_rate";
        int status = isSuccess ? 0 : 1;
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("cid", cid);
            extraValue.put("webUrl", webUrl);
            extraValue.put("openUrl", openUrl);

            if (!isSuccess) {
                extraValue.put("errorCode", errorCode);
                extraValue.put("errorDesc", errorDesc);
            }
        } catch (Exception e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    public static void monitorAdAppJumpRate(boolean isSuccess, long cid, String requestId, String openUrl,
                                            String logExtra, int errorCode, String errorDesc) {
        String service = "hotsoon_ad_app_jump_rate";
        int status = isSuccess ? 0 : 1;
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("cid", cid);
            extraValue.put("openUrl", openUrl);
            extraValue.put("requestId", requestId);
            extraValue.put("logExtra", logExtra);
            if (!isSuccess) {
                extraValue.put("errorCode", errorCode);
                extraValue.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    public static void monitorAdFeedImageLoad(long cid, boolean isSuccess, String url, String errorDesc, String logExtra, int width, int height) {
        String service = "hotsoon_ad_feed_image_success_rate";
        int status = isSuccess ? 0 : 1;
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("cid", cid);
            extraValue.put("logExtra", logExtra);
            extraValue.put("width", width);
            extraValue.put("height", height);
            extraValue.put("url", url);
            if (!isSuccess) {
                // Failures always carry errorCode 1; the caller supplies only the description.
                extraValue.put("errorCode", 1);
                extraValue.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    public static final String SERVICE_AD_NATIVE_PLAY_SUCCESS_RATE = "hotsoon_ad_native_play_success_rate";

    /**
     * Delegates to monitorAdPlayRate with isItem fixed to true, so these events are reported under
     * the hotsoon_ad_play_success_rate service.
     */
    public static void monitorNativeAdPlayRate(boolean isSuccess, long cid, boolean isRealAuthor, String type, String videoId,
                                               String videoUrl, String logExtra, int errorCode, String errorDesc) {
        monitorAdPlayRate(isSuccess, cid, true, isRealAuthor, type, videoId, videoUrl, logExtra, errorCode, errorDesc);
    }

    /**
     * The extras hold only cid, webUrl, requestId and logExtra, plus errorCode and errorDesc on
     * failure.
     */
    public static void monitorAdWebviewOpenRate(boolean isSuccess, long cid, String requestId, String webUrl, String logExtra, int errorCode, String errorDesc, long elapsedTime, String extra) {
        String service = "hotsoon_ad_webview_open_rate";
        int status = isSuccess ? 0 : 1;
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("cid", cid);
            extraValue.put("webUrl", webUrl);
            extraValue.put("requestId", requestId);
            extraValue.put("logExtra", logExtra);
            if (!isSuccess) {
                extraValue.put("errorCode", errorCode);
                extraValue.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }

    /**
     * isItem and isRealAuthor are written as JSON booleans, and the error fields appear only on
     * failure.
     */
    public static void monitorAdPlayRate(boolean isSuccess, long cid, boolean isItem, boolean isRealAuthor, String type, String videoId, String videoUrl, String logExtra, int errorCode, String errorDesc) {
        String service = "hotsoon_ad_play_success_rate";
        int status = isSuccess ? 0 : 1;
        JSONObject extraValue = new JSONObject();
        try {
            extraValue.put("cid", cid);
            extraValue.put("videoId", videoId);
            extraValue.put("videoUrl", videoUrl);
            extraValue.put("logExtra", logExtra);
            extraValue.put("isItem", isItem);
            extraValue.put("isRealAuthor", isRealAuthor);
            extraValue.put("type", type);
            if (!isSuccess) {
                extraValue.put("errorCode", errorCode);
                extraValue.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        MonitorManager.monitorStatusRate(service, status, extraValue);
    }
}
