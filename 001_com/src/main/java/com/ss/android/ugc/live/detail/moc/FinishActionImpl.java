/*
 * Publishes the first onFinish action to observers and drops every later one. A PublishSubject
 * only delivers to current subscribers, so observeFinish must be subscribed before onFinish fires,
 * or the single event is missed.
 */
package com.ss.android.ugc.live.detail.moc;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class FinishActionImpl implements IFinishAction {
    private boolean finished;
    PublishSubject<IFinishAction.ActionType> subject = PublishSubject.create();

    @Override
    public Observable<IFinishAction.ActionType> observeFinish() {
        return this.subject;
    }

    @Override
    public void onFinish(IFinishAction.ActionType actionType) {
        if (!this.finished) {
            this.subject.onNext(actionType);
            this.finished = true;
        }
    }
}
