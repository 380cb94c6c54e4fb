/*
 * Single transformer that ends a Single when a signal is derived from the lifecycle Observable.
 * Equality and hash depend on the lifecycle alone.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle.transformer;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class UntilLifecycleSingleTransformer<T,R> implements SingleTransformer<T,T> {
    private final Observable<R> lifecycle;

    public UntilLifecycleSingleTransformer(Observable<R> lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public int hashCode() {
        return lifecycle.hashCode();
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // Single.fromObservable succeeds only when the lifecycle completes after exactly one item,
        // and errors if it completes empty or emits a second item; any of these signals ends the
        // upstream Single.
        return upstream.takeUntil(Single.fromObservable(lifecycle));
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

        UntilLifecycleSingleTransformer<?, ?> other = (UntilLifecycleSingleTransformer<?, ?>) o;

        return lifecycle.equals(other.lifecycle);
    }
}
