/*
 * Sends ad tracking URLs in the background with retries and reports each outcome.
 * sendTrackUrlAsync copies the list, keeps http(s) entries, stamps each with the current time and
 * fills its macros, then hands every URL to its own IO-scheduled call of sendTrackUrlSync. That
 * method makes up to maxRetryTime attempts through AdTrackerSender or NetworkUtils. It retries
 * only on timeouts, or once a URL that failed to parse has been re-encoded. reportTrackResult
 * turns each attempt's status into monitor, VAST and event-log records on the caller's
 * SSAdEventData.
 */
package com.ss.android.ugc.live.adtracker.utils;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.EventsSender;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.Header;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.network.util.NetworkUserAgent;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.adtracker.setting.AdTrackerSettings;
import com.ss.android.ugc.live.adtracker.setting.model.TrackConfig;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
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

public class TrackUtil {
    public @interface TrackType {}

    /**
     * Overload with no event data, no aid conversion and first-attempt macro filling.
     */
    public static void sendTrackUrlAsync(List<String> urls) {
        sendTrackUrlAsync(urls, null, false, 0);
    }

    /**
     * The config is read on every call, so a settings change applies from the next attempt on. The
     * GET body is thrown away.
     */
    private static void sendTrackingRequest(String url) throws Exception {
        TrackConfig config = AdTrackerSettings.AD_TRACK_CONFIG.getValue();
        if (config != null && config.isEnableHeadMethod()) {
            AdTrackerSender.sendAdTrackingByHead(url);
        } else {
            AdTrackerSender.sendAdTrackingByGet(url);
        }
    }

    public static boolean isHttpUrl(String url) {
        return !StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static void sendTrackUrlAsync(String url) {
        if (!StringUtils.isEmpty(url)) {
            List<String> urls = new ArrayList<>();
            urls.add(url);
            sendTrackUrlAsync(urls);
        }
    }

    private static String appendSkipParams(String trackUrl) {
        if (!TextUtils.isEmpty(trackUrl)) {
            String skipParams = CoreSettingKeys.TRACKING_SKIP_PARAMS.getValue();
            if (!TextUtils.isEmpty(skipParams) && !trackUrl.contains(skipParams)) {
                trackUrl += skipParams;
            }
        }
        return trackUrl;
    }

    private static String encodeTrackingSyntax(String url) {
        if (!TextUtils.isEmpty(url)) {
            TrackConfig config = AdTrackerSettings.AD_TRACK_CONFIG.getValue();
            String regex = config == null ? null : config.getTrackingSyntaxRegex();
            if (!TextUtils.isEmpty(regex)) {
                String[] regexChars = regex.split(",");
                if (regexChars != null && regexChars.length > 0) {
                    int length = regexChars.length;
                    for (int index = 0; index < length; index++) {
                        String rex = regexChars[index];
                        if (!TextUtils.isEmpty(rex)) {
                            try {
                                String itemRex = "(" + rex + ")";
                                Pattern pattern = Pattern.compile(itemRex);
                                Matcher matcher = pattern.matcher(url);
                                if (matcher.find()) {
                                    // For an entry with no groups of its own, groupCount is 1, so
                                    // only group 0, the whole first match, is encoded, and
                                    // replaceAll substitutes that text for every match.
                                    for (int index2 = 0; index2 < matcher.groupCount(); index2++) {
                                        String part = matcher.group(index2);
                                        if (!TextUtils.isEmpty(part)) {
                                            url = url.replaceAll(itemRex, URLEncoder.encode(part, "UTF-8"));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
        return url;
    }

    public static void sendTrackUrlAsync(List<String> urls, SSAdEventData eventData) {
        sendTrackUrlAsync(urls, eventData, false, 0);
    }

    public static void sendTrackUrlAsync(List<String> urls, SSAdEventData eventData, boolean convertAid) {
        sendTrackUrlAsync(urls, eventData, convertAid, 0);
    }

    private static String replaceMacros(String trackUrl, long currentTime, int retryTime) {
        // Macros are filled only on a first attempt (retryTime 0); with currentTime 12345,
        // "x?t={TS}" becomes "x?t=12345".
        if (!StringUtils.isEmpty(trackUrl) && retryTime == 0 ) {
            try {
                if (trackUrl.contains("{TS}") || trackUrl.contains("__TS__")) {
                    trackUrl = trackUrl.replace("{TS}", String.valueOf(currentTime));
                    trackUrl = trackUrl.replace("__TS__", String.valueOf(currentTime));
                }
                String userId = AppLog.getServerDeviceId();
                // UID macros take the server device id and are left in place when that id is
                // empty.
                if ((trackUrl.contains("{UID}") || trackUrl.contains("__UID__")) && !StringUtils.isEmpty(userId)) {
                    trackUrl = trackUrl.replace("{UID}", userId);
                    trackUrl = trackUrl.replace("__UID__", userId);
                }
            } catch (Exception e) {
            }
        }
        return trackUrl;
    }

    /**
     * Each URL gets its own subscription on the IO scheduler, so its retries run apart from the
     * loop over the list; exceptions go to the no-op consumer.
     */
    private static void sendTrackUrlOnIo(String trackUrl, SSAdEventData event, int retryTime, long ts){
        Observable.just(0)
                .observeOn(Schedulers.io())
                .subscribe(dataChunkEvents -> sendTrackUrlSync(trackUrl, retryTime, event, ts), NoOpObjectConsumer.INSTANCE);
    }

    public static void sendTrackUrlAsync(List<String> urls, SSAdEventData eventData, boolean convertAid, int retryTime) {
        if (!Lists.isEmpty(urls)) {
            // With no network nothing is queued or retried later, and only the first URL is
            // logged.
            if (!NetworkUtils.isNetworkAvailable(GraphProvider.depends().context())) {
                ALogWrapper.d("TrackUtil", "Tracking url does't send because of no network[url:" + urls.get(0) + ", id: "
                        + (eventData == null ? 0 : eventData.getId()) + ", ts:" + System.currentTimeMillis() +"]");
                return;
            }
            // Iterates a copy, so changes the caller makes to its list afterwards do not affect
            // what is sent.
            ArrayList<String> newUrls = new ArrayList<>(urls);
            Observable.fromIterable(newUrls)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .filter(u -> !StringUtils.isEmpty(u) && TrackUtil.isHttpUrl(u))
                    .subscribe(u -> {
                            // Taken once per URL and reused for macro filling, the send log and
                            // the reported ts.
                            long ts = System.currentTimeMillis();
                            String trackUrl = replaceMacros(u, ts, retryTime);
                            trackUrl = convertAid ? StringUtils.handleAdClickTrackUrl(trackUrl) : trackUrl;
                            sendTrackUrlOnIo(trackUrl, eventData, retryTime, ts);
                        }
                    , NoOpConsumer.INSTANCE);
        }
    }

    /**
     * Returns 200 on success, the HTTP status taken from a response exception, or -1 when no
     * attempt produced a code.
     */
    public static int sendTrackUrlSync(String trackUrl, int retryTime, final SSAdEventData eventData, long ts) {
        try {
            // The URL goes to EventsSender only on a first attempt, and a failure there never
            // blocks sending.
            if (retryTime == 0 && EventsSender.inst().isSenderEnable()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("TrackUrl", trackUrl);
                EventsSender.inst().putEvent(jsonObject);
            }
        } catch (Exception e) {
        }
        int maxTrackCount = 0;
        int statusCode = -1;
        String tmpUrl = trackUrl;
        int retryIndex;
        TrackConfig config = AdTrackerSettings.AD_TRACK_CONFIG.getValue();
        // A null config falls back to two attempts, the same as TrackConfig's default.
        maxTrackCount = config != null ? config.getMaxRetryTime() : 2;
        for (retryIndex = 0; retryIndex < maxTrackCount; retryIndex++) {
            try {
                // The built-in path sends tmpUrl unchanged; the NetworkUtils path appends skip
                // params on each request without storing them in tmpUrl.
                if (config != null && config.isEnableBuildinNetwork()) {
                    sendTrackingRequest(tmpUrl);
                    reportTrackResult(tmpUrl, eventData, ts, HttpURLConnection.HTTP_OK, null);
                    statusCode = HttpURLConnection.HTTP_OK;
                } else {
                    List<Header> headers = null;
                    if (config != null && config.isEnableCustomUA()) {
                        headers = new ArrayList<>();
                        headers.add(new com.ss.android.http.legacy.message.BasicHeader("User-Agent", NetworkUserAgent.generateTrackingUserAgent(GlobalContext.getContext())));
                    }
                    NetworkUtils.executeGet(0, 40960, appendSkipParams(tmpUrl), false, false, headers, null, true);
                    reportTrackResult(tmpUrl, eventData, ts, HttpURLConnection.HTTP_OK, null);
                    statusCode = HttpURLConnection.HTTP_OK;
                }
                // A success ends the loop, so retryIndex stays at the index of the attempt that
                // succeeded.
                break;
            } catch (Exception e) {
                boolean trackByGet = true;
                ALogWrapper.w("TrackUtil", e);
                // A parse failure is retried with the encoded URL only if encoding changed it, and
                // that retry uses up one attempt; an unchanged URL is handled as an ordinary
                // failure.
                if (e != null && e.getCause() instanceof URISyntaxException) {
                    String tmpRetUrl = tmpUrl;
                    tmpUrl = encodeTrackingSyntax(tmpUrl);
                    if (!TextUtils.equals(tmpRetUrl, tmpUrl)) {
                        // retry with the encoded url
                        continue;
                    }
                }
                // The legacy exception type is the one AdTrackerSender's GET path throws; for any
                // other error statusCode keeps its earlier value, -1 on a first failure.
                if (e instanceof HttpResponseException) {
                    statusCode = ((HttpResponseException) e).getStatusCode();
                } else if (e instanceof com.ss.android.http.legacy.client.HttpResponseException) {
                    statusCode = ((com.ss.android.http.legacy.client.HttpResponseException) e).getStatusCode();
                } else if (e.getCause() != null && e.getCause() instanceof CronetIOException) {
                    statusCode = ((CronetIOException) e.getCause()).getStatusCode();
                }
                if (eventData != null) {
                    reportTrackResult(tmpUrl, eventData, ts, statusCode, e == null ? null : e.getMessage());
                }
                // Only connect and socket timeouts lead to a retry; with two attempts, a timeout
                // followed by a 404 returns 404 after two failure reports and logs retry=1.
                if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
                    //continue(timeout) retry
                } else {
                    trackByGet = false;
                }
                if (!trackByGet) {
                    break;
                }
            }
        }
        // retry is the index of the last attempt, or maxTrackCount when every attempt timed out.
        ALogWrapper.d("TrackUtil", "Send track[url="+tmpUrl + ", retry=" + retryIndex + ",status=" + statusCode + ",ts=" + ts +"]");
        return statusCode;
    }

    /**
     * Does nothing without event data. Monitoring needs a non-empty track_label, and the VAST
     * report needs an i18n build with an SSAd under extra_ad.
     */
    private static void reportTrackResult(String trackUrl, SSAdEventData eventData, long ts, int statusCode, String exception) {
        if (eventData != null) {
            if (eventData.getCustomInfo() != null && eventData.getCustomInfo().get("track_label") != null ) {
                String label = (String) eventData.getCustomInfo().get("track_label");
                if (!TextUtils.isEmpty(label)) {
                    MonitorEvents.monitorTrackUrlRate(eventData.getId(), trackUrl, label, statusCode, exception);
                }
            }
            if (AppConfig2.IS_I18N && !TextUtils.isEmpty(trackUrl) && eventData.getCustomInfo() != null) {
                String label = (String) eventData.getCustomInfo().get("track_label");
                Object adObject = eventData.getCustomInfo().get("extra_ad");
                if (adObject != null && adObject instanceof SSAd) {
                    TrackEventReporter.sendVastTrackEvent((SSAd)adObject, label, trackUrl, statusCode);
                }
            }
            TrackConfig config = AdTrackerSettings.AD_TRACK_CONFIG.getValue();
            // Reads as !IS_I18N || (config != null && enabled): non-i18n builds always log, and
            // i18n builds log only when the flag is set.
            if (!AppConfig2.IS_I18N || config != null && config.isEnableI18nTrackEvent()) {
                Application application = GraphProvider.combinationGraph().application();
                Map<String, Object> map = new HashMap<>();
                map.put("track_status", statusCode);
                map.put("track_url_list", trackUrl);
                map.put("ts", ts);
                map.put("local_time_ms", System.currentTimeMillis());
                map.put("user_agent", NetworkUserAgent.generateTrackingUserAgent(GlobalContext.getContext()));
                // The status fields are added to the caller's event object before it is logged;
                // every URL of one sendTrackUrlAsync call and every attempt share that object.
                eventData.addCustomInfo(map);
                TrackEventReporter.onEvent(application, eventData);
            }
        }
    }
}
