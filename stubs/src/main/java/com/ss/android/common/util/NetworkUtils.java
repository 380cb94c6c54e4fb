// Stand-in for the common library's network helpers: connectivity checks and plain HttpURLConnection requests (not served by any registry).
package com.ss.android.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.http.HttpHeader;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicHeader;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.RedirectHandler;

public class NetworkUtils {
    private static final int DEFAULT_TIMEOUT = 15000;
    private static final int DEFAULT_MAX_LENGTH = 5 * 1024 * 1024;

    public enum NetworkType {
        UNKNOWN(-1),
        NONE(0),
        MOBILE(1),
        MOBILE_2G(2),
        MOBILE_3G(3),
        WIFI(4),
        MOBILE_4G(5);

        private final int mValue;

        NetworkType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum CompressType {
        NONE,
        GZIP
    }

    public static class HttpRequestInfo {
        public String remoteIp;
        public long requestStart;
        public long responseEnd;
    }

    public interface MonitorProcessHook {
        boolean isMonitorEnable();

        void monitorApiOk(long timeStart, long timeEnd, String url, String ip, HttpRequestInfo info);

        void monitorApiError(long timeStart, long timeEnd, String url, String method, HttpRequestInfo info,
                             Throwable throwable);
    }

    public interface ApiProcessHook {
        String addCommonParams(String url, boolean isApi);
    }

    public interface ApiRequestInterceptor {
        List<InetAddress> resolveInetAddresses(String host) throws Exception;
    }

    private static volatile Context sAppContext;
    private static volatile ApiProcessHook sApiProcessHook;
    private static volatile MonitorProcessHook sMonitorProcessHook;
    private static volatile ApiRequestInterceptor sApiRequestInterceptor;
    private static volatile String sUserAgent;
    private static volatile String sShareCookieHost;
    private static volatile long sServerTimeOffset;

    public static void setAppContext(Context context) {
        sAppContext = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void setApiProcessHook(ApiProcessHook hook) {
        sApiProcessHook = hook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook hook) {
        sMonitorProcessHook = hook;
    }

    public static ApiRequestInterceptor getApiRequestInterceptor() {
        return sApiRequestInterceptor;
    }

    public static boolean getUseDnsMapping() {
        return sApiRequestInterceptor != null;
    }

    public static void setDefaultUserAgent(String userAgent) {
        sUserAgent = userAgent;
    }

    public static void setShareCookieHost(String host) {
        sShareCookieHost = host;
    }

    public static String getShareCookieHost() {
        return sShareCookieHost;
    }

    public static long getServerTime() {
        return (System.currentTimeMillis() + sServerTimeOffset) / 1000;
    }

    public static List<String> getShareCookie(CookieManager cookieManager, String url) {
        List<String> result = new ArrayList<>();
        String host = sShareCookieHost;
        if (cookieManager == null || host == null || host.isEmpty()) {
            return result;
        }
        for (String h : host.split(",")) {
            String cookie = cookieManager.getCookie("https://" + h.trim() + "/");
            if (cookie == null || cookie.isEmpty()) {
                continue;
            }
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (!p.isEmpty()) {
                    result.add(p);
                }
            }
        }
        return result;
    }

    private static com.bytedance.common.utility.NetworkUtils.NetworkType baseType(Context context) {
        return com.bytedance.common.utility.NetworkUtils.getNetworkType(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.bytedance.common.utility.NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        return com.bytedance.common.utility.NetworkUtils.isWifi(context);
    }

    public static boolean isMobile(Context context) {
        return com.bytedance.common.utility.NetworkUtils.isMobile(context);
    }

    public static NetworkType getNetworkType(Context context) {
        return NetworkType.valueOf(baseType(context).name());
    }

    public static String getNetworkAccessType(Context context) {
        return getNetworkAccessType(getNetworkType(context));
    }

    public static String getNetworkAccessType(NetworkType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case WIFI:
                return "wifi";
            case MOBILE_2G:
                return "2g";
            case MOBILE_3G:
                return "3g";
            case MOBILE_4G:
                return "4g";
            case MOBILE:
                return "mobile";
            default:
                return "";
        }
    }

    public static String getNetworkOperatorCode(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String code = tm == null ? null : tm.getNetworkOperator();
            return code == null ? "" : code;
        } catch (Exception e) {
            return "";
        }
    }

    public static String addCommonParams(String url, boolean isApi) {
        ApiProcessHook hook = sApiProcessHook;
        if (hook != null) {
            return hook.addCommonParams(url, isApi);
        }
        return NetUtil.addCommonParams(url, isApi);
    }

    private static HttpURLConnection open(String url, int timeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        int t = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
        conn.setConnectTimeout(t);
        conn.setReadTimeout(t);
        if (sUserAgent != null && !sUserAgent.isEmpty()) {
            conn.setRequestProperty("User-Agent", sUserAgent);
        }
        return conn;
    }

    private static byte[] readAll(InputStream in, int maxLength) throws IOException {
        int limit = maxLength > 0 ? maxLength : DEFAULT_MAX_LENGTH;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            if (out.size() > limit) {
                throw new IOException("response too large");
            }
        }
        return out.toByteArray();
    }

    private static String finish(HttpURLConnection conn, String url, String method, int maxLength,
                                 HeaderGroup responseHeaders, long start) throws Exception {
        HttpRequestInfo info = new HttpRequestInfo();
        info.requestStart = start;
        try {
            int code = conn.getResponseCode();
            if (responseHeaders != null) {
                for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                    if (e.getKey() == null || e.getValue() == null) {
                        continue;
                    }
                    for (String v : e.getValue()) {
                        responseHeaders.addHeader(new BasicHeader(e.getKey(), v));
                    }
                }
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new com.ss.android.http.legacy.client.HttpResponseException(code, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            String body;
            try {
                body = new String(readAll(in, maxLength), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
            MonitorProcessHook hook = sMonitorProcessHook;
            info.responseEnd = System.currentTimeMillis();
            if (hook != null && hook.isMonitorEnable()) {
                hook.monitorApiOk(start, info.responseEnd, url, null, info);
            }
            return body;
        } catch (Exception e) {
            MonitorProcessHook hook = sMonitorProcessHook;
            if (hook != null && hook.isMonitorEnable()) {
                hook.monitorApiError(start, System.currentTimeMillis(), url, method, info, e);
            }
            throw e;
        } finally {
            conn.disconnect();
        }
    }

    public static String executeGet(int maxLength, String url) throws Exception {
        return executeGet(maxLength, url, true);
    }

    public static String executeGet(int maxLength, String url, boolean addCommonParams) throws Exception {
        return executeGet(maxLength, url, false, addCommonParams, null, null, true);
    }

    public static String executeGet(int maxLength, String url, boolean logHeader, boolean addCommonParams)
            throws Exception {
        return executeGet(maxLength, url, logHeader, addCommonParams, null, null, true);
    }

    public static String executeGet(int maxLength, String url, boolean logHeader, boolean addCommonParams,
                                    List<Header> requestHeaders, HeaderGroup responseHeaders,
                                    boolean supportCompress) throws Exception {
        return executeGet(0, maxLength, url, logHeader, addCommonParams, requestHeaders, responseHeaders,
                supportCompress);
    }

    public static String executeGet(int timeout, int maxLength, String url, boolean logHeader,
                                    boolean addCommonParams, List<Header> requestHeaders,
                                    HeaderGroup responseHeaders, boolean supportCompress) throws Exception {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String target = addCommonParams ? addCommonParams(url, true) : url;
        long start = System.currentTimeMillis();
        HttpURLConnection conn = open(target, timeout);
        if (supportCompress) {
            conn.setRequestProperty("Accept-Encoding", "gzip");
        }
        if (requestHeaders != null) {
            for (Header h : requestHeaders) {
                if (h != null) {
                    conn.addRequestProperty(h.getName(), h.getValue());
                }
            }
        }
        return finish(conn, target, "GET", maxLength, responseHeaders, start);
    }

    private static byte[] encodeForm(List<BasicNameValuePair> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (BasicNameValuePair p : params) {
                if (p == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static String executePost(int maxLength, String url, List<BasicNameValuePair> params) throws Exception {
        return executePost(maxLength, url, params, null);
    }

    public static String executePost(int maxLength, String url, List<BasicNameValuePair> params,
                                     HttpHeader[] headers) throws Exception {
        return post(0, maxLength, url, encodeForm(params), "application/x-www-form-urlencoded; charset=UTF-8",
                headers);
    }

    public static String executePost(int maxLength, String url, byte[] data, CompressType compressType,
                                     String contentType) throws Exception {
        return executePost(maxLength, 0, url, data, compressType, contentType);
    }

    public static String executePost(int maxLength, int timeout, String url, byte[] data, CompressType compressType,
                                     String contentType) throws Exception {
        byte[] body = data == null ? new byte[0] : data;
        HttpHeader[] headers = null;
        if (compressType == CompressType.GZIP) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
                gz.write(body);
            }
            body = bos.toByteArray();
            headers = new HttpHeader[]{new HttpHeader("Content-Encoding", "gzip")};
        }
        return post(timeout, maxLength, url, body, contentType, headers);
    }

    private static String post(int timeout, int maxLength, String url, byte[] body, String contentType,
                               HttpHeader[] headers) throws Exception {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String target = addCommonParams(url, true);
        long start = System.currentTimeMillis();
        HttpURLConnection conn = open(target, timeout);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (contentType != null) {
            conn.setRequestProperty("Content-Type", contentType);
        }
        if (headers != null) {
            for (HttpHeader h : headers) {
                if (h != null) {
                    conn.addRequestProperty(h.getName(), h.getValue());
                }
            }
        }
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body);
        }
        return finish(conn, target, "POST", maxLength, null, start);
    }

    public static String postFile(int timeout, String url, String name, String filePath) throws Exception {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            throw new IOException("no file " + filePath);
        }
        String boundary = "----" + Long.toHexString(System.nanoTime());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
        }
        bos.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return post(timeout, 0, url, bos.toByteArray(), "multipart/form-data; boundary=" + boundary, null);
    }

    public static InputStream downloadFile(String url) throws Exception {
        HttpURLConnection conn = open(url, 0);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new com.ss.android.http.legacy.client.HttpResponseException(conn.getResponseCode(),
                        conn.getResponseMessage());
            }
            try (InputStream in = conn.getInputStream()) {
                return new ByteArrayInputStream(readAll(in, 0));
            }
        } finally {
            conn.disconnect();
        }
    }

    public static boolean downloadFile(int maxLength, String url, String saveDir, String tempName, String fileName,
                                       IDownloadPublisher<String> publisher, String publisherParam,
                                       TaskInfo taskInfo, List<BasicNameValuePair> headers, String[] forwardUrl,
                                       int[] status) throws Exception {
        if (url == null || saveDir == null || fileName == null) {
            return false;
        }
        File dir = new File(saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File temp = new File(dir, (tempName == null || tempName.isEmpty() ? fileName : tempName) + ".tmp");
        HttpURLConnection conn = open(url, 0);
        if (headers != null) {
            for (BasicNameValuePair h : headers) {
                if (h != null) {
                    conn.addRequestProperty(h.getName(), h.getValue());
                }
            }
        }
        try {
            int code = conn.getResponseCode();
            if (forwardUrl != null && forwardUrl.length > 0) {
                forwardUrl[0] = conn.getURL().toString();
            }
            if (code != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = conn.getContentLengthLong();
            if (status != null && status.length > 0 && total > 0 && total < Integer.MAX_VALUE) {
                status[0] = (int) total;
            }
            long done = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (taskInfo != null && taskInfo.isCanceled()) {
                        return false;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (maxLength > 0 && done > maxLength) {
                        return false;
                    }
                    if (publisher != null && total > 0) {
                        publisher.publishProgress((int) (done * 100 / total), publisherParam);
                    }
                }
            }
            File target = new File(dir, fileName);
            return temp.renameTo(target);
        } finally {
            conn.disconnect();
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    public static boolean downloadVideo(int maxLength, String url, StringBuffer fileName, StringBuffer dir,
                                        StringBuffer sdcardDir, IDownloadPublisher<String> publisher,
                                        String publisherParam, TaskInfo taskInfo, List<BasicNameValuePair> headers,
                                        String[] forwardUrl, int[] status, RedirectHandler redirectHandler)
            throws Exception {
        if (fileName == null || dir == null) {
            return false;
        }
        return downloadFile(maxLength, url, dir.toString(), null, fileName.toString(), publisher, publisherParam,
                taskInfo, headers, forwardUrl, status);
    }
}
