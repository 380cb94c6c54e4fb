package com.ss.android.ugc.livemobile.model;

/**
 * State of the mobile change flow shared by its pages: the mobile in use and when a code was
 * last sent to it.
 */
public final class MobileStateModel {
    public static final MobileStateModel INSTANCE = new MobileStateModel();

    private String mobile;
    private long lastSendTime;
    /** Seconds the server asks to wait before the next code. */
    private int retryTime;

    private MobileStateModel() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }
}
