/*
 * Stateless RxJava Consumer singleton, built in a static initializer, whose accept ignores its
 * argument and does nothing.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer5 implements Consumer
{
    static final Consumer INSTANCE;
    
    static {
        INSTANCE = new NoOpErrorConsumer5();
    }
    
    private NoOpErrorConsumer5() {
    }
    
    @Override
    public void accept(final Object p1) {
    }
}
