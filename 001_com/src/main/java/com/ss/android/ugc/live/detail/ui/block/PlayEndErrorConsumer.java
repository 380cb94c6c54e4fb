/*
 * Shared do-nothing consumer that SharePopBlock passes as the error handler of its play-end
 * subscription.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PlayEndErrorConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new PlayEndErrorConsumer();

    private PlayEndErrorConsumer() {
    }

    public void accept(Object obj) {
    }
}
