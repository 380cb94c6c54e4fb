/*
 * Process-wide holder for the current session id, created lazily with double-checked locking on a
 * volatile field. The id starts empty and is replaced by whatever setSessionId receives, including
 * null.
 */
package com.ss.android.ugc.live.app.initialization.session;

public class SessionIdHolder {

    private volatile static SessionIdHolder mInstance;
    private String sessionId = "";

    private SessionIdHolder() {
    }

    public static SessionIdHolder inst() {
        if (mInstance == null) {
            synchronized (SessionIdHolder.class) {
                if (mInstance == null) {
                    mInstance = new SessionIdHolder();
                }
            }
        }
        return mInstance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
