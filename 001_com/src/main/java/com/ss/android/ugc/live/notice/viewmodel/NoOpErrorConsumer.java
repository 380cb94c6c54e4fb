/*
 * Shared stateless error callback that ignores every error it receives, for streams whose failure
 * needs no reaction.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer<Object> {

    static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {

    }

    @Override
    public void accept(Object t) throws Exception {
        // NO-OP
    }
}
