/*
 * Singleton RxJava error consumer for the search-word stream; accept discards each error it
 * receives.
 */
package com.ss.android.ugc.live.feed.discovery;

import io.reactivex.functions.Consumer;

final class SearchWordErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new SearchWordErrorConsumer();

    @Override
    public void accept(Object t) {
    }

    private SearchWordErrorConsumer() {
    }
}
