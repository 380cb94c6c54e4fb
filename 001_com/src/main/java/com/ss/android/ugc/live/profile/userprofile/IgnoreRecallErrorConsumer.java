/*
 * Discards errors from the asynchronous recall lookup in UserProfileActivity, leaving the page
 * open when that lookup fails.
 */
package com.ss.android.ugc.live.profile.userprofile;

import io.reactivex.functions.Consumer;

final class IgnoreRecallErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> instance = new IgnoreRecallErrorConsumer();

    private IgnoreRecallErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
