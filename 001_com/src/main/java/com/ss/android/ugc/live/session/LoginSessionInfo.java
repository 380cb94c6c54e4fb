/*
 * Mutable holder for the X-TT-LOGID header value and the session key of a logout reply;
 * SessionApi.requestLogout fills it and UserSessionImpl.logout reads both fields.
 */
package com.ss.android.ugc.live.session;

public class LoginSessionInfo {
    private String logId;
    private String sessionKey;

    public String getLogId() {
        return logId;
    }

    public String getSessionKey(){
        return sessionKey;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public LoginSessionInfo(String logId, String sessionKey) {
        this.logId = logId;
        this.sessionKey = sessionKey;
    }
}
