/*
 * A shared RxJava Consumer that discards whatever it receives, such as the frame-extraction errors
 * in EffectSeekBarLayout.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer NO_OP = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object ignored) {
    }
}
