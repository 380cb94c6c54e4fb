/*
 * Handles the response to an SMS code request for IdentifyCodeDialog. After hiding the loading
 * indicator it takes one of two paths. When the response reports no cellphone number, it calls
 * onSuccess with an empty string and never shows the dialog. Otherwise it stores the remaining
 * send count and shows a warning toast when exactly two sends remain. It then saves the cooldown
 * deadline and phone through the dialog's preferences helper, and initializes and shows the
 * dialog.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.widget.Toast;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.wallet.model.SmsRequestModel;

import io.reactivex.functions.Consumer;

class IdentifyCodeResponseConsumer implements Consumer<Response<SmsRequestModel>> {
    final IdentifyCodeDialog dialog;
    final IWallet.LoadingListener loadingListener;
    final IWallet.IdentifyListener identifyListener;

    IdentifyCodeResponseConsumer(IdentifyCodeDialog dialog, IWallet.LoadingListener loadingListener, IWallet.IdentifyListener identifyListener) {
        this.dialog = dialog;
        this.loadingListener = loadingListener;
        this.identifyListener = identifyListener;
    }

    @Override
    public void accept(Response<SmsRequestModel> smsRequestModelResponse) throws Exception {
        loadingListener.hideLoading();
        if (smsRequestModelResponse.data.getHasCellPhoneNumber() == 0) {
            identifyListener.onSuccess("");
        } else {
            // The interval arrives in seconds and is cast to long before multiplying, so 60
            // becomes 60000 ms without int overflow.
            long timeInMSecond = (long) smsRequestModelResponse.data.getRequestInterval() * 1000;
            String phone = smsRequestModelResponse.data.getCellphoneNumber();
            this.dialog.mLeftCount = smsRequestModelResponse.data.getLeftCount();
            if (smsRequestModelResponse.data.getLeftCount() == 2) {
                VerifyCodeToastHelper.showHookedToast(VerifyCodeToastHelper.makeToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.lz3, "2"), Toast.LENGTH_SHORT));
            }
            // Saved as an absolute deadline: the current millis plus the interval, for example now
            // + 60000 for a 60-second interval.
            this.dialog.mSpHelper.putEnd("sp_sms_verify_code_time", System.currentTimeMillis() + timeInMSecond);
            this.dialog.mSpHelper.putEnd("sp_sms_verify_phone_str", phone);
            // init receives the phone and the interval in ms before the dialog is shown.
            this.dialog.init(phone, timeInMSecond);
            this.dialog.show();
        }
    }
}
