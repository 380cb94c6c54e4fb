/*
 * Provides one shared RxJava consumer that discards whatever it receives.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();
    public void accept(Object v) { }
    private NoOpConsumer() {}
}
