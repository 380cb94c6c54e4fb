/*
 * Satisfies the login live-monitor interface with both overloads empty, so every report sent
 * through it is discarded.
 */
package com.ss.android.ugc.login.auth;

import com.ss.android.ugc.core.depend.ILoginLiveMonitor;

import org.json.JSONObject;

public class NoOpLoginLiveMonitor implements ILoginLiveMonitor {
    @Override
    public void loginLiveMonitor(String method, boolean success, String chapter, String rule, String result, JSONObject extra) {

    }

    @Override
    public void loginLiveMonitor(String method, boolean success) {

    }
}
