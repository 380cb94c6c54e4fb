/*
 * Holds one int show position from show_position, 0 when absent.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SSAdInspireData {
    @SerializedName("show_position")
    private int showPosition;

    public int getShowPosition() {
        return showPosition;
    }
}
