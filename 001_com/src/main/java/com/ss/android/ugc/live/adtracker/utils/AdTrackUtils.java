/*
 * Sends ad tracking URLs and reports each outcome. sendAdsStats either hands the URLs to
 * TrackUtil's async path, when the config enables the new tracker, or starts a SendAdsStatsTask.
 * That task fills in macros in each http(s) URL and calls sendTrackUrl. sendTrackUrl makes up to
 * maxRetryTime attempts, using either the built-in HEAD/GET sender or NetworkUtils GET. It
 * re-encodes the URL when the failure's cause is a URISyntaxException and retries other failures
 * only on timeouts. Every attempt except a re-encoded retry reaches reportTrackResult, which feeds
 * the monitor, VAST and track-event sinks. TrackConfig is read fresh on each call, and a null
 * config falls back to defaults.
 */
package com.ss.android.ugc.live.adtracker.utils;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.EventsSender;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.Header;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.network.useragent.NetworkUserAgent;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.adtracker.setting.AdTrackerSettings;
import com.ss.android.ugc.live.adtracker.setting.model.TrackConfig;

import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class AdTrackUtils {
    /**
     * Uses HEAD only when the config enables it and GET otherwise, including when the config is
     * null; any exception propagates into sendTrackUrl's retry loop.
     */
    private static void sendTrackingRequest(String trackingUrl) throws Exception {
        TrackConfig trackConfig = AdTrackerSettings.AD_TRACK_CONFIG.getValue();

        if (trackConfig != null && trackConfig.isEnableHeadMethod()) {
            AdTrackerSender.sendAdTrackingByHead(trackingUrl);
        } else {
            AdTrackerSender.sendAdTrackingByGet(trackingUrl);
        }
    }

    public static boolean isHttpUrl(String url) {
        return !StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Appends the configured skip params unless the URL already contains them.
     */
    private static String appendSkipParams(String url) {
        if (!TextUtils.isEmpty(url)) {
            String suffix = CoreSettingKeys.TRACKING_SKIP_PARAMS.getValue();
            if (!TextUtils.isEmpty(suffix) && !url.contains(suffix)) {
                // The suffix is appended verbatim with no separator added, so url "a?x=1" with
                // suffix "&s=1" becomes "a?x=1&s=1".
                url += suffix;
            }
        }
        return url;
    }

    /**
     * Splits the configured regex setting on commas, so a regex containing a comma becomes two
     * patterns. Each non-empty piece is wrapped in a group; when it matches, every match in the
     * URL is replaced with the URL-encoded text of the first match. A bad regex is skipped
     * silently, and with nothing configured the URL is returned unchanged.
     */
    private static String encodeTrackUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            TrackConfig trackConfig = AdTrackerSettings.AD_TRACK_CONFIG.getValue();
            String trackingSyntaxRegex = "";
            if (trackConfig != null) {
                trackingSyntaxRegex = trackConfig.getTrackingSyntaxRegex();
            }
            if (!TextUtils.isEmpty(trackingSyntaxRegex)) {
                String[] trackingRegexes = trackingSyntaxRegex.split(",");
                if (trackingRegexes != null && trackingRegexes.length > 0) {
                    for (String str : trackingRegexes) {
                        if (!TextUtils.isEmpty(str)) {
                            try {
                                String patternStr = "(" + str + ")";
                                Pattern pattern = Pattern.compile(patternStr);
                                Matcher matcher = pattern.matcher(url);
                                if (matcher.find()) {
                                    for (int i = 0; i < matcher.groupCount(); i++) {
                                        String group = matcher.group(i);
                                        if (!TextUtils.isEmpty(group)) {
                                            url = url.replaceAll(patternStr, URLEncoder.encode(group, "UTF-8"));
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }

                        }
                    }
                }
            }
        }
        return url;
    }

    /**
     * Delegates with no custom info, so only track_label ends up in the event's map.
     */
    public static SSAdEventData buildTrackEventData(long adId, String label, String type) {
        return buildTrackEventData(adId, label, type, null);
    }

    /**
     * Treats the URLs as non-click and uses type 0, which enables macro replacement.
     */
    public static void sendAdsStats(List<String> urlList, Context context, SSAdEventData ssAdEventData) {
        sendAdsStats(urlList, context, false, ssAdEventData);
    }


    public static void sendAdsStats(List<String> urlList, Context context, boolean isClick,
                                    SSAdEventData ssAdEventData) {
        sendAdsStats(urlList, context, isClick, 0, ssAdEventData);
    }

    /**
     * customInfo is copied after track_label, so a "track_label" key in customInfo overrides
     * label. reportTrackResult later reads track_label to decide whether to report to the monitor.
     */
    public static SSAdEventData buildTrackEventData(long adId, String label, String type, Map<String
            , Object> customInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("track_label", label);
        if (customInfo != null && customInfo.size() > 0) {
            map.putAll(customInfo);
        }
        return new SSAdEventData.Builder(adId, "track_ad", "track_url", type).type("monitor").customInfo(map).build();
    }

    /**
     * Returns 200 on success and otherwise a status taken from the exception, or -1. isClick only
     * controls logging the URL through EventsSender, and any failure there is swallowed.
     */
    public static int sendTrackUrl(String trackUrl, boolean isClick, SSAdEventData ssAdEventData,
                                   long ts) {
        if (isClick) {
            try {
                if (EventsSender.inst().isSenderEnable()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("TrackUrl", trackUrl);
                    EventsSender.inst().putEvent(jsonObject);
                }
            } catch (Exception e) {
            }
        }
        // Stays -1 when no attempt's exception carries a status, for example a plain socket
        // timeout.
        int statusCode = -1;
        String targetUrl = trackUrl;
        Exception exception = null;
        int retryTime = 0;

        TrackConfig trackConfig = AdTrackerSettings.AD_TRACK_CONFIG.getValue();

        // Falls back to 2 attempts without a config. A configured value of 0 or less skips the
        // loop entirely, so -1 is returned and no report is made.
        int maxRetryTime = 2;

        if (trackConfig != null) {
            maxRetryTime = trackConfig.getMaxRetryTime();
        }

        while (retryTime < maxRetryTime) {
            try {
                if (trackConfig != null && trackConfig.isEnableBuildinNetwork()) {
                    sendTrackingRequest(targetUrl);
                } else {
                    List<Header> headers = null;
                    if (trackConfig != null && trackConfig.isEnableCustomUA()) {
                        headers = new ArrayList<>();
                        headers.add(new com.ss.android.http.legacy.message.BasicHeader("User-Agent",
                                NetworkUserAgent.generateTrackingUserAgent(GlobalContext.getContext())));
                    }
                    // Skip params are appended only on this path, not when the built-in sender is
                    // used.
                    NetworkUtils.executeGet(0, 40960, appendSkipParams(targetUrl),
                            false, false, headers, null, true);
                }
                // Any attempt that throws nothing counts as success and is reported as 200.
                reportTrackResult(targetUrl, ssAdEventData, ts, 200, null);
                return 200;
            } catch (Exception e) {
                exception = e;
            }
            // An unparsable URL is retried once encoded; this counts as an attempt
            if (exception != null && exception.getCause() instanceof URISyntaxException) {
                String tempUrl = encodeTrackUrl(targetUrl);
                // When encoding changes nothing, the failure is handled like any other below; the
                // retry with the encoded URL is itself not reported.
                if (!TextUtils.equals(targetUrl, tempUrl)) {
                    targetUrl = tempUrl;
                    retryTime++;
                    continue;
                }
            }
            // A status can come from either HttpResponseException type, or from a
            // CronetIOException wrapped as the cause.
            if (exception instanceof HttpResponseException) {
                statusCode = ((HttpResponseException) exception).getStatusCode();
            } else if (exception instanceof com.ss.android.http.legacy.client.HttpResponseException) {
                statusCode = ((com.ss.android.http.legacy.client.HttpResponseException) exception).getStatusCode();
            } else if (exception.getCause() != null && exception.getCause()
                    instanceof CronetIOException) {
                statusCode = ((CronetIOException) exception.getCause()).getStatusCode();
            }
            // Failures are reported on every attempt, so a URL that times out twice yields two
            // failure reports.
            if (ssAdEventData != null) {
                reportTrackResult(targetUrl, ssAdEventData, ts, statusCode, exception == null ? null : exception.getMessage());
            }
            // Only timeouts are retried
            if (!(exception instanceof ConnectTimeoutException)
                    && !(exception instanceof SocketTimeoutException)) {
                // A non-timeout failure ends at once with its status; for example, a 404 response
                // returns 404 after one attempt.
                return statusCode;
            }
            retryTime++;
        }
        // Reached only after the attempts run out, returning the status from the last attempt.
        return statusCode;
    }

    /**
     * The new-tracker path passes everything to TrackUtil without the context, empty-list or
     * network checks. The legacy path silently drops the batch unless context is set, the list is
     * non-empty and the network is available. Plain execute() uses AsyncTask's default serial
     * executor, while the pool option lets batches run in parallel.
     */
    public static void sendAdsStats(List<String> urlList, Context context, boolean isClick, int type,
                                    SSAdEventData ssAdEventData) {
        TrackConfig config = AdTrackerSettings.AD_TRACK_CONFIG.getValue();
        if (config != null && config.isEnableNewTracker()) {
            TrackUtil.sendTrackUrlAsync(urlList,ssAdEventData,isClick,type);
        } else {
            if (context != null && urlList != null && !urlList.isEmpty() && NetworkUtils
                    .isNetworkAvailable(context)) {
                SendAdsStatsTask sendAdsStatsTask = new SendAdsStatsTask(urlList, isClick, ssAdEventData);
                sendAdsStatsTask.setType(type);
                if (config != null && config.isEnableAsyncTaskPool()) {
                    sendAdsStatsTask.executeOnExecutor
                            (AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    sendAdsStatsTask.execute();
                }
            }
        }
    }

    /**
     * Feeds up to three sinks. The monitor rate is reported only when track_label is a non-empty
     * value, and the VAST event only in I18N builds when "extra_ad" holds an SSAd. The track event
     * is always sent outside I18N, and in I18N only when the config enables it.
     */
    private static void reportTrackResult(String trackUrl, SSAdEventData adEventData, long ts, int trackingStatus, String
            reason) {
        if( adEventData!=null ) {
            if(adEventData.getCustomInfo() != null && adEventData.getCustomInfo().get("track_label") != null) {
                String trackLabel = (String) adEventData.getCustomInfo().get("track_label");
                if (!TextUtils.isEmpty(trackLabel)) {
                    MonitorEvents.monitorTrackUrlRate(adEventData.getId(), trackUrl, trackLabel, trackingStatus, reason);
                }
            }
            if (AppConfig2.IS_I18N && !TextUtils.isEmpty(trackUrl)) {
                if (adEventData.getCustomInfo() != null) {
                    String trackLabel = (String) adEventData.getCustomInfo().get("track_label");
                    Object ad = adEventData.getCustomInfo().get("extra_ad");
                    if (ad != null && ad instanceof SSAd) {
                        SSAd ssAd = (SSAd) ad;
                        TrackEventReporter.sendVastTrackEvent(ssAd, trackLabel, trackUrl, trackingStatus);
                    }
                }
            }
            TrackConfig config = AdTrackerSettings.AD_TRACK_CONFIG.getValue();
            if (!AppConfig2.IS_I18N || (config != null && config.isEnableI18nTrackEvent())) {
                Application app = GraphProvider.combinationGraph().application();
                Map<String, Object> extras = new HashMap<>();
                extras.put("track_status", trackingStatus);
                extras.put("track_url_list", trackUrl);
                extras.put("ts", ts);
                extras.put("local_time_ms", System.currentTimeMillis());
                extras.put("user_agent", NetworkUserAgent.generateTrackingUserAgent(GlobalContext.getContext()));
                // The extras go into the passed-in event data object, which is shared by every URL
                // and attempt of one task.
                adEventData.addCustomInfo(extras);
                TrackEventReporter.onEvent(app, adEventData);
            }
        }
    }

    /**
     * Sends one batch of URLs off the main thread. The list is copied at construction, and
     * doInBackground ignores its params, working only on that copy.
     */
    private static class SendAdsStatsTask extends AsyncTask<String, Integer, Integer> {
        private List<String> urls;
        private boolean clickTrackEnabled;
        private SSAdEventData eventData;
        private int type;// 0 enables macro replacement and the EventsSender log

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        protected Integer doInBackground(String... params) {
            return sendUrls(params);
        }

        /**
         * Handles URLs one after another, giving each its own timestamp, which is used for macros
         * and passed on to the report. Non-http entries are skipped and per-URL results are
         * ignored, so the task always yields 0.
         */
        protected Integer sendUrls(String... params) {
            if (urls == null || urls.isEmpty()) {
                return 0;
            }
            for (String url : urls) {
                if (isHttpUrl(url)) {
                    long ts = System.currentTimeMillis();
                    url = replaceMacros(url, ts);
                    if (clickTrackEnabled) {
                        url = StringUtils.handleAdClickTrackUrl(url);
                    }
                    sendTrackUrl(url, type == 0, eventData, ts);
                }
            }

            return 0;
        }

        /**
         * Only type 0 replaces macros. With ts 123, "t=__TS__" becomes "t=123". UID placeholders
         * stay in place when the server device id is empty, and any exception returns the label as
         * replaced so far.
         */
        private String replaceMacros(String label, long ts) {
            if (StringUtils.isEmpty(label)) {
                return label;
            }
            try {
                switch (type) {
                    case 0:
                        if (label.contains("{TS}")
                                || label.contains("__TS__")) {
                            label = label.replace("{TS}", String.valueOf(ts));
                            label = label.replace("__TS__", String.valueOf(ts));
                        }
                        String deviceId = AppLog.getServerDeviceId();
                        if ((label.contains("{UID}")
                                || label.contains("__UID__"))
                                && !StringUtils.isEmpty(deviceId)) {
                            label = label.replace("{UID}", deviceId);
                            label = label.replace("__UID__", deviceId);
                        }
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {

            }

            return label;
        }

        /**
         * A null or empty list leaves urls null, so sendUrls returns 0 at once; otherwise later
         * changes to the caller's list do not affect the task.
         */
        SendAdsStatsTask(List<String> urls, boolean isClickAd, SSAdEventData eventData) {
            if (urls != null && !urls.isEmpty()) {
                this.urls = new ArrayList<>();
                this.urls.addAll(urls);
                if (Logger.debug()) {

                }
            } else {
                if (Logger.debug()) {

                }
            }
            // Controls whether each URL is passed through StringUtils.handleAdClickTrackUrl before
            // sending.
            this.clickTrackEnabled = isClickAd;
            this.eventData = eventData;
        }
    }
}
