/*
 * Consumer that ignores every value; its shared instance swallows errors from the upload list
 * subscription.
 */
package com.ss.android.ugc.live.community.videorecord.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    static final Consumer instance = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object ignored) {
    }
}
