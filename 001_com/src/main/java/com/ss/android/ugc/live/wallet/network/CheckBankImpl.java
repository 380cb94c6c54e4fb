/*
 * Sends bank-card details to the bank check endpoint and parses the JSON reply into a
 * CheckBankResult. The personal fields pass through EagleEye.tanscode2 before they are posted,
 * while bind_type is sent as plain digits.
 */
package com.ss.android.ugc.live.wallet.network;

import android.text.TextUtils;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.common.applog.EagleEye;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.depend.wallet.CheckBankResult;
import com.ss.android.ugc.live.wallet.config.WalletApiConstants;
import com.ss.android.ugc.live.wallet.model.BindRequest;
import com.ss.android.ugc.live.wallet.service.CheckBankCase;

import java.util.ArrayList;
import java.util.List;

public class CheckBankImpl implements CheckBankCase {

    private static final String urlPrefix = WalletApiConstants.API_URL_PREFIX_I;
    public static final String CHECK_BANK = urlPrefix  + "/hotsoon/wallet/_check_bank_v2/";

    @Override
    public CheckBankResult execute(BindRequest bankInfo) throws Exception {
        // A null request fails at once with IllegalStateException, before any network call.
        if(bankInfo == null)
            throw new IllegalStateException("bank info must not be null");

        List<BasicNameValuePair> params = new ArrayList<>();
        // Name and ID card are optional, and a null or empty value leaves its key out of the form.
        // Card number, mobile and bind type are always sent.
        if(!TextUtils.isEmpty(bankInfo.getName())){
            params.add(new BasicNameValuePair("real_name", EagleEye.tanscode2(bankInfo.getName())));
        }
        if(!TextUtils.isEmpty(bankInfo.getID())){
            params.add(new BasicNameValuePair("id_card", EagleEye.tanscode2(bankInfo.getID())));
        }
        params.add(new BasicNameValuePair("card_no", EagleEye.tanscode2(bankInfo.getBankNum())));
        params.add(new BasicNameValuePair("mobile", EagleEye.tanscode2(bankInfo.getPhoneNum())));
        params.add(new BasicNameValuePair("bind_type", String.valueOf(bankInfo.getBindType())));

        // The details travel in a POST form body, not in the URL.
        return ApiExecutor.executePostJSONObject(CHECK_BANK, params, CheckBankResult.class);
    }

}
