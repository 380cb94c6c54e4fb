// Stand-in for TTNet's client base type (not served by any registry).
package com.bytedance.ttnet.c;

import com.bytedance.retrofit2.client.Client;

public interface d extends Client {
}
