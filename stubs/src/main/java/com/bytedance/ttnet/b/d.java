// Stand-in for TTNet's per-request context (not served by any registry).
package com.bytedance.ttnet.b;

public class d {
    public long timeout_connect;
    public long timeout_read;
    public long timeout_write;
    public int cdn_request_num;
    public int https_to_http;
}
