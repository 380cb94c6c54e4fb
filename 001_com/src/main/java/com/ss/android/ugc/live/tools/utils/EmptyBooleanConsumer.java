/*
 * Rx consumer that discards its argument; VideoFrameManager.zipPicFrames passes it as the error
 * handler.
 */
package com.ss.android.ugc.live.tools.utils;

import io.reactivex.functions.Consumer;

final class EmptyBooleanConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyBooleanConsumer();

    private EmptyBooleanConsumer() {
    }

    @Override
    public void accept(Object t) {

    }

}
