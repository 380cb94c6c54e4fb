/*
 * Gson-read result of a withdrawal: an order count, a schema URL for the orders, and a nested Text
 * whose alert message is shown to the user; fields are filled only by deserialization.
 */
package com.ss.android.ugc.core.model.wallet;

import com.google.gson.annotations.SerializedName;

public class WithdrawResult {
    @SerializedName("order_count")
    private int orderCount;

    @SerializedName("order_schema_url")
    private String orderSchemaUrl;

    @SerializedName("text")
    private Text text;

    public int getOrderCount() {
        return orderCount;
    }

    public String getOrderSchemaUrl() {
        return orderSchemaUrl;
    }

    public Text getText() {
        return text;
    }

    public static class Text {
        @SerializedName("alert")
        private String alert;

        public String getAlert() {
            return alert;
        }
    }
}
