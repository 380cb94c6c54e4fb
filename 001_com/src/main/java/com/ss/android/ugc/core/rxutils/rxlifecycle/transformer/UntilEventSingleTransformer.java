/*
 * Single transformer that ends a Single once the lifecycle emits a given event. equals and
 * hashCode compare the lifecycle and the event.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle.transformer;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class UntilEventSingleTransformer<T, R> implements SingleTransformer<T, T> {
    final Observable<R> lifecycle;
    final R event;

    public UntilEventSingleTransformer(Observable<R> lifecycle, R event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }

    @Override
    public int hashCode() {
        int result = lifecycle.hashCode();
        result = 31 * result + event.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UntilEventSingleTransformer{"
                + "lifecycle=" + lifecycle
                + ", event=" + event
                + '}';
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // take(1) completes right after the matching event, so Single.fromObservable succeeds
        // then; Single.takeUntil answers that success by disposing upstream and signalling
        // CancellationException to downstream.
        return upstream.takeUntil(Single.fromObservable(EventFilter.filterFirstEvent(lifecycle, event)));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UntilEventSingleTransformer<?, ?> other = (UntilEventSingleTransformer<?, ?>) o;

        return lifecycle.equals(other.lifecycle)
                && event.equals(other.event);
    }
}
