/*
 * Ignores any value; AdPlayTrackBlock uses INSTANCE as the error handler of the zipped
 * play-success and primary subscription.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class ZipPairIgnoreConsumer implements Consumer {
    static final Consumer INSTANCE = new ZipPairIgnoreConsumer();

    private ZipPairIgnoreConsumer() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
