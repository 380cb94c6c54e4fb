/*
 * Turns one view's system UI visibility changes into an Observable of the visibility flag values.
 * A subscription goes ahead only when b.checkMainThread(observer) returns true; it builds a
 * listener that is also the disposable, passes it to onSubscribe, then installs it on the view.
 * Disposing clears the view's listener.
 */
package com.jakewharton.rxbinding2.a;

import android.view.View;

import com.jakewharton.rxbinding2.internal.b;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class w extends Observable<Integer> {
    private final View a;

    w(View view) {
        this.a = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Integer> observer) {
        if (b.checkMainThread(observer)) {
            w.a_2 disposable = new w.a_2(this.a, observer);
            observer.onSubscribe(disposable);
            // A view holds a single system UI visibility listener, so this replaces any listener
            // set before, including one from an earlier subscription.
            this.a.setOnSystemUiVisibilityChangeListener(disposable);
        }

    }

    static final class a_2 extends MainThreadDisposable implements View.OnSystemUiVisibilityChangeListener {
        private final View a;
        private final Observer<? super Integer> b;

        a_2(View view, Observer<? super Integer> observer) {
            this.a = view;
            this.b = observer;
        }

        @Override
        protected void onDispose() {
            // Passing null removes whatever listener the view has at this moment.
            this.a.setOnSystemUiVisibilityChangeListener(null);
        }

        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            // Callbacks that arrive after disposal are dropped, so the observer gets no value once
            // it has disposed.
            if (!this.isDisposed()) {
                this.b.onNext(visibility);
            }

        }
    }
}
