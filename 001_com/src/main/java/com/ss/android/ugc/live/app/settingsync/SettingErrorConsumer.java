/*
 * Stateless singleton used as the onError handler of the forced settings refresh; it ignores what
 * it receives.
 */
package com.ss.android.ugc.live.app.settingsync;

import io.reactivex.functions.Consumer;

final class SettingErrorConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new SettingErrorConsumer();

    private SettingErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
