/*
 * Keeps the Throwable given at construction and offers process-wide onNext and onComplete handlers
 * that can be replaced and default to no-ops.
 */
package com.ss.android.ugc.live.lancet;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class RxErrorConsumer implements Consumer<Throwable> {
    private final Throwable throwable;

    /**
     * These are static, so setOnNext and setOnCompleted replace the handler returned to every
     * caller, not just to one instance.
     */
    private static Consumer<Object> onNextConsumer = (o) -> {};
    private static Action onCompletedAction = () -> {};

    public static Action getOnCompleted() {
        return onCompletedAction;
    }

    public static Consumer getOnNext() {
        return onNextConsumer;
    }


    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }

    public static void setOnCompleted(Action action) {
        onCompletedAction = action;
    }

    public static void setOnNext(Consumer consumer) {
        onNextConsumer = consumer;
    }

    public RxErrorConsumer(Throwable throwable) {
        this.throwable = throwable;
    }
}
