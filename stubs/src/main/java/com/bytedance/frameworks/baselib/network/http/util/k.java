// Stand-in for the network base library's URL builder (not served by any registry).
package com.bytedance.frameworks.baselib.network.http.util;

public class k extends UrlBuilder {
    public k(String url) {
        super(url);
    }
}
