/*
 * Stateless RxJava Consumer that discards every value; the private constructor leaves INSTANCE as
 * the shared copy.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import io.reactivex.functions.Consumer;

final class ReRecordNoopConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new ReRecordNoopConsumer();

    private ReRecordNoopConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
