/*
 * Shared stateless onError handler for settings-loaded events; accept drops the error, so the
 * stream ends quietly.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import io.reactivex.functions.Consumer;

final class SettingsLoadedErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new SettingsLoadedErrorConsumer();

    private SettingsLoadedErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
