// Stand-in for the live-stream SDK's in-process event bus.
package com.bytedance.android.livesdk.eventbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        if (event != null) {
            bus.onNext(event);
        }
    }

    public <T> Observable<T> register(Class<T> type) {
        return bus.ofType(type);
    }
}
