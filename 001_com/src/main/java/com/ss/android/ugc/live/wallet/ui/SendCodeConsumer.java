/*
 * Handles the response to a resend of the SMS code from IdentifyCodeDialog. It records the
 * remaining send count and shows a warning toast when exactly two sends remain. It then hides the
 * progress dialog and restarts the countdown. Finally it saves the cooldown deadline and phone
 * through the dialog's preferences helper.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.widget.Toast;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.wallet.model.SmsRequestModel;

import io.reactivex.functions.Consumer;

class SendCodeConsumer implements Consumer<Response<SmsRequestModel>> {
    final IdentifyCodeDialog dialog;

    SendCodeConsumer(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Response<SmsRequestModel> smsRequestModelResponse) throws Exception {
        int interValTime = smsRequestModelResponse.data.getRequestInterval();
        this.dialog.mLeftCount = smsRequestModelResponse.data.getLeftCount();
        if (smsRequestModelResponse.data.getLeftCount() == 2) {
            VerifyCountToastHelper.showHookedToast(VerifyCountToastHelper.makeToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.lz2, "2"), Toast.LENGTH_SHORT));
        }
        this.dialog.hideProgressDlg();
        // Multiplying by 1000L promotes the value to long, so a 60-second interval gives 60000 ms
        // without int overflow. The saved deadline below uses the same value.
        this.dialog.startCountDownTimer(smsRequestModelResponse.data.getRequestInterval() * 1000L);
        this.dialog.mSpHelper.putEnd("sp_sms_verify_code_time", System.currentTimeMillis() + interValTime * 1000L);
        this.dialog.mSpHelper.putEnd("sp_sms_verify_phone_str", smsRequestModelResponse.data.getCellphoneNumber());
    }
}
