/*
 * Holds one int that Gson reads from the JSON field show, exposed through getShow and setShow.
 */
package com.ss.android.ugc.live.wallet.model;

import com.google.gson.annotations.SerializedName;

public class ShowConfig {
    @SerializedName("show") private int showFlag;

    public int getShow() {
        return showFlag;
    }

    public void setShow(int show) {
        this.showFlag = show;
    }
}
