/*
 * Observable transformer that mirrors the source until the lifecycle emits anything at all, then
 * disposes the source and completes downstream. Equality and hash depend on the lifecycle alone.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class UntilLifecycleObservableTransformer<T,R> implements ObservableTransformer<T,T> {
    private final Observable<R> lifecycle;

    public UntilLifecycleObservableTransformer(Observable<R> lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public int hashCode() {
        return lifecycle.hashCode();
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Any lifecycle value ends the stream; if the lifecycle replays a held value on subscribe,
        // as a BehaviorSubject does, the stream ends at once.
        return upstream.takeUntil(lifecycle);
    }

    @Override
    public String toString() {
        return "UntilLifecycleObservableTransformer{"
                + "lifecycle=" + lifecycle
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UntilLifecycleObservableTransformer<?, ?> other = (UntilLifecycleObservableTransformer<?, ?>) o;

        return this.lifecycle.equals(other.lifecycle);

    }
}
