// Stand-in for TTNet's network event info (not served by any registry).
package com.bytedance.ttnet.info;

public class NetworkRequestInfo {
}
