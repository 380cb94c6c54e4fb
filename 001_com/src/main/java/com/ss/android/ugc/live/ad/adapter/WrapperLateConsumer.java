/*
 * A do-nothing RxJava Consumer, exposed only as one static instance.
 */
package com.ss.android.ugc.live.ad.adapter;

import io.reactivex.functions.Consumer;

final class WrapperLateConsumer implements Consumer {
    static final Consumer EMPTY_CONSUMER = new WrapperLateConsumer();

    private WrapperLateConsumer() {
    }

    /**
     * The body is empty, so accept never throws and keeps no state.
     */
    @Override
    public void accept(Object o) {
    }
}
