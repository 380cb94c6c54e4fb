/*
 * Holds the bank_num value read by Gson, with a getter only.
 */
package com.ss.android.ugc.core.model.wallet;

import com.google.gson.annotations.SerializedName;

public class BankPayInfo {
    @SerializedName("bank_num")
    private String bankNum;

    public String getBankNum() {
        return bankNum;
    }
}
