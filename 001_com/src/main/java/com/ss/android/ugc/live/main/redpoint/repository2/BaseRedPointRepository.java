/*
 * Shared base for red point repositories: it records clicks, publishes status through a
 * BehaviorSubject and holds subscriptions that onCleared disposes.
 */
package com.ss.android.ugc.live.main.redpoint.repository2;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseRedPointRepository implements RedPointRepository {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected boolean clicked;
    /**
     * BehaviorSubject replays the latest status to each new subscriber; before the first onNext,
     * subscribers receive nothing.
     */
    protected BehaviorSubject<Boolean> statusSubject = BehaviorSubject.create();

    @Override
    public void onCleared() {
        // clear disposes current subscriptions but keeps the container usable, so later
        // addDisposable calls still work.
        disposables.clear();
    }

    @Override
    public Observable<Boolean> redPointStatusChange() {
        return statusSubject;
    }

    @Override
    public void onClickRedPoint() {
        // Subclasses that override must call super to keep this flag set.
        this.clicked = true;
    }

    protected final void addDisposable(Disposable d) {
        disposables.add(d);
    }
}
