/*
 * Relays queries through a PublishSubject: each doSearch reaches only the current onSearch
 * subscribers, and earlier queries are not replayed.
 */
package com.ss.android.ugc.live.search.sug.source;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SugSourceImpl implements GoSearch {
    PublishSubject<String> subject = PublishSubject.create();

    @Override
    public Observable<String> onSearch() {
        return subject;
    }

    @Override
    public void doSearch(String query) {
        subject.onNext(query);
    }
}
