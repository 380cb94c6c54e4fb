/*
 * Rx consumer that casts each received value to Word and pushes it into a BehaviorSubject, which
 * replays the latest word to new subscribers. Any other type throws ClassCastException.
 */
package com.ss.android.ugc.live.search.v2;

import com.ss.android.ugc.live.search.v2.model.Word;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

final class SearchBoxWordConsumer implements Consumer {
    private final BehaviorSubject subject;

    private SearchBoxWordConsumer(BehaviorSubject subject) {
        this.subject = subject;
    }

    static Consumer of(BehaviorSubject subject) {
        return new SearchBoxWordConsumer(subject);
    }

    @Override
    public void accept(Object obj) {
        this.subject.onNext((Word) obj);
    }
}
