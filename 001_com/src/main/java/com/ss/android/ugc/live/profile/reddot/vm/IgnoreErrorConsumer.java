package com.ss.android.ugc.live.profile.reddot.vm;

import io.reactivex.functions.Consumer;

// Swallows errors from the red dot request.
final class IgnoreErrorConsumer implements Consumer {
    /**
     * Single shared instance; the private constructor prevents others.
     */
    static final Consumer ignoreErrorConsumer = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() { }

    @Override
    public void accept(Object o) { }
}
