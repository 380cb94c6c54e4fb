/*
 * Sends one tracking request over HttpURLConnection, used by TrackUtil when the built-in network
 * setting is on. Both senders reject an empty URL with IllegalArgumentException and build their
 * connection through one helper that sets the charset, disables caching and adds the optional
 * custom User-Agent. Each disconnects in a finally block. The GET variant treats any code other
 * than 200 as a failure and throws it as an HttpResponseException carrying the status.
 */
package com.ss.android.ugc.live.adtracker.utils;

import android.text.TextUtils;

import com.ss.android.common.applog.GlobalContext;
import com.ss.android.http.legacy.client.HttpResponseException;
import com.ss.android.ugc.core.network.util.NetworkUserAgent;
import com.ss.android.ugc.live.adtracker.setting.AdTrackerSettings;
import com.ss.android.ugc.live.adtracker.setting.model.TrackConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdTrackerSender {
    public static void sendAdTrackingByHead(String trackingUrl) throws Exception {
        HttpURLConnection connection = null;
        try {
            if (TextUtils.isEmpty(trackingUrl)) {
                throw new IllegalArgumentException("Tracking url is empty");
            } else {
                connection = (HttpURLConnection) openTrackingConnection(trackingUrl, "HEAD");
                // Opening the input stream is what sends the request, and it is closed at once
                // because a HEAD reply has no body. No status is checked, so success only means
                // the stream opened.
                connection.getInputStream().close();
            }
        } finally {
            // Errors from disconnect are swallowed so they cannot replace an exception already
            // thrown in the try block.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
        }

    }

    public static String sendAdTrackingByGet(String trackingUrl) throws Exception {
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        try {
            if (TextUtils.isEmpty(trackingUrl)) {
                throw new IllegalArgumentException("Tracking url is empty");
            } else {

                connection = (HttpURLConnection) openTrackingConnection(trackingUrl, "GET");
                connection.connect();
                int responseCode = connection.getResponseCode();
                // Only 200 counts as success, so a 204 also throws here; sendTrackUrlSync reads
                // the code back from this exception.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    String reason = connection.getHeaderField("Reason-Phrase");
                    throw new HttpResponseException(responseCode, reason);
                }
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder builder = new StringBuilder();
                String line = "";
                // readLine strips line breaks, so a body with the lines "a" and "b" comes back as
                // "ab".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                return builder.toString();
            }
        } finally {
            // The reader is closed before the connection is dropped, and its close errors are
            // ignored for the same reason as disconnect's.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }

    private static HttpURLConnection openTrackingConnection(String trackingUrl, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(trackingUrl).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Accept-Charset", "UTF-8");
        // Caching is off so that every tracking hit reaches the server instead of being answered
        // locally.
        connection.setUseCaches(false);

        TrackConfig config = AdTrackerSettings.AD_TRACK_CONFIG.getValue();
        if (config != null && config.isEnableCustomUA()) {
            connection.setRequestProperty("User-Agent", NetworkUserAgent.generateTrackingUserAgent(GlobalContext.getContext()) );
        }
        return connection;
    }
}
