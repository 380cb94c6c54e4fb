/*
 * Adapts each Retrofit call by first wrapping it in a FastFeedCall bound to the shared policy and
 * then passing that wrapper to the wrapped adapter, so the object it returns enqueues through the
 * policy.
 */
package com.ss.android.ugc.core.network.fastfeed;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;

import java.lang.reflect.Type;

public class FastFeedCallAdapter implements CallAdapter<Object> {
    private final CallAdapter<?> delegate;
    private final RequestDelayPolicy legacyClient;

    @Override // com.bytedance.retrofit2.CallAdapter
    public <R> Object adapt(Call<R> call) {
        return this.delegate.adapt(new FastFeedCall<>(call, this.legacyClient));
    }

    @Override // com.bytedance.retrofit2.CallAdapter
    public Type responseType() {
        // Reports the wrapped adapter's type unchanged, since the wrapping does not alter the
        // response body type.
        return this.delegate.responseType();
    }

    public FastFeedCallAdapter(CallAdapter<?> callAdapter, RequestDelayPolicy requestDelayPolicy) {
        this.delegate = callAdapter;
        this.legacyClient = requestDelayPolicy;
    }
}
