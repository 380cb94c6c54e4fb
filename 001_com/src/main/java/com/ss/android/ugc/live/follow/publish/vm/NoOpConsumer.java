/*
 * Consumer that silently drops every value; used as the error handler for upload-to-video
 * conversion events.
 */
package com.ss.android.ugc.live.follow.publish.vm;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {}

    @Override
    public void accept(Object o) throws Exception {

    }
}
