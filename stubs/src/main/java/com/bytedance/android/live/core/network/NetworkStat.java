// Stand-in for the live-stream SDK's NetworkStat.
package com.bytedance.android.live.core.network;

public class NetworkStat {
}
