/*
 * Singleton RxJava consumer that ignores its argument; the error handler of the session
 * mute-change subscription.
 */
package com.ss.android.chat.message.di;

import io.reactivex.functions.Consumer;

final class SessionMuteErrorConsumer implements Consumer {

    static final Consumer instance = new SessionMuteErrorConsumer();

    @Override
    public void accept(Object o) { }

    private SessionMuteErrorConsumer() { }

}
