/*
 * Emits Notification.INSTANCE each time the view's tree is about to draw. A subscription goes
 * ahead only when b.checkMainThread(observer) returns true; it calls onSubscribe first and then
 * adds the listener-disposable to the view's ViewTreeObserver. Disposing removes that same
 * listener instance.
 */
package com.jakewharton.rxbinding2.a;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.b;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class y extends Observable<Object> {
    private final View a;

    y(View view) {
        this.a = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        if (b.checkMainThread(observer)) {
            y.a_2 disposable = new y.a_2(this.a, observer);
            observer.onSubscribe(disposable);
            // Unlike a view's single-listener setters, the tree keeps a list, so several
            // subscriptions can listen at once; OnDrawListener needs API level 16 or later.
            this.a.getViewTreeObserver().addOnDrawListener(disposable);
        }

    }

    static final class a_2 extends MainThreadDisposable implements ViewTreeObserver.OnDrawListener {
        private final View a;
        private final Observer<? super Object> b;

        a_2(View view, Observer<? super Object> observer) {
            this.a = view;
            this.b = observer;
        }

        @Override
        protected void onDispose() {
            // Removes only this instance; other draw listeners on the tree stay registered.
            this.a.getViewTreeObserver().removeOnDrawListener(this);
        }

        @Override
        public void onDraw() {
            if (!this.isDisposed()) {
                // The value carries no data: only the fact that a draw happened is reported.
                this.b.onNext(Notification.INSTANCE);
            }

        }
    }
}
