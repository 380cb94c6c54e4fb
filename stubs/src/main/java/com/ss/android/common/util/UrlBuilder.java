// Stand-in for the common library's URL query builder (not served by any registry).
package com.ss.android.common.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class UrlBuilder {
    private String mUrl;
    private final List<String[]> mParams = new ArrayList<>();

    public UrlBuilder() {
    }

    public UrlBuilder(String url) {
        mUrl = url;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void addParam(String name, String value) {
        if (name != null) {
            mParams.add(new String[]{name, value == null ? "" : value});
        }
    }

    public void addParam(String name, int value) {
        addParam(name, String.valueOf(value));
    }

    public void addParam(String name, long value) {
        addParam(name, String.valueOf(value));
    }

    public void addParam(String name, double value) {
        addParam(name, String.valueOf(value));
    }

    public String build() {
        if (mParams.isEmpty()) {
            return mUrl;
        }
        StringBuilder sb = new StringBuilder();
        for (String[] p : mParams) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(Uri.encode(p[0])).append('=').append(Uri.encode(p[1]));
        }
        String query = sb.toString();
        if (mUrl == null || mUrl.isEmpty()) {
            return query;
        }
        if (mUrl.indexOf('?') < 0) {
            return mUrl + "?" + query;
        }
        return mUrl.endsWith("?") || mUrl.endsWith("&") ? mUrl + query : mUrl + "&" + query;
    }

    @Override
    public String toString() {
        return build();
    }
}
