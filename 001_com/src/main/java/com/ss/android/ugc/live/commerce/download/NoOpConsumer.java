/*
 * Shared consumer that discards every value; DownloadManager2 passes it as checkUninstalledItems'
 * error handler.
 */
package com.ss.android.ugc.live.commerce.download;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object v) {
    }
}
