package com.ss.android.account.token;

import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.client.Header;

import java.util.List;

/**
 * Helpers of the account token library. This build keeps no account token beside the session, so
 * there is nothing to clear when the server reports the session expired.
 */
public class AccountTokenUtils {
    /**
     * Told which request met the expired session. No request is sent, so the callback is never
     * called.
     */
    public static void onSessionExpired(String url, List<Header> headers, boolean logout, Callback<String> callback) {
    }
}
