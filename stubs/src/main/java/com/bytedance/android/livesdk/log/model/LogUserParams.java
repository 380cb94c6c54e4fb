// Stand-in for the live-stream SDK's user log parameters.
package com.bytedance.android.livesdk.log.model;

public class LogUserParams {
    private final String userType;
    private final long userId;
    private final String source;

    public LogUserParams(String userType, long userId, String source) {
        this.userType = userType;
        this.userId = userId;
        this.source = source;
    }
}
