/*
 * Forwards an error from an RxJava subscription into a BehaviorSubject, so the subject's
 * subscribers receive the failure; maybeCacheFeed passes one as its error callback.
 */
package com.ss.android.ugc.live.feed.prefeed;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

final class SubjectErrorConsumer implements Consumer {

    private final BehaviorSubject subject;

    private SubjectErrorConsumer(BehaviorSubject subject) {
        this.subject = subject;
    }

    static Consumer create(BehaviorSubject subject) {
        return new SubjectErrorConsumer(subject);
    }

    @Override public void accept(Object throwable) {
        subject.onError((Throwable) throwable);
    }
}
