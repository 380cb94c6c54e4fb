// Stand-in for the network SDK's URL dispatcher: result of one API call sent through a dispatched link.
package com.ss.android.dispatcher.monitor;

public class ApiResult {
    private final String url;
    private final boolean success;
    private final long duration;
    private final long sendTime;
    private final String traceCode;
    private final int status;

    public ApiResult(String url, boolean success, long duration, long sendTime, String traceCode, int status) {
        this.url = url;
        this.success = success;
        this.duration = duration;
        this.sendTime = sendTime;
        this.traceCode = traceCode;
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getDuration() {
        return duration;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public int getStatus() {
        return status;
    }
}
