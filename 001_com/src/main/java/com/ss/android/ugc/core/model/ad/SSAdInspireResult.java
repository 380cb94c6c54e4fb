/*
 * Holds a Gson-mapped result with a coin count, a log extra, a result extra, sidebar data and a
 * toast message.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SSAdInspireResult {
    /**
     * A response without coin_num leaves coin at 0.
     */
    @SerializedName("coin_num")
    private int coin;
    /**
     * The JSON key is "log_extra" while the field and its accessors are named data. Renaming the
     * field doesn't change the mapping, but changing this annotation does.
     */
    @SerializedName("log_extra")
    private String data;
    @SerializedName("result_extra")
    private String resultExtra;
    @SerializedName("sidebar_data")
    private SSNavInspireData sidebarData;
    @SerializedName("toast")
    private String toast;

    public int getCoin() {
        return this.coin;
    }

    public String getData() {
        return this.data;
    }

    public String getResultExtra() {
        return this.resultExtra;
    }

    public SSNavInspireData getSidebarData() {
        return this.sidebarData;
    }

    public String getToast() {
        return this.toast;
    }

    @Override
    public String toString() {
        // The string form leaves out sidebarData.
        return "SSAdInspireResult{coin=" + this.coin + "', data='" + this.data + "', toast='" + this.toast + "', result_extra=" + this.resultExtra + "'}";
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setResultExtra(String resultExtra) {
        this.resultExtra = resultExtra;
    }

    public void setSidebarData(SSNavInspireData sidebarData) {
        this.sidebarData = sidebarData;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
