/*
 * Single shared error callback that drops errors from the followed-user stream, leaving the list
 * untouched.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpUserErrorConsumer implements Consumer<Object> {

    static final NoOpUserErrorConsumer INSTANCE = new NoOpUserErrorConsumer();

    private NoOpUserErrorConsumer() {

    }

    @Override
    public void accept(Object t) throws Exception {
        // NO-OP
    }
}
