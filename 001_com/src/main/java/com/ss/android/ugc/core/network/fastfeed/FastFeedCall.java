/*
 * Wraps a Retrofit call so that synchronous execution, cancellation, state queries and request
 * access go straight to the wrapped call. Asynchronous enqueueing is handed to a
 * RequestDelayPolicy, which receives the unwrapped call together with the caller's callback.
 * FastFeedCallAdapter builds one of these for each call it adapts.
 */
package com.ss.android.ugc.core.network.fastfeed;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;

public class FastFeedCall<T> implements Call<T> {
    private final Call<T> delegate;
    private final RequestDelayPolicy legacyClient;

    @Override // com.bytedance.retrofit2.Call
    public void cancel() {
        this.delegate.cancel();
    }

    @Override // com.bytedance.retrofit2.Call
    public SsResponse<T> execute() throws Exception {
        return this.delegate.execute();
    }

    @Override // com.bytedance.retrofit2.Call
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override // com.bytedance.retrofit2.Call
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override // com.bytedance.retrofit2.Call
    public Request request() {
        return this.delegate.request();
    }

    @Override // com.bytedance.retrofit2.Call
    public Call<T> clone() {
        // Clones the wrapped call and rewraps it with the same policy, so a clone still routes
        // enqueue through the policy instead of bypassing it.
        return new FastFeedCall<>(this.delegate.clone(), this.legacyClient);
    }

    public FastFeedCall(Call<T> delegate, RequestDelayPolicy requestDelayPolicy) {
        this.delegate = delegate;
        this.legacyClient = requestDelayPolicy;
    }

    @Override // com.bytedance.retrofit2.Call
    public void enqueue(Callback<T> callback) {
        // Only this asynchronous path goes through the policy; execute() runs the wrapped call
        // directly.
        this.legacyClient.enqueueHttpCall(this.delegate, callback);
    }
}
