// Stand-in for the common network library's URL processor interface (not served by any registry).
package com.ss.android.common.http;

public interface HttpClient3 {
    String getUrl(String url, String[] extra, boolean isApi);
}
