/*
 * Replaces Observable.subscribe() and subscribe(onNext) with calls that always pass a fresh
 * RxErrorConsumer as error handler and RxErrorConsumer.getOnCompleted() as completion, so
 * subscriptions made without an error callback still get one. throwIfFatal runs the original check
 * first, so fatal errors propagate as before.
 */
package com.ss.android.ugc.live.lancet;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

public class ObservableHook {

    public Disposable subscribe() {
        Observable observable = (Observable) This.get();
        return doHook(observable);
    }

    public static Disposable doHook(Observable observable) {
        RxErrorConsumer consumer = new RxErrorConsumer(null);
        // The no-argument form also takes its onNext handler from RxErrorConsumer.getOnNext().
        return observable.subscribe(RxErrorConsumer.getOnNext(), consumer, RxErrorConsumer.getOnCompleted());
    }

    public static void throwIfFatal(Throwable t) {
        Origin.callVoid();
        if (t == null) {
            t = new UnknownError("unknown error");
        }
        if (t.getStackTrace() != null) {
            for (StackTraceElement element : t.getStackTrace()) {
            }
        }
    }

    public Disposable subscribe(Consumer onNext) {
        Observable observable = (Observable) This.get();
        return doHook(observable, onNext);
    }

    public static Disposable doHook(Observable observable, Consumer onNext) {
        return observable.subscribe(onNext, new RxErrorConsumer(null), RxErrorConsumer.getOnCompleted());
    }
}
