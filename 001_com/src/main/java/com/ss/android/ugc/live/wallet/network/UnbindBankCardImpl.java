/*
 * Unbinds the bank card by posting to the unbind URL and parsing the JSON reply into an
 * UnbindBankCardResult.
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.live.wallet.model.UnbindBankCardResult;
import com.ss.android.ugc.live.wallet.service.UnbindBankCardService;

import java.util.ArrayList;
import java.util.List;

public class UnbindBankCardImpl implements UnbindBankCardService {

    @Override
    public UnbindBankCardResult execute() throws Exception {
        List<BasicNameValuePair> params = new ArrayList<>();
        // live_id is always posted as the fixed value 0, sent as the string "0".
        params.add(new BasicNameValuePair("live_id", String.valueOf(0)));
        return ApiExecutor.executePostJSONObject(WalletUrls.UNBIND_BANK_CARD, params, UnbindBankCardResult.class);
    }
}
