package com.ss.android.ugc.core.depend;

import android.util.Pair;

import io.reactivex.Observable;

/**
 * Lets the login flow and the cancel-logout dialog talk about an account that is being deleted.
 */
public interface ICancelLogout {
    Observable<Boolean> canShowCancelLogoutDialog();

    Observable<Pair<Boolean, Integer>> cancelLogoutResult();

    void notifyCancelLogout(boolean canShow);

    void notifyCancelLogoutResult(Pair<Boolean, Integer> pair);
}
