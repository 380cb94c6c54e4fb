/*
 * Empty Consumer singleton that DetailMediaBlock passes as the error handler of its detail-error
 * stream.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class MediaDetailErrorConsumer implements Consumer {

    static final Consumer INSTANCE = new MediaDetailErrorConsumer();

    private MediaDetailErrorConsumer() {}

    @Override public void accept(Object it) {}
}
