/*
 * Shared error handler for the "user_id" subscription that discards the error; that subscription
 * still terminates afterwards.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import io.reactivex.functions.Consumer;

final class IgnoreUserIdError implements Consumer<Object> {
    static final Consumer<Object> NO_OP = new IgnoreUserIdError();

    private IgnoreUserIdError() {
    }

    @Override
    public void accept(Object object) throws Exception {
        // errors are ignored
    }
}
