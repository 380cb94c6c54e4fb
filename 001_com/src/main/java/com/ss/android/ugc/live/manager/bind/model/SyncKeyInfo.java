/*
 * Gson model for the bind key response, holding the key string and the numeric product id it
 * belongs to.
 */
package com.ss.android.ugc.live.manager.bind.model;

import com.google.gson.annotations.SerializedName;

public class SyncKeyInfo {
    /**
     * SerializedName ties each field to its JSON name, so renaming a field does not change
     * parsing.
     */
    @SerializedName("key")
    private String key;
    @SerializedName("product")
    private int product;

    public String getKey() {
        return key;
    }

    public int getProduct() {
        return product;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProduct(int product) {
        this.product = product;
    }
}
