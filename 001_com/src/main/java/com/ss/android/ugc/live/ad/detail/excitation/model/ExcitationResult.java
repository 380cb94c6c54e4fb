/*
 * Holds two strings that Gson fills from the JSON keys log_extra and toast; nothing is checked, so
 * either stays null when its key is absent.
 */
package com.ss.android.ugc.live.ad.detail.excitation.model;

import com.google.gson.annotations.SerializedName;

public class ExcitationResult {

    @SerializedName("log_extra")
    String logExtra;
    @SerializedName("toast")
    String toast;

    public String getLogExtra() {
        return logExtra;
    }

    public String getToast() {
        return toast;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
