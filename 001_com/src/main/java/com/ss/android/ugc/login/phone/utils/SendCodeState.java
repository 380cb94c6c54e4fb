/*
 * Holds the code-sending state for one mobile number: when a code was last sent, in epoch
 * milliseconds, the resend wait in seconds, and a nullable newUser flag. CaptchaCache stores these
 * keyed by the mobile. needResend compares the two timing fields with the clock to decide whether
 * the resend wait has passed.
 */
package com.ss.android.ugc.login.phone.utils;

import com.ss.android.ugc.login.LoginSettings;

public class SendCodeState {

    private String mobile;

    private long lastSendTime = -1;

    private int resendTime = -1;

    private Boolean newUser;

    public long getLastSendTime() {
        return this.lastSendTime;
    }

    public String getMobile() {
        return this.mobile;
    }

    public Boolean getNewUser() {
        return this.newUser;
    }

    public int getResendTime() {
        return this.resendTime;
    }

    /**
     * The seconds are widened to milliseconds before the add, so a large wait does not overflow an
     * int. Example: lastSendTime 10000 and resendTime 60 give 70000, so the result is true from
     * 70000 ms onward. With lastSendTime -1 it is true straight away for any ordinary wait.
     */
    public boolean needResend() {
        return getLastSendTime() + getResendTime() * 1000L <= System.currentTimeMillis();
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public SendCodeState setNewUser(Boolean newUser) {
        this.newUser = newUser;
        return this;
    }

    public void setResendTime(int resendTime) {
        this.resendTime = resendTime;
    }

    public SendCodeState(String mobile) {
        this.mobile = mobile;
        // The wait comes from the settings default, and -1 marks that no code has been sent yet.
        this.resendTime = LoginSettings.DEFAULT_MOBILE_CODE_RETRY_TIME.getValue().intValue();
        this.lastSendTime = -1;
    }

    public SendCodeState(String mobile, int resendTime, long lastSendTime) {
        this.mobile = mobile;
        this.resendTime = resendTime;
        this.lastSendTime = lastSendTime;
    }
}
