/*
 * A shared RxJava Consumer whose accept does nothing; the private constructor keeps INSTANCE as
 * the sole instance.
 */
package com.ss.android.ugc.live.community.widgets.likes;

import io.reactivex.functions.Consumer;

final class SilentConsumer implements Consumer {
    static final Consumer INSTANCE = new SilentConsumer();

    private SilentConsumer() {

    }

    @Override
    public void accept(Object t) {

    }
}
