/*
 * Hooks Retrofit builder, cookie loading and the Rx call-adapter subscription. addInterceptor
 * drops null interceptors, and loadForRequest turns any failure into an empty cookie list.
 * subscribeActual clones the stored call, hands the observer a CallObserver as its disposable,
 * then enqueues. CallObserver forwards the asynchronous response or failure to the observer, and
 * routes errors that can't go to onError to RxJavaPlugins.
 */
package com.ss.android.ugc.live.lancet;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class RetrofitHook {

    public Retrofit.Builder addInterceptor(com.bytedance.retrofit2.intercept.Interceptor interceptor) {
        // A null interceptor skips the original call and returns the builder unchanged, so null
        // never reaches the builder.
        return interceptor != null ? ((Retrofit.Builder) Origin.call()) : (Retrofit.Builder) This.get();
    }

    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> emptyList;
        try {
            // Any throwable becomes a new empty ArrayList, so the request goes on without cookies
            // instead of failing.
            emptyList = (List<Cookie>) Origin.call();
        } catch (Throwable t) {
            emptyList = new ArrayList<>();
        }
        return emptyList;
    }


    public void subscribeActual(Observer<? super SsResponse> observer) {
        // Cloning gives each subscription its own call, so re-subscribing sends a new request and
        // leaves the stored call unused.
        Call<Object> call = ((Call<Object>) This.getField("originalCall")).clone();

        RetrofitHook.CallObserver<Object> callCallback = new RetrofitHook.CallObserver<>(call, observer);
        // onSubscribe runs before enqueue, so the observer already holds the disposable and can
        // cancel before any callback arrives.
        observer.onSubscribe(callCallback);

        call.enqueue(callCallback);
    }

    /**
     * Forwards the result of a {@link Call} to an {@link Observer}.
     *
     * @param <T> Successful response body type.
     */
    public static final class CallObserver<T> implements Callback<T>, Disposable {
        private Call<?> call;
        private volatile Observer<? super SsResponse<T>> observer;
        /**
         * Set only after onNext returned and the call wasn't canceled, just before onComplete; a
         * throw after that goes to RxJavaPlugins rather than onError, so the observer never gets
         * two terminal events.
         */
        boolean responded;

        public CallObserver(Call<?> originalCall, Observer<? super SsResponse<T>> observer) {
            this.call = originalCall;
            this.observer = observer;
        }

        @Override
        public void onResponse(Call<T> call, SsResponse<T> response) {
            if (call.isCanceled()) return;
            try {
                observer.onNext(response);

                if (!call.isCanceled()) {
                    responded = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                if (responded) {
                    RxJavaPlugins.onError(t);
                } else if (!call.isCanceled()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        // Fatal errors are rethrown; others are reported together with the
                        // original error as one CompositeException.
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (call.isCanceled()) return;
            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
        }

        @Override
        public void dispose() {
            // Callbacks that find the call canceled return before touching the cleared observer.
            call.cancel();
            observer = null;
        }

        @Override
        public boolean isDisposed() {
            // Disposal state is read from the call, so a call canceled by other code also reports
            // as disposed.
            return call.isCanceled();
        }
    }
}
