/*
 * Turns image download results from RetrofitImageFetcher's callback into monitoring events. A
 * success sends a download-time timer, then a duration metric tagged with the recorded image type
 * when that type is non-zero, then a common log; a failure sends only the common log. Both paths
 * share buildMonitorParams, which fills one JSON object with request timings, network quality,
 * status, ip and image type.
 */
package com.ss.android.ugc.core.utils.fresco;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.connectionclass.ConnectionClassManager;
import com.bytedance.framwork.core.monitor.MonitorNetUtil;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.network.utils.NetworkUserAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageLoadMonitor implements RetrofitImageFetcher.ImageCallback {

    @Override
    public void onImageOkCallBack(long fetchTime, long submitTime, String uri,
        com.bytedance.ttnet.b.b requestInfo, Throwable t, JSONObject extra) {
        JSONObject newExtra = buildMonitorParams(true, fetchTime, submitTime, uri, requestInfo, t, extra);
        MonitorManager.monitorDirectOnTimer("hotsoon_image_load", "download_time", fetchTime);
        // A recorded type of 0 skips the live duration metric; the same lookup is also written
        // into the common log as image_type.
        int imageType = ImageTypeRecorder.getInstance().get(uri);
        if (imageType != 0) {
            JSONObject metric = new JSONObject();
            try {
                metric.put("download_time", fetchTime);
            } catch (JSONException e) {
                metric = null;
            }

            JSONObject category = new JSONObject();
            try {
                category.put("image_type", imageType);
            } catch (JSONException e) {
            }

            MonitorManager.monitorDuration("hotsoon_live_image_load", metric, category);
        }

        MonitorManager.monitorCommonLog("hotsoon_image_api", "", newExtra);
    }

    @Override
    public void onImageErrorCallBack(long fetchTime, long submitTime,
        String uri, com.bytedance.ttnet.b.b requestInfo, Throwable t, JSONObject extra) {
        JSONObject newExtra = buildMonitorParams(false, fetchTime, submitTime, uri, requestInfo, t, extra);
        MonitorManager.monitorCommonLog("hotsoon_image_api", "", newExtra);
    }

    /**
     * Nothing is logged when a fetch starts; only outcomes are monitored.
     */
    @Override
    public void onImageFetchStart(RetrofitImageFetcher.ImageFetchState imageFetchState) {

    }

    /**
     * Adds keys into the extra object it is given, so the caller's object is changed and returned,
     * or a new one when extra is null. Every put sits in one try block: an exception stops filling
     * at that key and the partly filled object is still returned.
     */
    private JSONObject buildMonitorParams(boolean success, long duration, long submitTime,
        String uri, com.bytedance.ttnet.b.b requestInfo, Throwable t, JSONObject extra) {
        if (extra == null) {
            extra = new JSONObject();
        }

        try {

            // Successful URLs containing the config_retry=b query marker are flagged with
            // log_config_retry set to 1.
            if (success && uri.contains("&config_retry=b")) {
                extra.put("log_config_retry", 1);
            }

            int indexNum = 0;
            int httpIndex = 0;

            // A one-slot array so the remote ip can be passed to checkHttpRequestException below
            // and read back afterwards for the ip key.
            String[] reportErrorIp = new String[1];
            if (TextUtils.isEmpty(reportErrorIp[0])) {
                if (requestInfo != null) {
                    reportErrorIp[0] = requestInfo.remoteIp;
                    com.bytedance.ttnet.b.d config = (com.bytedance.ttnet.b.d) requestInfo.reqContext;
                    if (config != null) {
                        // Each counter is written only when positive, so a zero index or httpIndex
                        // key is not added.
                        if (config.cdn_request_num > 0) {
                            indexNum = config.cdn_request_num;
                            extra.put("index", indexNum);
                        }
                        if (config.https_to_http > 0) {
                            httpIndex = config.https_to_http;
                            extra.put("httpIndex", httpIndex);
                        }
                    }
                }
            }

            if (requestInfo != null) {
                extra.put("requestStart", requestInfo.requestStart);
                extra.put("responseBack", requestInfo.responseBack);
                extra.put("completeReadResponse", requestInfo.completeReadResponse);
                extra.put("requestEnd", requestInfo.requestEnd);
                extra.put("recycleCount", requestInfo.recycleCount);
                // The timing_ keys and request_log are added only when httpClientType is 0; the
                // start, end, recycle and download fields are added for every non-null
                // requestInfo.
                if (requestInfo.httpClientType == 0) {
                    extra.put("timing_dns", requestInfo.dnsTime);
                    extra.put("timing_connect", requestInfo.connectTime);
                    extra.put("timing_ssl", requestInfo.sslTime);
                    extra.put("timing_send", requestInfo.sendTime);
                    extra.put("timing_waiting", requestInfo.ttfbMs);
                    extra.put("timing_receive", requestInfo.receiveTime);
                    extra.put("timing_total", requestInfo.totalTime);
                    extra.put("timing_isSocketReused", requestInfo.isSocketReused);
                    extra.put("timing_totalSendBytes", requestInfo.sentByteCount);
                    extra.put("timing_totalReceivedBytes", requestInfo.receivedByteCount);
                    extra.put("timing_remoteIP", requestInfo.remoteIp);
                    extra.put("request_log", requestInfo.requestLog);
                }

                extra.put("download", requestInfo.downloadFile);
            }

            extra.put("networkQuality", ConnectionClassManager.getInstance()
                .getCurrentBandwidthQuality().toString());
            // The bandwidth estimate is truncated to a whole number of kilobits per second.
            int speed = (int) ConnectionClassManager.getInstance().getDownloadKBitsPerSecond();
            extra.put("downloadSpeed", speed);

            if (!success && t != null) {
                extra.put("errorDesc", t.toString());
            }
            extra.put("duration", duration);
            if (!TextUtils.isEmpty(uri)) {
                // The value stored is a parsed Uri object rather than the raw string.
                extra.put("uri", Uri.parse(uri));
            }

            if (submitTime > 0) {
                extra.put("submit_timestamp", submitTime);
            }
            // Successes are always logged as 200; failures get the status that
            // checkHttpRequestException derives from the throwable and the ip slot.
            int status = success ? 200 : NetworkUserAgent.checkHttpRequestException(t, reportErrorIp);
            extra.put("status", status);
            // The ip key is left out when no remote ip was found.
            if (!TextUtils.isEmpty(reportErrorIp[0])) {
                extra.put("ip", reportErrorIp[0]);
            }
            extra.put("network_type",
                MonitorNetUtil.getNetworkType(GlobalContext.getContext().getApplicationContext())
                    .getValue());

            extra.put("image_type", ImageTypeRecorder.getInstance().get(uri));
        } catch (Exception exp1) {
        }

        return extra;
    }
}
