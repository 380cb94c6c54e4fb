/*
 * Pairs a fixed URL with a header list that starts empty; the list reference is final, but callers
 * can still add headers to it.
 */
package com.ss.android.ugc.core.image;

import com.ss.android.http.legacy.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class UrlWithHeaders {
    public final String mUrl;
    public final List<BasicNameValuePair> mHeaders;

    public UrlWithHeaders(String url) {
        this.mHeaders = new ArrayList<>();
        this.mUrl = url;
    }
}
