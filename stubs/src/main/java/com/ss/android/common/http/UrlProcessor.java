// Stand-in for the common network library's URL processor (not served by any registry).
package com.ss.android.common.http;

public interface UrlProcessor extends HttpClient3 {
}
