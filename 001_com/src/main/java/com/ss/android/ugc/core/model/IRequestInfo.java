/*
 * Exposes a RequestInfo2 from the network library to any implementation.
 */
package com.ss.android.ugc.core.model;

import com.bytedance.frameworks.baselib.network.http.RequestInfo2;

public interface IRequestInfo {
    RequestInfo2 getRequestInfo();
}
