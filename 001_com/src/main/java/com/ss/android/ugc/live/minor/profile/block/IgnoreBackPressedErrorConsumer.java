/*
 * Shared RxJava consumer that drops anything it receives. The pager block uses it as the
 * back-press subscription's error handler.
 */
package com.ss.android.ugc.live.minor.profile.block;

import io.reactivex.functions.Consumer;

final class IgnoreBackPressedErrorConsumer implements Consumer{

    static final Consumer INSTANCE = new IgnoreBackPressedErrorConsumer();

    private IgnoreBackPressedErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {

    }
}
