/*
 * Holds one long balance, which Gson fills from the json field "balance" and getBalance reads.
 */
package com.ss.android.ugc.core.model.wallet;

import com.google.gson.annotations.SerializedName;

public class TaskGiftWallet {
    @SerializedName("balance")
    private long balance;

    public long getBalance() {
        return balance;
    }
}
