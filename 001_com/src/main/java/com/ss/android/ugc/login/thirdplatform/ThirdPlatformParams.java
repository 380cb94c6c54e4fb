/*
 * Gson-mapped holder of one string per login platform; FacebookAuth splits the facebook value on
 * ampersands to get its list of read permissions.
 */
package com.ss.android.ugc.login.thirdplatform;

import com.google.gson.annotations.SerializedName;

public class ThirdPlatformParams {

    @SerializedName("facebook")
    private String facebook;
    @SerializedName("google")
    private String google;
    /**
     * The JSON key is "instagram" while the field and its accessors use ins.
     */
    @SerializedName("instagram")
    private String ins;

    public String getFacebook() {
        return facebook;
    }

    public String getGoogle() {
        return google;
    }

    public String getIns() {
        return ins;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }
}
