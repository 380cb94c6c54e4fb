// Stand-in for the network base library's URL builder (not served by any registry).
package com.bytedance.frameworks.baselib.network.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UrlBuilder {
    private final String url;
    private final List<String[]> params = new ArrayList<>();

    public UrlBuilder(String url) {
        this.url = url;
    }

    public void addParam(String name, int value) {
        params.add(new String[]{name, String.valueOf(value)});
    }

    public void addParam(String name, long value) {
        params.add(new String[]{name, String.valueOf(value)});
    }

    public void addParam(String name, double value) {
        params.add(new String[]{name, String.valueOf(value)});
    }

    public void addParam(String name, String value) {
        params.add(new String[]{name, value});
    }

    public String build() {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        for (String[] pair : params) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(pair[0])).append('=').append(encode(pair[1]));
        }
        if (url == null || url.isEmpty()) {
            return query.toString();
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public String toString() {
        return build();
    }
}
