/*
 * Submits the SMS verification code together with the bank-card details to the SMS code check
 * endpoint, and returns the parsed CheckBankSmsResult. Its form is built the same way as the bank
 * check form.
 */
package com.ss.android.ugc.live.wallet.network;

import android.text.TextUtils;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.common.applog.EagleEye;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.live.wallet.config.WalletApiConstants;
import com.ss.android.ugc.live.wallet.model.BindRequest;
import com.ss.android.ugc.live.wallet.model.CheckBankSmsResult;
import com.ss.android.ugc.live.wallet.service.BindBankCase;

import java.util.ArrayList;
import java.util.List;

public class CheckBankSmsImpl implements BindBankCase  {

    private static final String urlPrefix = WalletApiConstants.API_URL_PREFIX_I;
    /**
     * This constant has the same name as the one in CheckBankImpl, but it points at the SMS code
     * check path.
     */
    public static final String CHECK_BANK = urlPrefix  + "/hotsoon/wallet/_check_sms_code_v2/";

    @Override
    public CheckBankSmsResult execute(BindRequest bankInfo) throws Exception {
        // A null request fails at once with IllegalStateException, before any network call.
        if(bankInfo == null)
            throw new IllegalStateException("bank info must not be null");

        List<BasicNameValuePair> params = new ArrayList<>();
        // A null or empty name or ID card leaves that key out of the form. Card number and mobile
        // are always sent.
        if(!TextUtils.isEmpty(bankInfo.getName())){
            params.add(new BasicNameValuePair("real_name", EagleEye.tanscode2(bankInfo.getName())));
        }
        if(!TextUtils.isEmpty(bankInfo.getID())){
            params.add(new BasicNameValuePair("id_card", EagleEye.tanscode2(bankInfo.getID())));
        }
        params.add(new BasicNameValuePair("card_no", EagleEye.tanscode2(bankInfo.getBankNum())));
        params.add(new BasicNameValuePair("mobile", EagleEye.tanscode2(bankInfo.getPhoneNum())));
        // The verify code and ref are sent as given, without the EagleEye.tanscode2 step that the
        // personal fields go through.
        params.add(new BasicNameValuePair("captcha", bankInfo.getVerifyCode()));
        params.add(new BasicNameValuePair("ref", bankInfo.getRef()));

        return ApiExecutor.executePostJSONObject(CHECK_BANK, params, CheckBankSmsResult.class);
    }

}
