/*
 * RxJava Consumer that copies every entry of each received Map into the map given to of(). It
 * casts the received value to Map.
 */
package com.ss.android.ugc.live.community.moment;

import io.reactivex.functions.Consumer;

import java.util.Map;

final class PutAllConsumer implements Consumer<Object> {
    private final Map map;

    private PutAllConsumer(Map map) {
        this.map = map;
    }

    static Consumer of(Map map) {
        return new PutAllConsumer(map);
    }

    @Override
    public void accept(Object map) {
        this.map.putAll((Map) map);
    }
}
