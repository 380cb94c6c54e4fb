/*
 * Emits Notification.INSTANCE on every global layout pass of the view's tree. A subscription goes
 * ahead only when b.checkMainThread(observer) returns true; it calls onSubscribe first and then
 * adds the listener-disposable to the view's ViewTreeObserver. Disposing removes that instance
 * again.
 */
package com.jakewharton.rxbinding2.a;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.b;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class z extends Observable<Object> {
    private final View a;

    z(View view) {
        this.a = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        if (b.checkMainThread(observer)) {
            z.a_2 disposable = new z.a_2(this.a, observer);
            observer.onSubscribe(disposable);
            this.a.getViewTreeObserver().addOnGlobalLayoutListener(disposable);
        }
    }

    static final class a_2 extends MainThreadDisposable implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View a;
        private final Observer<? super Object> b;

        a_2(View view, Observer<? super Object> observer) {
            this.a = view;
            this.b = observer;
        }

        @Override
        protected void onDispose() {
            // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener and
            // does the same removal; only this instance leaves the list.
            this.a.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            if (!this.isDisposed()) {
                // A layout pass can run many times, so observers receive one notification per
                // pass, not one per size change.
                this.b.onNext(Notification.INSTANCE);
            }

        }
    }
}
