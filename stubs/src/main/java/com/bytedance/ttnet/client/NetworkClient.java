// Stand-in for TTNet's network client base (not served by any registry).
package com.bytedance.ttnet.client;

public abstract class NetworkClient implements com.bytedance.ttnet.c.d {
}
