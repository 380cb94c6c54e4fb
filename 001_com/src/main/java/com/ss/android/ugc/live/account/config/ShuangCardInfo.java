/*
 * Wraps one boolean read by Gson from the is_shuangcard_user key; it stays false when the key is
 * absent.
 */
package com.ss.android.ugc.live.account.config;

import com.google.gson.annotations.SerializedName;

public class ShuangCardInfo {
    @SerializedName("is_shuangcard_user")
    private boolean shuangCard;

    public boolean isShuangCard() {
        return shuangCard;
    }

    public void setShuangCard(boolean shuangCard) {
        this.shuangCard = shuangCard;
    }
}
