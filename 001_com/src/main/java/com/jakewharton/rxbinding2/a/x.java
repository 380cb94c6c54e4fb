/*
 * Emits a view's touch events that pass a predicate, as an Observable. A subscription goes ahead
 * only when b.checkMainThread(observer) returns true; it builds a listener that is also the
 * disposable and holds the view, predicate and observer. The listener goes to onSubscribe and is
 * then set as the view's touch listener. Disposing sets the touch listener to null. What onTouch
 * returns decides whether the view treats the touch as consumed.
 */
package com.jakewharton.rxbinding2.a;

import android.view.MotionEvent;
import android.view.View;

import com.jakewharton.rxbinding2.internal.b;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

final class x extends Observable<MotionEvent> {
    private final View a;
    private final Predicate<? super MotionEvent> b_5;

    @Override
    protected void subscribeActual(Observer<? super MotionEvent> observer) {
        if (b.checkMainThread(observer)) {
            x.a_2 disposable = new x.a_2(this.a, this.b_5, observer);
            observer.onSubscribe(disposable);
            // Set after onSubscribe so the observer already holds the disposable when the first
            // event is delivered.
            this.a.setOnTouchListener(disposable);
        }

    }


    x(View view, Predicate<? super MotionEvent> predicate) {
        this.a = view;
        this.b_5 = predicate;
    }

    static final class a_2 extends MainThreadDisposable implements View.OnTouchListener {
        private final View a;
        private final Predicate<? super MotionEvent> b;
        private final Observer<? super MotionEvent> c;

        @Override
        protected void onDispose() {
            this.a.setOnTouchListener(null);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // After disposal every touch returns false and is left to the view's own handling.
            if (!this.isDisposed()) {
                try {
                    // Only events the predicate accepts are emitted and consumed with true;
                    // rejected events return false, so the view still handles them normally.
                    if (this.b.test(event)) {
                        this.c.onNext(event);
                        return true;
                    }
                } catch (Exception e) {
                    this.c.onError(e);
                    this.dispose();
                }
            }

            return false;
        }

        a_2(View view, Predicate<? super MotionEvent> predicate, Observer<? super MotionEvent> observer) {
            this.a = view;
            this.b = predicate;
            this.c = observer;
        }
    }
}
