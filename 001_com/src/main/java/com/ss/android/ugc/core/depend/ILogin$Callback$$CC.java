package com.ss.android.ugc.core.depend;

import android.os.Bundle;

import com.ss.android.ugc.core.model.user.api.IUser;

/**
 * The default behaviour of {@link ILogin.Callback}'s optional methods, for callbacks that only
 * care about success and cancel.
 */
public final class ILogin$Callback$$CC {
    private ILogin$Callback$$CC() {
    }

    /**
     * A failed sign-in ends the flow like a cancel, so whoever waits on the callback is released.
     */
    public static void onError(ILogin.Callback callback, Bundle bundle) {
        callback.onCancel();
    }

    public static void onSuccess(ILogin.Callback callback, IUser user, Bundle bundle) {
        callback.onSuccess(user);
    }
}
