/*
 * Holds one RxJava Consumer in INSTANCE; its accept takes any object and does nothing with it.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.edit;

import io.reactivex.functions.Consumer;

final class NoopObjectConsumer implements Consumer {

    static final Consumer INSTANCE = new NoopObjectConsumer();

    private NoopObjectConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
