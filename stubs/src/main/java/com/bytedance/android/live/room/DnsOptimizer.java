// Stand-in for the live-stream SDK's DnsOptimizer.
package com.bytedance.android.live.room;

public class DnsOptimizer {
}
