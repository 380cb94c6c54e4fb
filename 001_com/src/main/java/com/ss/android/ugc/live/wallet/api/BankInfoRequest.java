/*
 * Fetches bank card info with a GET through ApiExecutor, maps it onto BankInfo and returns the
 * decoded copy.
 */
package com.ss.android.ugc.live.wallet.api;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.live.wallet.config.WalletApiConstants;

public class BankInfoRequest implements PushRecheckDialogConfig<BankInfo> {
    private static final String bankInfoUrl = WalletApiConstants.API_URL_PREFIX_I +
            "/hotsoon/user/bank_card_info_v2/";

    @Override
    public BankInfo onRequest() throws Exception {
        BankInfo bankInfo = ApiExecutor.executeGetJSONObject(bankInfoUrl, BankInfo.class);

        // A null result becomes an empty BankInfo, so onRequest never returns null.
        if (bankInfo != null) {
            return bankInfo.decode();
        }

        return new BankInfo();
    }
}
