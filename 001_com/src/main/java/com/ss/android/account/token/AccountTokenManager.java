package com.ss.android.account.token;

/**
 * Keeps the account token fresh across launches. This build keeps no account token beside the
 * session, so a launch needs no token work.
 */
public class AccountTokenManager {
    public static void onAppLaunch() {
    }
}
