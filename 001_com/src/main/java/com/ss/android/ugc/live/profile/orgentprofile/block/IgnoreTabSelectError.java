/*
 * Shared error handler that discards any error it receives; the subscription it is attached to
 * still terminates.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import io.reactivex.functions.Consumer;

final class IgnoreTabSelectError implements Consumer<Object> {
    static final Consumer<Object> NO_OP = new IgnoreTabSelectError();

    private IgnoreTabSelectError() {
    }

    @Override
    public void accept(Object o) throws Exception {
        // errors are ignored
    }
}
