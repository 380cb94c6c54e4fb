// Stand-in for the in-house Retrofit fork's interceptor chain (not served by any registry).
package com.bytedance.retrofit2.intercept;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;

import java.util.List;

public final class RealInterceptorChain implements Interceptor.Chain {
    private final List<Interceptor> interceptors;
    private final int index;
    private final Request request;

    public RealInterceptorChain(List<Interceptor> interceptors, int index, Request request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public SsResponse proceed(Request request) throws Exception {
        if (index >= interceptors.size()) {
            throw new AssertionError("no interceptor left to handle " + request.getUrl());
        }
        RealInterceptorChain next = new RealInterceptorChain(interceptors, index + 1, request);
        SsResponse response = interceptors.get(index).intercept(next);
        if (response == null) {
            throw new NullPointerException("interceptor " + interceptors.get(index) + " returned null");
        }
        return response;
    }
}
