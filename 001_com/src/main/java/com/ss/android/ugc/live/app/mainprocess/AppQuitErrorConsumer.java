/*
 * Stateless singleton used as the onError handler of the app-quit subscription; it ignores what it
 * receives.
 */
package com.ss.android.ugc.live.app.mainprocess;

import io.reactivex.functions.Consumer;

final class AppQuitErrorConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new AppQuitErrorConsumer();

    private AppQuitErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
