/*
 * Holds a verified flag and its reason text. The no-argument constructor starts the reason as an
 * empty string rather than null, while setReason and the two-argument constructor store whatever
 * they are given.
 */
package com.ss.android.ugc.live.account.config;

public class VerifyInfo {
    private String verifiedReason;
    private boolean verified;

    public String getVerifiedReason(){
        return verifiedReason;
    }

    public boolean isVerified(){
        return verified;
    }

    public VerifyInfo() {
        verifiedReason = "";
    }

    public void setReason(String reason) {
        verifiedReason = reason;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public VerifyInfo(String verifiedReason, boolean verified) {
        this.verifiedReason = verifiedReason;
        this.verified = verified;
    }
}
