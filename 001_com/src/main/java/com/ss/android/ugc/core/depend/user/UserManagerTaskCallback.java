/*
 * Reports a finished user task's IUser and an extra string; failures are ignored unless
 * onUserManagerTaskFail is overridden.
 */
package com.ss.android.ugc.core.depend.user;

import com.ss.android.ugc.core.model.user.api.IUser;

public interface UserManagerTaskCallback {
    void onUserManagerTaskSuccess(IUser user, String extra);

    default void onUserManagerTaskFail(Exception error, String extra) {
    }
}
