// Stand-in for the network base library's URL splitter (not served by any registry).
package com.bytedance.frameworks.baselib.network.http.util;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Map;

public class l {
    public static Pair<String, String> parseUrl(String url, Map<String, String> queryMap) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (uri.getScheme() == null || uri.getRawAuthority() == null) {
            return null;
        }
        String host = uri.getScheme() + "://" + uri.getRawAuthority();
        String path = uri.getRawPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        String query = uri.getRawQuery();
        if (query != null && queryMap != null) {
            for (String part : query.split("&")) {
                if (part.isEmpty()) {
                    continue;
                }
                int eq = part.indexOf('=');
                String name = eq >= 0 ? part.substring(0, eq) : part;
                String value = eq >= 0 ? part.substring(eq + 1) : "";
                try {
                    queryMap.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    queryMap.put(name, value);
                }
            }
        }
        return new Pair<>(host, path);
    }
}
