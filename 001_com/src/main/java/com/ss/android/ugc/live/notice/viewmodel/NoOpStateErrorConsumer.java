/*
 * Single shared error callback that discards errors from the user-state stream without any
 * reaction.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpStateErrorConsumer implements Consumer<Object> {

    static final NoOpStateErrorConsumer INSTANCE = new NoOpStateErrorConsumer();

    private NoOpStateErrorConsumer() {

    }

    @Override
    public void accept(Object t) throws Exception {
        // NO-OP
    }
}
