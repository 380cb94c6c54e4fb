// Stand-in for the ies api library's request hook (not served by any registry).
package com.bytedance.ies.api;

public interface ApiRequestHandler {
    String filterRequestUrl(String url);

    void onResponse(String url, String response);
}
