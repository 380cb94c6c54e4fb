/*
 * Runs an ApiRequest through RxUtils.create and sends its result or error to a ResultCallback.
 * onRequest runs inside the Callable, and the threads used depend on RxUtils.create. Each call
 * subscribes once and keeps no reference to the subscription.
 */
package com.ss.android.ugc.live.wallet.request;

import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.live.wallet.api.ApiRequest;

import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

public final class RequestHelper {
    public static <T> void get(final ApiRequest<T> apiRequest, final ResultCallback<T> callback) {
        RxUtils.create(new Callable<T>() {
            @Override public T call() throws Exception {
                return apiRequest.onRequest();
            }
        }).subscribe(new Consumer<T>() {
            @Override public void accept(T t) throws Exception {
                callback.onDataSuccess(t);
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                // Throwables that are not Exceptions, such as Errors, reach onDataFail as null, so
                // callbacks must handle a null argument.
                Exception e = null;
                if (throwable instanceof Exception) {
                    e = (Exception) throwable;
                }
                callback.onDataFail(e);
            }
        });
    }
}
