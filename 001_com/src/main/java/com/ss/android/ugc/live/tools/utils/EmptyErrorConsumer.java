/*
 * Rx consumer that discards its argument; it drops errors from background zipping in
 * VideoFrameManager.
 */
package com.ss.android.ugc.live.tools.utils;

import io.reactivex.functions.Consumer;

final class EmptyErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyErrorConsumer();

    private EmptyErrorConsumer() {
    }

    @Override
    public void accept(Object t) {

    }

}
