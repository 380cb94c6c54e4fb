/*
 * A Consumer ignoring every value; its single NO_OP instance is MiniAppImpl's subscription error
 * handler.
 */
package com.ss.android.ugc.live.miniapp2;

import io.reactivex.functions.Consumer;

final class MiniAppNoOpConsumer implements Consumer {
    static final Consumer NO_OP = new MiniAppNoOpConsumer();

    private MiniAppNoOpConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
