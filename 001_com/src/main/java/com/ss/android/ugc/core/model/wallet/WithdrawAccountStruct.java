package com.ss.android.ugc.core.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * One withdrawal account (alipay, weixin, bank card). accountAuthenState: 0 unbound, 1 bound,
 * 2 bound but awaiting verification.
 */
public class WithdrawAccountStruct {
    @SerializedName("account_authen_state")
    public int accountAuthenState;

    @SerializedName("account_name")
    public String accountName;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("available")
    public boolean mAvailable;

    @SerializedName("description")
    public String mDescription;

    @SerializedName("url")
    public String mUrl;

    @SerializedName("unavailable_withdraw_tip")
    public String unAvailableWithdrawTip;
}
