/*
 * Collects load timing, redirect, error and navigation data for a WebView page and reports it as
 * wap_stat events. The page-event methods (onPageCreated, onPageStarted, shouldOverrideUrlLoading,
 * onPageFinished, onReceivedError, accumulateAdClickCount) fill the fields. The trySend methods
 * later read those fields to pick an event name, compute a load time and log the event. Times are
 * wall-clock milliseconds, with 0 meaning not yet recorded, and nothing sets the time fields back
 * to 0. Only jumpCount, trackUrls and webViewTrackKey are cleared, each by its own report.
 */
package com.ss.android.ugc.browser.live;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.browser.live.feed.FeedItemKey;
import com.ss.android.ugc.core.analytics.EventLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebStatReporter {

    /**
     * True when the last intercepted navigation left the view's original URL before the page
     * finished. While true, it keeps finish times and the domReady flag from being recorded.
     */
    private boolean urlRedirected;
    private boolean pageFinished;
    private long pageCreateTime;
    private long pageStartTime;
    private long pageFinishTime;
    private boolean hasLoadError;
    private int errorCode;
    private boolean domReady;
    private String webViewTrackKey;
    boolean fileUrlSeen;

    /**
     * URLs seen in shouldOverrideUrlLoading, kept in order until trySendTrackUrls reports and
     * clears them.
     */
    private List<String> trackUrls = new ArrayList();

    public boolean isDomReady() {
        return domReady;
    }

    public void onPageCreated() {
        // Only the first call records a time, so load_time in trySendDomReadyStat measures from
        // the first creation.
        if (pageCreateTime == 0L) {
            pageCreateTime = System.currentTimeMillis();
        }
    }

    public void setWebViewTrackKey(String webViewTrackKey) {
        this.webViewTrackKey = webViewTrackKey;
    }

    public static String extraTrackKey(String url) {
        String trackKey = null;
        if (!StringUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            try {
                // getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs
                // such as mailto: links. The key then stays null.
                trackKey = uri.getQueryParameter("webview_track_key");
            } catch (UnsupportedOperationException e) {
            }
            return trackKey;
        }
        return null;
    }

    public void onPageFinished(WebView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
            // While urlRedirected is true the finish is ignored. A repeated finish without a
            // redirect overwrites pageFinishTime with the later time.
            if (!urlRedirected) {
                pageFinishTime = System.currentTimeMillis();
                pageFinished = true;
            }
        }
    }

    /**
     * Number of loads counted by accumulateAdClickCount since the last trySendAdClickStat.
     */
    int jumpCount;

    public void trySendAdClickStat(Context context, long groupId) {
        // The first load is not counted as a jump. With jumpCount 3 the event reports 2, and a
        // count of 0 or 1 sends nothing. The count is reset whether or not anything was sent.
        if (groupId > 0 && jumpCount > 1) {
            EventLogger.onEvent(context, "wap_stat", "jump_count", null, jumpCount - 1, groupId);
        }
        jumpCount = 0;
    }

    public static boolean isSameUrl(String url1, String url2) {
        boolean same = false;
        if (url1 != null && url2 != null) {
            if (url1.equals(url2)) {
                same = true;
            } else {
                // compare both URLs without their '#' fragment
                int firstHashIndex = url1.indexOf(35);
                String firstBase;
                // A '#' at index 0 is not stripped, so "#a" and "#b" are compared whole and
                // differ, while "p.html#x" and "p.html" match. A null on either side gives false.
                if (firstHashIndex > 0) {
                    firstBase = url1.substring(0, firstHashIndex);
                } else {
                    firstBase = url1;
                }

                int secondHashIndex = url2.indexOf(35);
                if (secondHashIndex > 0) {
                    url2 = url2.substring(0, secondHashIndex);
                }

                same = firstBase.equals(url2);
            }

            return same;
        } else {
            return false;
        }
    }

    public void shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
            this.trackUrls.add(url);
            // Marks a redirect only when the view has an original URL, the new url differs from
            // it, and no finish has been recorded. Once pageFinished is true, every later call
            // clears the flag.
            this.urlRedirected = !TextUtils.isEmpty(view.getOriginalUrl()) && !view.getOriginalUrl().equals(url) && !this.pageFinished;
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description) {
        this.hasLoadError = true;
        this.errorCode = errorCode;
    }

    public void trySendStayStat(Context context, long pageStartTime, long groupId) {
        this.trySendStayStat(context, pageStartTime, groupId, null, null);
    }

    public void accumulateAdClickCount(WebView view, String url, boolean isAdWeb) {
        if (!StringUtils.isEmpty(url) && url.equals(view.getUrl()) && !TextUtils.equals(url, "about:blank")) {
            if (url.startsWith("file://") && !this.fileUrlSeen) {
                this.fileUrlSeen = true;
            } else if (url.startsWith("file://") && this.fileUrlSeen) {
                return;
            }
            jumpCount++;
        }
    }

    public void trySendTrackUrls(Context context, long groupId, String logExtra) {

        // The list is cleared whenever it was non-empty, even when no key is set or logging
        // throws, so those URLs are dropped after this call.
        if (this.trackUrls != null && !this.trackUrls.isEmpty()) {
            try {
                if (!StringUtils.isEmpty(webViewTrackKey)) {
                    JSONObject extra = new JSONObject();
                    JSONArray aLinks = new JSONArray();
                    boolean hasLink = false;
                    for (String url : trackUrls) {
                        if (!StringUtils.isEmpty(url)) {
                            hasLink = true;
                            aLinks.put(url);
                        }
                    }
                    // Sends only if at least one URL is non-empty. Clearing the key afterwards
                    // means a second call sends nothing until setWebViewTrackKey runs again.
                    if (hasLink) {
                        extra.put("track_key", webViewTrackKey);
                        extra.put("links", aLinks.toString());
                        extra.put("log_extra", logExtra);
                        EventLogger.onEvent(context, "wap_stat", "jump_links", null, 0L, groupId, extra);
                        webViewTrackKey = null;
                    }
                }
            } catch (Exception e) {
                //ignored
            }
            this.trackUrls.clear();
        }

    }

    public void onPageStarted(WebView view, String url, boolean trackStart, String expectedUrl) {
        // Records only the first start, and only when trackStart is true and the url matches
        // expectedUrl with fragments ignored.
        if (view != null && !TextUtils.isEmpty(url) && trackStart && isSameUrl(expectedUrl, url) && this.pageStartTime == 0L) {
            this.pageStartTime = System.currentTimeMillis();
        }
    }

    public void trySendStayStat(Context context, long pageStartTime, long pageFinishTime, String logExtra, JSONObject extra) {
        // Logs the given values as they are; no field of this reporter is read.
        EventLogger.onEvent(context, "wap_stat", "stay_page", logExtra, pageStartTime, pageFinishTime, extra);
    }

    public void trySendDomReadyStat(WebView view, FeedItemKey itemKey, long groupId, String logExtra, JSONObject extra) {
        // Sends only after onPageCreated has set pageCreateTime and while domReady is still false.
        if (view != null && this.pageCreateTime != 0L && itemKey != null && !this.domReady) {
            // domReady stays false after a redirect, so a later call can send another domReady
            // event.
            if (!this.urlRedirected) {
                this.domReady = true;
            }

            Context context = view.getContext().getApplicationContext();

            try {
                // A caller-supplied extra object is filled in place.
                if (extra == null) {
                    extra = new JSONObject();
                }

                extra.put("ac", NetworkUtils.getNetworkAccessType(context));
                extra.put("item_id", itemKey.mItemId);
                extra.put("aggr_type", itemKey.mAggrType);
                // Time since onPageCreated. For example, creation at 1000 and a call at 1800 give
                // 800.
                extra.put("load_time", System.currentTimeMillis() - this.pageCreateTime);
                AppLog.onEvent(context, "wap_stat", "domReady", logExtra, itemKey.mGroupId, groupId, extra);
                Logger.debug();
            } catch (Exception e) {
            }

        }
    }

    public void trySendStat(WebView webView, FeedItemKey itemKey, long groupId, String logExtra, JSONObject extra) {
        // Nothing is sent before onPageStarted has recorded a start, or without an item key.
        if (webView != null && this.pageStartTime != 0L && itemKey != null) {
            String event = "load";
            // load_finish requires a finished, non-redirected, error-free page. An error changes
            // the event to load_fail below, and a missing finish time keeps it as load.
            if (!this.urlRedirected && this.pageFinished && !this.hasLoadError) {
                event = "load_finish";
            }

            try {
                Context context = webView.getContext();
                NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
                // No report is made while there is no network.
                if (networkType == NetworkUtils.NetworkType.NONE) {
                    return;
                }

                if (extra == null) {
                    extra = new JSONObject();
                }

                extra.put("ac", NetworkUtils.getNetworkAccessType(networkType));
                if (this.hasLoadError) {
                    event = "load_fail";
                    int errorType;
                    // map the WebView error code to the reported error type
                    switch (this.errorCode) {
                        // For example, errorCode -8 is sent as error 2. Any code not listed
                        // becomes 1.
                        case -9:
                            errorType = 21;
                            break;
                        case -8:
                            errorType = 2;
                            break;
                        case -7:
                            errorType = 4;
                            break;
                        case -6:
                            errorType = 8;
                            break;
                        case -2:
                            errorType = 11;
                            break;
                        default:
                            errorType = 1;
                    }

                    extra.put("error", errorType);
                } else {
                    if (this.pageFinishTime <= 0L) {
                        event = "load";
                    }

                    long loadTime;
                    // Measured up to the recorded finish, or up to now if there is none.
                    if (this.pageFinishTime > 0L) {
                        loadTime = this.pageFinishTime - this.pageStartTime;
                    } else {
                        loadTime = System.currentTimeMillis() - this.pageStartTime;
                    }

                    long wifiReportLimit = WebViewKeys.WAP_LOAD_TIME_LIMIT_WIFI.getValue().longValue();
                    long mobileReportLimit = WebViewKeys.WAP_LOAD_TIME_LIMIT_MOBILE.getValue().longValue();
                    // Minimum load time for a report: 1 ms when groupId is positive, otherwise
                    // 3000 ms on Wi-Fi and 5000 ms on other networks. A setting of 0 or more
                    // replaces the default.
                    long wifiValidLimit = groupId > 0L ? 1L : 3000L;
                    long netValidLimit = groupId > 0L ? 1L : 5000L;
                    if (wifiReportLimit >= 0L) {
                        wifiValidLimit = wifiReportLimit;
                    }

                    if (mobileReportLimit >= 0L) {
                        netValidLimit = mobileReportLimit;
                    }

                    if (networkType == NetworkUtils.NetworkType.WIFI) {
                        // A limit of 0, or a time under the limit, suppresses the report. On Wi-Fi
                        // with groupId 0 and both settings at -1, 2500 ms sends nothing while 4000
                        // ms is sent.
                        if (wifiValidLimit == 0L || loadTime < wifiValidLimit) {
                            loadTime = 0L;
                        }
                    } else if (netValidLimit == 0L || loadTime < netValidLimit) {
                        loadTime = 0L;
                    }

                    if (loadTime <= 0L) {
                        Logger.debug();
                        return;
                    }

                    // Reported times are capped at 90000 ms.
                    extra.put("load_time", Math.min(loadTime, 90000L));
                }
                extra.put("item_id", itemKey.mItemId);
                extra.put("aggr_type", itemKey.mAggrType);
                AppLog.onEvent(context, "wap_stat", event, logExtra, itemKey.mGroupId, groupId, extra);
                Logger.debug();
            } catch (Exception e) {
                //ignored
            }
        }
    }

}
