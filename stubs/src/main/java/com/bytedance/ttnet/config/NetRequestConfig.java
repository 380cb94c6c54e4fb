// Stand-in for TTNet's request timeout config (not served by any registry).
package com.bytedance.ttnet.config;

public class NetRequestConfig extends com.bytedance.ttnet.b.d {
}
