/*
 * Ignores every value; its shared instance silences popup subscription errors in onStart.
 */
package com.ss.android.ugc.live.hashtag.union;

import io.reactivex.functions.Consumer;

final class SilentErrorConsumer implements Consumer {
    static final Consumer instance = new SilentErrorConsumer();
    @Override
    public void accept(Object o){ }
    private SilentErrorConsumer(){}
}
