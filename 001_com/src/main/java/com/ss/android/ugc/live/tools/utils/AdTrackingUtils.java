/*
 * Fires ad tracking requests at a URL, either as a HEAD request whose response is thrown away or
 * as a GET whose body is returned. Both public methods reject an empty URL and build their
 * connection through openTrackingConnection, so they share the same headers and cache setting.
 * Both disconnect in a finally block whatever the outcome. Failures reach the caller as
 * exceptions, and neither method retries.
 */
package com.ss.android.ugc.live.tools.utils;

import android.text.TextUtils;

import com.ss.android.common.applog.GlobalContext;
import com.ss.android.http.legacy.client.HttpResponseException;
import com.ss.android.ugc.core.network.useragent.NetworkUserAgent;
import com.ss.android.ugc.live.ad.track.TrackConfig;
import com.ss.android.ugc.live.setting.AdSettingKeys;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdTrackingUtils {

    public static void sendAdTrackingByHead(String trackingUrl) throws Exception {
        HttpURLConnection conn = null;
        try{
            if (TextUtils.isEmpty(trackingUrl)) {
                throw new IllegalArgumentException("Tracking url is empty");
            }

           conn = openTrackingConnection(trackingUrl, "HEAD");
            // Opening the input stream is what sends the HEAD request; it is closed at once
            // because only the hit counts, not the body.
            conn.getInputStream().close();
        } finally {
            if (conn != null) {
                try{
                    // Errors from disconnect are swallowed so they cannot replace an exception
                    // already thrown from the try block.
                    conn.disconnect();
                } catch (Exception e) {}
            }
        }
    }


    public static String sendAdTrackingByGet(String trackingUrl) throws Exception {
        HttpURLConnection conn = null;
        BufferedReader br = null;
        try{
            if (TextUtils.isEmpty(trackingUrl)) {
                throw new IllegalArgumentException("Tracking url is empty");
            }

            conn = openTrackingConnection(trackingUrl, "GET");
            conn.connect();

            int respCode = conn.getResponseCode();
            // Only 200 counts as success. Any other status, 204 for instance, becomes an
            // HttpResponseException carrying the code and the Reason-Phrase header, which is null
            // when the server sends none.
            if (respCode == HttpURLConnection.HTTP_OK) {
                br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                StringBuilder responseBody = new StringBuilder();
                // readLine strips line endings, so a multi-line body comes back joined with no
                // separators.
                while((line = br.readLine()) != null) {
                    responseBody.append(line);
                }
                return responseBody.toString();
            } else {
                String reason = conn.getHeaderField("Reason-Phrase");
                throw new HttpResponseException(respCode, reason);
            }
        } finally {
            if (br != null) {
                try{
                    br.close();
                } catch (IOException ioe) {}
            }
            if (conn != null) {
                try{
                    conn.disconnect();
                } catch (Exception e) {}
            }
        }
    }

    private static HttpURLConnection openTrackingConnection(String trackingUrl, String requestMethod) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(trackingUrl).openConnection();
        conn.setRequestMethod(requestMethod);
        conn.setRequestProperty("Accept-Charset", "UTF-8");
        conn.setUseCaches(false);
        TrackConfig trackConfig = AdSettingKeys.AD_TRACK_CONFIG.getValue();
        // The custom user agent is set only when the setting exists and enables it; otherwise the
        // connection keeps its default User-Agent.
        if (trackConfig != null && trackConfig.isEnableCustomUA()) {
            conn.setRequestProperty("User-Agent", NetworkUserAgent.generateTrackingUserAgent(GlobalContext.getContext()));
        }

        return conn;
    }

}
