/*
 * Empty error handler for the hot tab request, so a failure leaves the tabs unchanged.
 */
package com.ss.android.ugc.live.tools.music.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpHotTabsConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpHotTabsConsumer();

    private NoOpHotTabsConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
