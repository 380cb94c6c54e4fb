/*
 * Forwards each value it accepts into a BehaviorSubject after casting it to NewFriendCount.
 * ContactsUploadManager passes one of these as the success handler when it subscribes to the
 * repository's new-friend count, so every count reaches the subject's observers.
 */
package com.ss.android.ugc.live.contacts;

import com.ss.android.ugc.live.contacts.model.NewFriendCount;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

final class BehaviorSubjectConsumer implements Consumer {

    private final BehaviorSubject subject;

    private BehaviorSubjectConsumer(BehaviorSubject subject) {
        this.subject = subject;
    }

    static Consumer create(BehaviorSubject subject) {
        return new BehaviorSubjectConsumer(subject);
    }


    @Override
    public void accept(Object o) {
        this.subject.onNext((NewFriendCount) o);
    }
}
