// Stand-in for TTNet's per-request info record (not served by any registry).
package com.bytedance.ttnet.b;

import com.bytedance.frameworks.baselib.network.http.RequestInfo2;

public class b extends RequestInfo2<d> {
}
