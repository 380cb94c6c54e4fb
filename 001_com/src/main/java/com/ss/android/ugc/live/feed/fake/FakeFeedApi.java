/*
 * Wraps a real FeedApi so that while the strategy allows faking, the first feed page falls back to
 * bundled data when the network request fails or takes over 7000 ms. The reactive feedInitial and
 * the blocking feedInitialSynchronized follow the same rule. A success calls noFakeForever, so
 * later requests go straight to the network. A failure reports its reason through enterFake and
 * returns fakeData, but only if faking is still allowed. Paging through feedAfter never fakes.
 */
package com.ss.android.ugc.live.feed.fake;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.rxutils.RxUtil;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedQueryMap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 一个带模拟数据的接口.<br/>
 * - 逻辑: 从网络拉数据, 只有第一次从网络成功后才直接从网络拿数据. <br/>
 * - supplier: 在请求过程中从超时或者出错时返回模拟数据.
 */
public class FakeFeedApi implements FeedApi {
    private FeedApi feedApi;
    public FakeStrategy fakeStrategy;

    public FakeFeedApi(FeedApi feedApi, FakeStrategy fakeStrategy) {
        this.feedApi = feedApi;
        this.fakeStrategy = fakeStrategy;
    }

    @Override
    public Observable<ListResponse<FeedItem>> feedAfter(String tag, FeedQueryMap params) {
        return feedApi.feedAfter(tag, params);
    }

    @Override
    public Observable<ListResponse<FeedItem>> feedInitial(String tag, FeedQueryMap params) {
        // Checked when the request is built; when false, the real observable is returned
        // untouched.
        if (!fakeStrategy.shouldFake()) {
            return feedApi.feedInitial(tag, params);
        }

        // The inner subscription runs on the io scheduler and forwards its outcome to the outer
        // emitter.
        return Observable.create(emitter ->
                feedApi.feedInitial(tag, params)
                .timeout(7000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(fd -> {
                    emitter.onNext(fd);
                    emitter.onComplete();
                    // Runs after the emitter completes, so downstream already has the data when
                    // faking is switched off.
                    fakeStrategy.noFakeForever();
                }, t -> {
                    // Checked again because another request may have succeeded and switched faking
                    // off while this one ran; in that case the real error is passed on.
                    if (fakeStrategy.shouldFake()) {
                        String reason = t instanceof TimeoutException ? "overtime" : "failed";
                        fakeStrategy.enterFake(reason);
                        emitter.onNext(fakeStrategy.fakeData());
                        emitter.onComplete();
                    } else {
                        emitter.onError(t);
                    }
                }));
    }

    @Override
    public Call<ListResponse<FeedItem>> feedInitialSynchronized(String tag, FeedQueryMap params) {
        // The real call is built in either case; when not faking, it is returned unchanged.
        Call<ListResponse<FeedItem>> realCall = feedApi.feedInitialSynchronized(tag, params);
        if (!fakeStrategy.shouldFake()) {
            return realCall;
        }
        // Only execute gets the fallback; enqueue and the other methods reach the real call
        // through DelegatingCall without it.
        return new DelegatingCall<ListResponse<FeedItem>>(realCall) {
            @Override
            public SsResponse<ListResponse<FeedItem>> execute() throws Exception {
                Throwable err = null;
                SsResponse<ListResponse<FeedItem>> ssResp = null;
                try {
                    ssResp = (SsResponse<ListResponse<FeedItem>>) RxUtil.create(ExecuteCallable.create(realCall))
                            .timeout(7000, TimeUnit.MILLISECONDS)
                            .blockingFirst();
                } catch (Throwable t) {
                    err = t;
                }
                if (err != null) {
                    if (fakeStrategy.shouldFake()) {
                        // blockingFirst rethrows checked exceptions wrapped in a RuntimeException,
                        // so the timeout is looked for as the cause.
                        String reason = err.getCause() instanceof TimeoutException ? "overtime" : "failed";
                        fakeStrategy.enterFake(reason);
                        // The fake list is wrapped in a success response with status 200, so
                        // callers handle it like a network reply.
                        return SsResponse.success(fakeStrategy.fakeData(),
                                new Response("", 200, null, null, null));
                    }
                    return null;
                }
                fakeStrategy.noFakeForever();
                return ssResp;
            }
        };
    }

    /**
     * Forwards every Call method to the wrapped call, so subclasses override only what they
     * change; clone returns the delegate's clone, not a new wrapper.
     */
    public static class DelegatingCall<T> implements Call<T> {
        private Call<T> delegate;

        public DelegatingCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Request request() {
            return this.delegate.request();
        }

        @Override
        public SsResponse<T> execute() throws Exception {
            return this.delegate.execute();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            this.delegate.enqueue(callback);
        }

        @Override
        public void cancel() {
            this.delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return this.delegate.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return this.delegate.isExecuted();
        }

        @Override
        public Call<T> clone() {
            return this.delegate.clone();
        }
    }
}
