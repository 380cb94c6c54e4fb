// Stand-in for the live-stream SDK's lifecycle-bound Rx subscription helper.
package com.bytedance.android.live.core.rxutils.autodispose;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.subjects.PublishSubject;

public final class AutoDispose {
    private AutoDispose() {
    }

    public static <T> ObservableConverter<T, Observable<T>> bind(LifecycleOwner owner) {
        return upstream -> upstream.takeUntil(destroyed(owner));
    }

    private static Observable<Object> destroyed(LifecycleOwner owner) {
        PublishSubject<Object> subject = PublishSubject.create();
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    subject.onNext(event);
                }
            }
        });
        return subject;
    }
}
