/*
 * Shared error handler for the IUser subscription that discards the error; that subscription still
 * terminates afterwards.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import io.reactivex.functions.Consumer;

final class IgnoreUserInfoError implements Consumer<Object> {
    static final Consumer<Object> NO_OP = new IgnoreUserInfoError();

    private IgnoreUserInfoError() {
    }

    @Override
    public void accept(Object o) throws Exception {
        // errors are ignored
    }
}
