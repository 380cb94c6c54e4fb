/*
 * Shared consumer that discards every value; DownloadManager2 passes it as resumeDownload's error
 * handler.
 */
package com.ss.android.ugc.live.commerce.download;

import io.reactivex.functions.Consumer;

final class SilentConsumer implements Consumer {
    static final Consumer INSTANCE = new SilentConsumer();

    private SilentConsumer() {
    }

    @Override
    public void accept(Object v) {
    }
}
