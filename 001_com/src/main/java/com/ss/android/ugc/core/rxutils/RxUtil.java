package com.ss.android.ugc.core.rxutils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.concurrent.Callable;

public final class RxUtil {
    private RxUtil() {
    }

    /**
     * A cold observable that runs the callable on the io scheduler at each subscription and
     * delivers its result on the main thread.
     */
    public static <T> Observable<T> create(Callable<T> callable) {
        return ObservableFactory.create(callable);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return RxUtils.rxSchedulerHelper();
    }
}
