/*
 * Stateless singleton RxJava Consumer whose accept ignores every value it receives.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer2 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer2();

    private NoOpConsumer2() {

    }

    @Override
    public void accept(Object t) {

    }


}
