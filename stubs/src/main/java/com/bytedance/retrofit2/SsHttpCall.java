// Stand-in for the in-house Retrofit fork's Call implementation (not served by any registry).
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.intercept.RealInterceptorChain;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class SsHttpCall<T> implements Call<T>, IMetricsCollect {
    private final ServiceMethod<T> serviceMethod;
    private final Object[] args;
    private final CallServerInterceptor callServerInterceptor;
    private volatile boolean canceled;
    private boolean executed;
    private Request originalRequest;

    SsHttpCall(ServiceMethod<T> serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
        this.callServerInterceptor = new CallServerInterceptor(serviceMethod.retrofit.client(), serviceMethod);
    }

    @Override
    public synchronized Request request() {
        if (originalRequest == null) {
            try {
                originalRequest = serviceMethod.toRequest(args);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("Unable to create request.", e);
            }
        }
        return originalRequest;
    }

    @SuppressWarnings("unchecked")
    private SsResponse<T> run(Request request) throws Exception {
        List<Interceptor> interceptors = new ArrayList<>(serviceMethod.retrofit.interceptors());
        interceptors.add(callServerInterceptor);
        return (SsResponse<T>) new RealInterceptorChain(interceptors, 0, request).proceed(request);
    }

    private void markExecuted() {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
    }

    @Override
    public SsResponse<T> execute() throws Exception {
        markExecuted();
        if (canceled) {
            callServerInterceptor.cancel();
        }
        return run(request());
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        markExecuted();
        Executor executor = serviceMethod.retrofit.httpExecutor();
        executor.execute(() -> {
            SsResponse<T> response;
            try {
                Request request;
                if (callback instanceof ExpandCallback) {
                    RequestBuilder builder = serviceMethod.newRequestBuilder(args);
                    ((ExpandCallback<T>) callback).onAsyncPreRequest(builder);
                    request = builder.build();
                    synchronized (SsHttpCall.this) {
                        originalRequest = request;
                    }
                } else {
                    request = request();
                }
                if (canceled) {
                    callServerInterceptor.cancel();
                }
                response = run(request);
            } catch (Throwable t) {
                callback.onFailure(SsHttpCall.this, t);
                return;
            }
            try {
                if (callback instanceof ExpandCallback) {
                    ((ExpandCallback<T>) callback).onAsyncResponse(SsHttpCall.this, response);
                }
                callback.onResponse(SsHttpCall.this, response);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        callServerInterceptor.cancel();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        return new SsHttpCall<>(serviceMethod, args);
    }

    @Override
    public boolean doCollect() {
        return false;
    }
}
