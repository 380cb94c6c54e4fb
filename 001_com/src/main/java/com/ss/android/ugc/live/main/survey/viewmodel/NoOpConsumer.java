/*
 * Shared consumer that ignores every value. SurveyViewModel passes it as an error handler so that
 * errors are dropped.
 */
package com.ss.android.ugc.live.main.survey.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {

    }

    @Override
    public void accept(Object obj) {

    }
}
