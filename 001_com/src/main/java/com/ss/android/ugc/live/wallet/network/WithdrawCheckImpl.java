/*
 * Queries the withdraw qualification endpoint and returns only the weixin_account_following flag
 * from the reply. It implements no service interface.
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.api.exceptions.local.ResponseWrongFormatException;

import org.json.JSONObject;

public class WithdrawCheckImpl {


    public boolean execute() throws Exception {
        return ApiExecutor.executeGet(WalletUrls.WITHDRAW_CHECK, new ApiExecutor.ResponseParser<Boolean>() {
            @Override
            public Boolean parse(Object rawResponse, Object extras) throws Exception {
                // A reply that is not a JSON object is a format error. A missing flag reads as
                // false.
                if (!(rawResponse instanceof JSONObject)) throw new ResponseWrongFormatException();
                JSONObject jsonObject = (JSONObject) rawResponse;
                return jsonObject.optBoolean("weixin_account_following", false);
            }
        });
    }

}
