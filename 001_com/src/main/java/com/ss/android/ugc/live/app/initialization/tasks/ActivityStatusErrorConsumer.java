/*
 * Singleton RxJava error callback for the activity-resume stream in the minor-control task. It
 * drops each error so none reaches RxJava's global handler.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class ActivityStatusErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new ActivityStatusErrorConsumer();

    private ActivityStatusErrorConsumer() {}

    @Override
    public void accept(Object obj) {
        //do nothing, just to catch Exception
    }
}
