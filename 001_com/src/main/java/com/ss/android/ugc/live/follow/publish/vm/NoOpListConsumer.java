/*
 * Consumer that silently drops every value; used as the error handler for the upload-list stream.
 */
package com.ss.android.ugc.live.follow.publish.vm;

import io.reactivex.functions.Consumer;

final class NoOpListConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpListConsumer();

    private NoOpListConsumer() {}

    @Override
    public void accept(Object o) throws Exception {

    }
}
