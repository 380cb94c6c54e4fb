// Stand-in for the network base library's per-request timing record (not served by any registry).
package com.bytedance.frameworks.baselib.network.http;

public class RequestInfo2<T> {
    public T reqContext;
    public int httpClientType = -1;
    public String remoteIp;
    public String requestLog;
    public boolean downloadFile;
    public long requestStart;
    public long responseBack;
    public long completeReadResponse;
    public long requestEnd;
    public int recycleCount;
    public long dnsTime = -1;
    public long connectTime = -1;
    public long sslTime = -1;
    public long sendTime = -1;
    public long ttfbMs = -1;
    public long receiveTime = -1;
    public long totalTime = -1;
    public boolean isSocketReused;
    public long sentByteCount = -1;
    public long receivedByteCount = -1;
}
