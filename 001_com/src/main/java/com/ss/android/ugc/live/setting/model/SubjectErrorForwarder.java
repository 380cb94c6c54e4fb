/*
 * Turns an Rx error into a plain onNext value on a subject, so subscribers of a loaded-or-failed
 * stream receive the Throwable while the subject stays open.
 */
package com.ss.android.ugc.live.setting.model;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

final class SubjectErrorForwarder implements Consumer<Throwable> {
    private final BehaviorSubject subject;

    private SubjectErrorForwarder(BehaviorSubject subject) {
        this.subject = subject;
    }

    static Consumer<Throwable> of(BehaviorSubject subject) {
        return new SubjectErrorForwarder(subject);
    }

    @Override
    public void accept(Throwable throwable) {
        subject.onNext(throwable);
    }
}
