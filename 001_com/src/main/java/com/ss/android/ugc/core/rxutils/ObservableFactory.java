/*
 * Wraps a callable in a cold observable that runs it on the io scheduler at each subscription and
 * delivers the result on the main thread.
 */
package com.ss.android.ugc.core.rxutils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public final class ObservableFactory {
    private ObservableFactory() {
    }

    public static <T> Observable<T> create(Callable<T> callable) {
        return Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
