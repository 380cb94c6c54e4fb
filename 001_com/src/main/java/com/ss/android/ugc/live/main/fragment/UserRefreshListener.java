package com.ss.android.ugc.live.main.fragment;

/**
 * Callback invoked when the user refreshes.
 */
public interface UserRefreshListener {
    /**
     * Called on a user refresh; carries no arguments and returns nothing.
     */
    void onUserRefresh();
}
