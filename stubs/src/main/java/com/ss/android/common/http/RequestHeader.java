// Stand-in for the common network library's request header (not served by any registry).
package com.ss.android.common.http;

public class RequestHeader extends HttpHeader {
    public RequestHeader(String name, String value) {
        super(name, value);
    }
}
