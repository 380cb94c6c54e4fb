// Stand-in for the Cronet client's network quality estimate (not served by any registry).
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

public class NetworkQuality {
    public int httpRttMs = -1;
    public int transportRttMs = -1;
    public int downstreamThroughputKbps = -1;
}
