/*
 * Static facade that forwards monitoring data to b and b_2, plus a NetworkUtils hook that turns
 * failed HTTP requests into error and SLA records. init installs the hook once and stores the
 * exception checker the hook consults; the hook then runs each time NetworkUtils reports an API
 * error. Every public send method is gated by isMonitorAvailable, which returns true, so all of
 * them forward unconditionally.
 */
package com.ss.android.ugc.core.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.apm.b_2;
import com.bytedance.framwork.core.monitor.b;
import com.bytedance.frameworks.baselib.network.connectionclass.ConnectionClassManager;
import com.bytedance.ttnet.HttpClient;
import com.ss.android.common.util.NetworkUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorManager {

    public interface RequestExceptionChecker {
        /**
         * Returns an error code for the failure and may write the server IP into ips[0], a
         * one-slot array used as an out parameter.
         */
        int checkHttpRequestException(Throwable throwable, String[] ips);
    }

    public static RequestExceptionChecker requestExceptionChecker;
    /**
     * Read by the hook's network availability check; it is public and init does not write it.
     */
    public static Context mContext;

    private static final NetworkUtils.MonitorProcessHook monitorHook = new NetworkUtils.MonitorProcessHook() {
        @Override
        public boolean isMonitorEnable() {
            return MonitorManager.isMonitorAvailable();
        }

        @Override
        public void monitorApiOk(long timeStart, long timeEnd, String url, String ip, NetworkUtils.HttpRequestInfo info) {
        }

        @Override
        public void monitorApiError(long timeStart, long timeEnd, String url, String method, NetworkUtils.HttpRequestInfo info, Throwable throwable) {
            // Failures that happen while the network is unavailable are not reported at all.
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                String[] ips = new String[1];
                // Stays 0 when no checker was given to init.
                int errorCode = 0;
                if (requestExceptionChecker != null) {
                    errorCode = requestExceptionChecker.checkHttpRequestException(throwable, ips);
                }
                // If the checker supplied no IP, the request info's remote IP is used; when both
                // are absent, a null or empty IP is sent.
                if (TextUtils.isEmpty(ips[0]) && info != null) {
                    ips[0] = info.remoteIp;
                }
                JSONObject monitorLog = new JSONObject();
                // Diagnostics are gathered only when there is a throwable; without one, an empty
                // object is sent.
                if (throwable != null) {
                    // A JSONException stops the filling partway and keeps the keys already put.
                    try {
                        monitorLog.put("errorDesc", throwable.toString());
                        monitorLog.put("networkQuality", ConnectionClassManager.getInstance().getCurrentBandwidthQuality().toString());
                        // The cast drops the fractional part of the measured speed, so 812.9
                        // kbit/s is logged as 812.
                        monitorLog.put("downloadSpeed", (int) ConnectionClassManager.getInstance().getDownloadKBitsPerSecond());
                        if (HttpClient.isCronetClientEnable()) {
                            monitorLog.put("netClientType", "CronetClient");
                        } else {
                            monitorLog.put("netClientType", "TTOkhttp3Client");
                        }
                        // With no cookie for the URL, getCookie returns null and put then leaves
                        // the key out.
                        monitorLog.put("cookie_list", CookieManager.getInstance().getCookie(url));
                    } catch (JSONException e) {
                    }
                }
                // The same code, IP and log object go to both the error record and the SLA record.
                MonitorManager.monitorApiError(timeStart, timeEnd, url, ips[0], method, errorCode, monitorLog);
                MonitorManager.monitorSLA(timeStart, timeEnd, url, ips[0], method, errorCode, monitorLog);
            }
        }
    };

    public static NetworkUtils.MonitorProcessHook getMonitorHook() {
        return monitorHook;
    }

    /**
     * Set only by a successful init, so a call with a null context can be repeated later, while
     * later calls keep the first checker.
     */
    private static boolean initialized;

    public static boolean isMonitorAvailable() {
        return true;
    }

    public static void init(Context context, RequestExceptionChecker checker) {
        if (!initialized && context != null) {
            requestExceptionChecker = checker;
            NetworkUtils.setMonitorProcessHook(getMonitorHook());
            initialized = true;
        }
    }

    /**
     * Builds the same happened and log record as MonitorBuilder.sendComonLog, but sends it through
     * the gated monitorCommonLog below.
     */
    public static void addMonitorLog(String tag, String log) {
        if (!TextUtils.isEmpty(tag)) {
            Date date = new Date(System.currentTimeMillis());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("happened", date.toString());
                jsonObject.put("log", log);
            } catch (Exception e) {
            }
            monitorCommonLog(tag, "", jsonObject);
        }
    }


    public static void monitorDuration(String serviceName, JSONObject duration, JSONObject category) {
        if (isMonitorAvailable()) {
            b.monitorDuration(serviceName, duration, category);
        }
    }


    public static void monitorStatusRate(String serviceName, int status, JSONObject category) {
        if (isMonitorAvailable()) {
            b.monitorStatusRate(serviceName, status, category);
        }
    }

    /**
     * Writes the service key into the caller's own object; a null logJson is replaced by an empty
     * one.
     */
    public static void monitorCommonLog(String serviceName, String service, JSONObject logJson) {
        if (isMonitorAvailable()) {
            if (logJson == null) {
                logJson = new JSONObject();
            }
            try {
                if (!TextUtils.isEmpty(service)) {
                    logJson.put("service", service); //service名称
                }
            } catch (JSONException e) {

            }
            b.monitorCommonLog(serviceName, logJson);
        }
    }

    /**
     * Reports the value twice: by metric name through b.monitorDirectOnTimer, and as a one-key
     * metric object passed to b_2.monitorEvent with null in the other two JSON slots.
     */
    public static void monitorDirectOnTimer(String serviceName, String metric, float value) {
        if (isMonitorAvailable()) {
            b.monitorDirectOnTimer(serviceName, metric, value);
            JSONObject metricObject = new JSONObject();
            try {
                // A NaN or infinite value makes put throw; the exception is ignored and an empty
                // metric object is still sent.
                metricObject.put(metric, value);
            } catch (Exception e) {
            }
            b_2.monitorEvent(serviceName, null, metricObject, null);
        }
    }

    public static void monitorEvent(String serviceName, JSONObject logJson, JSONObject category, JSONObject metricCategory) {
        if (isMonitorAvailable()) {
            b.monitorEvent(serviceName, logJson, category, metricCategory);
        }
    }

    public static void monitorStatusAndDuration(String serviceName,int status,JSONObject duration, JSONObject category){
        if (isMonitorAvailable()) {
            b.monitorStatusAndDuration(serviceName, status, duration, category);
        }
    }


    public static void monitorApiError(long timeStart, long timeEnd, String url, String ip, String method, int errorCode, JSONObject monitorLog) {
        if (isMonitorAvailable()) {
            b.monitorApiError(timeStart, timeEnd, url, ip, method, errorCode, monitorLog);
        }
    }


    public static void monitorSLA(long timeStart, long timeEnd, String url, String ip, String method, int errorCode, JSONObject monitorLog) {
        if (isMonitorAvailable()) {
            b.monitorSLA(timeStart, timeEnd, url, ip, method, errorCode, monitorLog);
        }
    }
}
