/*
 * Shared stateless onError handler for the follow relation stream; accept drops the error, so the
 * stream ends quietly.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import io.reactivex.functions.Consumer;

final class FollowRelationErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new FollowRelationErrorConsumer();

    private FollowRelationErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
