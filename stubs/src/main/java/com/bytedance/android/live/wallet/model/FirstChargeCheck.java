// Stand-in for the live-stream SDK's first recharge check result.
package com.bytedance.android.live.wallet.model;

import com.google.gson.annotations.SerializedName;

public class FirstChargeCheck {
    @SerializedName("first_charge")
    private boolean firstCharge;

    public boolean isFirstCharge() {
        return firstCharge;
    }
}
