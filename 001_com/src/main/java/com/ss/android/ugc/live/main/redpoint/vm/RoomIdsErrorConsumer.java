/*
 * Shared stateless onError handler for the room id query; accept drops the error silently.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import io.reactivex.functions.Consumer;

final class RoomIdsErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new RoomIdsErrorConsumer();

    private RoomIdsErrorConsumer() {

    }

    @Override
    public void accept(Object o) {

    }
}
