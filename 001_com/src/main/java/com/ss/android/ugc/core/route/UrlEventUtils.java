/*
 * Carries analytics event parameters inside a URL as a JSON map in the "hotsoon_event_info" query
 * parameter, and logs them. getEventSchemaUrl writes the map into a URL, and getEventInfo and
 * getQueryValue read it back. onEventV3 merges it with caller values and sends it to EventLogger,
 * using the name taken from the "event" key.
 */
package com.ss.android.ugc.core.route;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.analytics.EventLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlEventUtils {
    public static String encode(String src) {
        try {
            src = URLEncoder.encode(src, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return src;
    }

    public static final Map<String, String> getEventInfo(String url) {
        Map<String, String> eventInfo;
        try {
            Uri uri = Uri.parse(url);
            String queryValue = getQueryValue(uri, "hotsoon_event_info");
            // Any exception while parsing the URL or the JSON yields a new empty HashMap instead.
            eventInfo = JSON.parseObject(queryValue, Map.class);
        } catch (Exception e) {
            eventInfo = new HashMap<>();
        }

        return eventInfo;
    }

    public static final String getEventSchemaUrl(String url,
            final Map<String, String> eventInfo) {
        String newUrl;
        try {
            // On any failure the URL is returned unchanged.
            String infoEncode = URLEncoder.encode(JSON.toJSONString(eventInfo), "UTF-8");
            UrlBuilder urlBuilder = new UrlBuilder(url);
            urlBuilder.addParam("hotsoon_event_info", infoEncode);
            newUrl = urlBuilder.build();
        } catch (Exception e) {
            newUrl = url;
        }

        return newUrl;
    }

    public static final String getQueryValue(Uri uri, String name) {
        String value = null;
        try {
            value = uri.getQueryParameter(name);
            // A missing parameter makes URLDecoder.decode throw on null, which is caught, so the
            // result is null.
            value = URLDecoder.decode(value, "UTF-8");
        } catch (Exception ignored) {

        }
        return value;
    }

    public static void onEventV3(String scheme, final Map<String, String> eventInfo) {
        try {
            Map<String, String> combine = getEventInfo(scheme);
            // Caller-supplied entries override those from the URL, and account_type and source
            // read from the URL then override both; without a non-empty "event" value nothing is
            // logged.
            combine.putAll(eventInfo);
            String event = combine.remove("event");
            if (!TextUtils.isEmpty(event)) {
                Uri uri = Uri.parse(scheme);
                String accountType = UrlEventUtils.getQueryValue(uri, "account_type");
                if (!TextUtils.isEmpty(accountType)) {
                    combine.put("account_type", accountType);
                }
                String source = UrlEventUtils.getQueryValue(uri, "source");
                if (!TextUtils.isEmpty(source)) {
                    combine.put("source", source);
                }
                EventLogger.onEventV3(event, combine);
            }
        } catch (Exception ignored) {

        }
    }
}
