package com.ss.android.ugc.core.depend.live.dirty;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus for changes in the user's live state (e.g. closing a room).
 */
public final class UserLiveStateManager {
    private static final UserLiveStateManager INSTANCE = new UserLiveStateManager();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private UserLiveStateManager() {
    }

    public static UserLiveStateManager inst() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
