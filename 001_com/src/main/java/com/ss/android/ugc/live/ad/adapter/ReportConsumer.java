/*
 * A single shared RxJava Consumer that accepts any object and does nothing.
 */
package com.ss.android.ugc.live.ad.adapter;

import io.reactivex.functions.Consumer;

final class ReportConsumer implements Consumer {
    static final Consumer EMPTY_CONSUMER = new ReportConsumer();

    private ReportConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
