/*
 * Stateless singleton used as the onError handler of the activity-resume subscription; it ignores
 * what it receives.
 */
package com.ss.android.ugc.live.app.mainprocess;

import io.reactivex.functions.Consumer;

final class ActivityResumeErrorConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new ActivityResumeErrorConsumer();

    private ActivityResumeErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
