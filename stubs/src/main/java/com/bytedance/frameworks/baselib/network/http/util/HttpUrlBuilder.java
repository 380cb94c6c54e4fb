// Stand-in for the network base library's URL builder (not served by any registry).
package com.bytedance.frameworks.baselib.network.http.util;

public class HttpUrlBuilder extends UrlBuilder {
    public HttpUrlBuilder(String url) {
        super(url);
    }
}
