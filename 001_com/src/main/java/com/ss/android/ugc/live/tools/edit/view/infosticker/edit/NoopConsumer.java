/*
 * Shared RxJava Consumer, reached through INSTANCE, whose accept discards every value it is given.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.edit;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer {

    static final Consumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
