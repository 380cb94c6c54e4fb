/*
 * A Consumer that ignores every value it receives, shared through one static instance.
 */
package com.ss.android.ugc.live.feed;

import io.reactivex.functions.Consumer;

final class NoOpConsumerJuliet implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumerJuliet();
    private NoOpConsumerJuliet() {}
    @Override
    public void accept(Object obj) { }
    }
