/*
 * Shared singleton error handler for AppLogInitTask's config-update subscription; accept discards
 * whatever it receives.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class ConfigUpdateErrorConsumer implements Consumer {
    static final Consumer instance = new ConfigUpdateErrorConsumer();

    private ConfigUpdateErrorConsumer() {}

    @Override
    public void accept(Object o) {

    }
}
