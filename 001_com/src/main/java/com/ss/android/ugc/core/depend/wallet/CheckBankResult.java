/*
 * Gson model of a bank card check that holds the ref field; getRef returns null when the JSON has
 * no ref.
 */
package com.ss.android.ugc.core.depend.wallet;

import com.google.gson.annotations.SerializedName;

public class CheckBankResult {
    @SerializedName("ref")
    private String ref;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
