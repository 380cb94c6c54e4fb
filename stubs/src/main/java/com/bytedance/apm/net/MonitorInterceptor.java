// Stand-in for the APM request interceptor; it passes requests on untouched (not served by any registry).
package com.bytedance.apm.net;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;

public class MonitorInterceptor implements Interceptor {
    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        return chain.proceed(chain.request());
    }
}
