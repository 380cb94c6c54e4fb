// Stand-in for the in-house Retrofit fork's body-only observable (not served by any registry).
package com.bytedance.retrofit2.rxjava2.adapter;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.SsResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

final class BodyObservable<T> extends Observable<T> {
    private final Observable<SsResponse<T>> upstream;

    BodyObservable(Observable<SsResponse<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        upstream.subscribe(new BodyObserver<T>(observer));
    }

    private static final class BodyObserver<R> implements Observer<SsResponse<R>> {
        private final Observer<? super R> observer;
        private boolean terminated;

        BodyObserver(Observer<? super R> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            observer.onSubscribe(disposable);
        }

        @Override
        public void onNext(SsResponse<R> response) {
            if (response.isSuccessful() && response.body() != null) {
                observer.onNext(response.body());
            } else {
                terminated = true;
                Throwable t = response.isSuccessful()
                        ? new NullPointerException("response body is null: " + response.raw().getUrl())
                        : new HttpResponseException(response.code(), response.raw().getReason());
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!terminated) {
                observer.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!terminated) {
                observer.onError(throwable);
            } else {
                RxJavaPlugins.onError(new AssertionError("This should never happen! Report as a bug with the full stacktrace.", throwable));
            }
        }
    }
}
