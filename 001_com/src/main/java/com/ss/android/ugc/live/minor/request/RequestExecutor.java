/*
 * Runs a MinorRequest through an RxJava pipeline built by RxUtil.create and reports the outcome to
 * a PasswordChecker: the result goes to onDataSuccess and a failure goes to onDataFail.
 */
package com.ss.android.ugc.live.minor.request;

import com.ss.android.ugc.core.rxutils.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

/**
 * <p>
 * 网络执行
 */

public final class RequestExecutor {
    public static <T> Disposable get(final MinorRequest<T> request, final PasswordChecker<T> callback) {
        // The caller must keep the returned Disposable to cancel the work, for example when the
        // screen closes.
        return RxUtil.create(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return request.onRequest();
            }
        }).subscribe(new Consumer<T>() {
            @Override
            public void accept(T data) throws Exception {
                callback.onDataSuccess(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Exception ex = null;
                // Throwables that are not Exceptions, such as Errors, reach onDataFail as null, so
                // the callback must accept a null argument.
                if (throwable instanceof Exception) {
                    ex = (Exception) throwable;
                }

                callback.onDataFail(ex);
            }
        });
    }
}
