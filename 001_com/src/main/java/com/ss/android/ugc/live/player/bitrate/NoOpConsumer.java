/*
 * Consumer that ignores whatever it receives. BitRateManager passes IGNORE as the error handler of
 * its settings load.
 */
package com.ss.android.ugc.live.player.bitrate;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer IGNORE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
