/*
 * Singleton RxJava error consumer for the sub-tab popup stream; accept discards whatever error
 * arrives.
 */
package com.ss.android.ugc.live.feed.discovery;

import io.reactivex.functions.Consumer;

final class SubTabPopupErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new SubTabPopupErrorConsumer();

    @Override
    public void accept(Object t) {
    }

    private SubTabPopupErrorConsumer() {
    }
}
