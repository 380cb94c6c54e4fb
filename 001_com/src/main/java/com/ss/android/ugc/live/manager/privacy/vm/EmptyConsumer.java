/*
 * Singleton Consumer that ignores its argument; used to drop errors silently.
 */
package com.ss.android.ugc.live.manager.privacy.vm;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    public void accept(Object t) {
    }
}
