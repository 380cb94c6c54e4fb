/*
 * Stateless singleton Consumer that discards every value; FindFriendViewModel uses it as an error
 * handler.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer {
    static final Consumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
