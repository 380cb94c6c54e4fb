/*
 * Shared consumer that drops what it receives. The tab header uses it as the user_id
 * subscription's error handler.
 */
package com.ss.android.ugc.live.minor.profile.block;

import io.reactivex.functions.Consumer;

final class IgnoreUserIdErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreUserIdErrorConsumer();

    private IgnoreUserIdErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {

    }
}
