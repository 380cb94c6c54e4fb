/*
 * A singleton RxJava Consumer that ignores every value passed to it, used as a do-nothing error
 * handler.
 */
package com.ss.android.ugc.live.tools.hashtag.viewmodel;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {
    static final Consumer EMPTY = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object value) {

    }
}
