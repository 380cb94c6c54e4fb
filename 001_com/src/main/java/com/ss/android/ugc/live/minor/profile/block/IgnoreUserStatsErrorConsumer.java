/*
 * Shared consumer that drops what it receives. The tab header uses it as the error handler of its
 * user-stats subscription.
 */
package com.ss.android.ugc.live.minor.profile.block;

import io.reactivex.functions.Consumer;

final class IgnoreUserStatsErrorConsumer implements Consumer {

    static final Consumer INSTANCE = new IgnoreUserStatsErrorConsumer();

    private IgnoreUserStatsErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {

    }
}
