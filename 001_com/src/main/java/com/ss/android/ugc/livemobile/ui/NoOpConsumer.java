/*
 * A Consumer that ignores every value it receives; MobileInputFragment uses it as the error
 * handler so failures of the country-code lookup are dropped. The private constructor leaves NO_OP
 * as the only instance.
 */
package com.ss.android.ugc.livemobile.ui;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    static final Consumer NO_OP = new NoOpConsumer();

    private NoOpConsumer() {

    }

    @Override public void accept(Object t) {

    }
}
