/*
 * Singleton RxJava Consumer that does nothing with what it receives; the private constructor
 * leaves INSTANCE as the only instance.
 */
package com.ss.android.ugc.live.community.moment;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public void accept(Object t) {

    }
}
