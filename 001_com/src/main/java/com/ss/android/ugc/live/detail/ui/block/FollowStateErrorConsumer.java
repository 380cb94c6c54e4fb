/*
 * Stateless shared Consumer that discards its argument; DetailMediaBlock uses it for errors on the
 * follow-state subscription.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class FollowStateErrorConsumer implements Consumer {

    static final Consumer INSTANCE = new FollowStateErrorConsumer();

    private FollowStateErrorConsumer() {}

    @Override public void accept(Object it) {}
}
