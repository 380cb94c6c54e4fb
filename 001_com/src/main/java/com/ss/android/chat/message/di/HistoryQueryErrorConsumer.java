/*
 * Singleton RxJava consumer whose accept ignores its argument; used as the error handler of
 * queryHistoryMessage.
 */
package com.ss.android.chat.message.di;

import io.reactivex.functions.Consumer;

final class HistoryQueryErrorConsumer implements Consumer {

    static final Consumer instance = new HistoryQueryErrorConsumer();

    @Override
    public void accept(Object o) {

    }

    private HistoryQueryErrorConsumer() { }

}
