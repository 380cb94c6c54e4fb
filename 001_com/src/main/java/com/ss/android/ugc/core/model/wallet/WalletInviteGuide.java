/*
 * Gson-read wallet invite prompt holding display text, a button label and a schema URL, exposed
 * only through read-only getters.
 */
package com.ss.android.ugc.core.model.wallet;

import com.google.gson.annotations.SerializedName;

public class WalletInviteGuide {
    @SerializedName("text")
    private String text;

    @SerializedName("button_name")
    private String buttonName;

    @SerializedName("schema_url")
    private String schemaUrl;

    public String getText() {
        return text;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }
}
