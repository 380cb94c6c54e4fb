/*
 * Public code and country strings mapped by Gson. The no-arg constructor lets Gson create
 * instances; the two-arg one builds entries directly.
 */
package com.ss.android.ugc.core.model.account;

import com.google.gson.annotations.SerializedName;

public class CountryCode {
    @SerializedName("code")
    public String code;

    @SerializedName("country")
    public String country;

    public CountryCode() {
    }

    public CountryCode(String code, String country) {
        this.code = code;
        this.country = country;
    }
}
