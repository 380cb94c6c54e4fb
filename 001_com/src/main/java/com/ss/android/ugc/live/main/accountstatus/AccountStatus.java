/*
 * Holds the account sensitivity code that Gson reads from the JSON key "sensitivity"; it stays 0
 * when that key is absent.
 */
package com.ss.android.ugc.live.main.accountstatus;

import com.google.gson.annotations.SerializedName;

public class AccountStatus {

    @SerializedName("sensitivity")
    private int sensitivity;

    public int getSensiTivity() {
        return sensitivity;
    }

    public void setSensiTivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
