/*
 * Shared, stateless instance used as an onError callback, so a failed search stream ends without
 * being reported.
 */
package com.ss.android.ugc.live.search.viewmodel;

import io.reactivex.functions.Consumer;

// Ignores errors.
final class SearchErrorConsumer implements Consumer {
    static final Consumer instance = new SearchErrorConsumer();

    private SearchErrorConsumer() {}

    @Override
    public void accept(Object o) throws Exception {

    }
}
