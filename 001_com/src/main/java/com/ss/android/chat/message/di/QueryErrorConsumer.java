/*
 * Singleton RxJava consumer that ignores its argument; used as the error handler of queryMessage.
 */
package com.ss.android.chat.message.di;

import io.reactivex.functions.Consumer;

final class QueryErrorConsumer implements Consumer {

    static final Consumer instance = new QueryErrorConsumer();

    @Override
    public void accept(Object o) {

    }

    private QueryErrorConsumer() { }

}
