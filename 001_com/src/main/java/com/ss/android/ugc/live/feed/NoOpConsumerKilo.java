/*
 * A Consumer that ignores every value it receives, shared through one static instance.
 */
package com.ss.android.ugc.live.feed;

import io.reactivex.functions.Consumer;

final class NoOpConsumerKilo implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumerKilo();
    private NoOpConsumerKilo() {}
    @Override
    public void accept(Object obj) { }
    }
