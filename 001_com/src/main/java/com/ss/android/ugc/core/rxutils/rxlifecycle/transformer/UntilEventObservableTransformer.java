/*
 * Observable transformer that mirrors the source until the lifecycle emits a given event, then
 * disposes the source and completes downstream. equals and hashCode compare the lifecycle and the
 * event, so two transformers built for the same pair are interchangeable.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class UntilEventObservableTransformer<T, R> implements ObservableTransformer<T, T> {
    private final Observable<R> lifecycle;
    private final R event;

    public UntilEventObservableTransformer(Observable<R> lifecycle, R event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }

    @Override
    public int hashCode() {
        int result = lifecycle.hashCode();
        // Combines the two hashes with the usual 31 multiplier, matching the fields that equals
        // compares.
        result = 31 * result + event.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UntilEventObservableTransformer{"
                + "lifecycle=" + lifecycle
                + ", event=" + event
                + '}';
    }

    @Override
    public ObservableSource<T> apply(Observable<T> source) {
        // Other lifecycle values are ignored; with DESTROY as the event, an emitted PAUSE would
        // let items keep flowing.
        return source.takeUntil(EventFilter.filterFirstEvent(lifecycle, event));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UntilEventObservableTransformer<?, ?> other = (UntilEventObservableTransformer<?, ?>) o;

        return lifecycle.equals(other.lifecycle)
                && event.equals(other.event);
    }
}
