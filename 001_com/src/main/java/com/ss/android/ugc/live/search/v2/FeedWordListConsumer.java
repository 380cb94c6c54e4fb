/*
 * Rx consumer that pushes each received value, cast to List, into a BehaviorSubject, whose
 * subscribers get the latest list. A non-List value throws ClassCastException.
 */
package com.ss.android.ugc.live.search.v2;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

final class FeedWordListConsumer implements Consumer {
    private final BehaviorSubject subject;

    private FeedWordListConsumer(BehaviorSubject subject) {
        this.subject = subject;
    }

    static Consumer of(BehaviorSubject subject) {
        return new FeedWordListConsumer(subject);
    }

    @Override
    public void accept(Object obj) {
        this.subject.onNext((List) obj);
    }
}
