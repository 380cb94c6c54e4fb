// Stand-in for the common network library's client registry; no legacy client or URL processor is registered here (not served by any registry).
package com.ss.android.common.http;

public class HttpClientProvider {
    public static HttpClient2 getHttpClient() {
        return null;
    }

    public static UrlProcessor getProcessUrl() {
        return null;
    }
}
