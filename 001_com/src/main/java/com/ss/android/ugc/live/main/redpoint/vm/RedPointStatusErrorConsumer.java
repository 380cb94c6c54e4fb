/*
 * Shared stateless onError handler for repository status streams; accept drops the error, so that
 * stream ends quietly.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import io.reactivex.functions.Consumer;

final class RedPointStatusErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new RedPointStatusErrorConsumer();

    private RedPointStatusErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
