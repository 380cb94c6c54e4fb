// Stand-in for the Cronet client's I/O error (not served by any registry).
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import java.io.IOException;

public class CronetIOException extends IOException {
    private final int statusCode;
    private final Object requestInfo;
    private final String requestLog;

    public CronetIOException(Exception cause, Object requestInfo, String requestLog) {
        this(cause, requestInfo, requestLog, 0);
    }

    public CronetIOException(Exception cause, Object requestInfo, String requestLog, int statusCode) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.requestInfo = requestInfo;
        this.requestLog = requestLog;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getRequestInfo() {
        return requestInfo;
    }

    public String getRequestLog() {
        return requestLog;
    }
}
