/*
 * Do-nothing Consumer passed as the error handler of the resume subscription, so errors there are
 * dropped.
 */
package com.ss.android.ugc.live.ad.feed;

import io.reactivex.functions.Consumer;

final class ResumeErrorConsumer implements Consumer {

    static final Consumer INSTANCE = new ResumeErrorConsumer();

    private ResumeErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
