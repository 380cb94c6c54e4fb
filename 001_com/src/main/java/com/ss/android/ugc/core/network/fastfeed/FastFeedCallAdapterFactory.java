/*
 * Retrofit call adapter factory that asks an RxJava2 adapter factory for an adapter and, when one
 * exists, wraps it in a FastFeedCallAdapter that carries the request policy. Every call adapted
 * this way reaches the policy when it is enqueued.
 */
package com.ss.android.ugc.core.network.fastfeed;

import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class FastFeedCallAdapterFactory extends CallAdapter.Factory {
    private final RequestDelayPolicy legacyClient;
    private final RxJava2CallAdapterFactory retrofitFactory;

    public FastFeedCallAdapterFactory(RxJava2CallAdapterFactory rxJava2CallAdapterFactory, RequestDelayPolicy requestDelayPolicy) {
        this.retrofitFactory = rxJava2CallAdapterFactory;
        this.legacyClient = requestDelayPolicy;
    }

    @Override // com.bytedance.retrofit2.CallAdapter.Factory
    public CallAdapter<?> get(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        CallAdapter<?> callAdapter = this.retrofitFactory.get(type, annotationArr, retrofit);
        // A null result lets Retrofit try the next factory for this return type, so types the
        // RxJava2 factory cannot handle are never wrapped.
        if (callAdapter == null) {
            return null;
        }
        return new FastFeedCallAdapter(callAdapter, this.legacyClient);
    }
}
