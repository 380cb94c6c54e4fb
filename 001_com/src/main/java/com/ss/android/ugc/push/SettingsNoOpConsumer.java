/*
 * Stateless RxJava consumer that discards its argument; PushImpl passes it as the error handler
 * for push settings-loaded events.
 */
package com.ss.android.ugc.push;

import io.reactivex.functions.Consumer;

final class SettingsNoOpConsumer implements Consumer {

    static final Consumer instance = new SettingsNoOpConsumer();

    private SettingsNoOpConsumer() { }

    @Override
    public void accept(Object o) {

    }
}
