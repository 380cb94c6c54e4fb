/*
 * Validates the old mobile number by calling mobileApi.validateOldCode2 with an empty first
 * argument, the mobile, the captcha and the SMS code. The mobile and code are stored so that
 * onCompleteCaptcha can repeat the request with the captcha signature. Replies are routed as in
 * the old-code flow: a ticket on success, base handling plus onValidateCodeFailure on a failed
 * TicketResponse.
 */
package com.ss.android.ugc.livemobile.present;

import android.content.Context;
import android.os.Message;

import com.ss.android.ugc.livemobile.ApiDataContainer;
import com.ss.android.ugc.livemobile.view.OldMobileView;

public class ValidateOldMobilePresenter extends BasePresenter {

    private OldMobileView view;
    private String mobile;
    private String code;

    public ValidateOldMobilePresenter(Context context, OldMobileView baseView) {
        super(context, baseView);
        view = baseView;
    }

    @Override
    public void onCompleteCaptcha(String signature, int sceneId) {
        // The order here is mobile, captcha, code, unlike ValidateOldCodePresenter, where the code
        // comes before the captcha.
        validateOldCode(mobile, signature, code);
    }

    public void validateOldCode(String mobile, String captcha, String code) {
        if (!isValid()) {
            return;
        }
        // Both values stay null until the first call, so a captcha completed earlier resends
        // nulls.
        this.code = code;
        showProgress();
        this.mobile = mobile;
        mobileApi.validateOldCode2(handler, "", mobile, captcha, code);
    }

    @Override
    public void handleMsg(Message msg) {
        if (!isValid()) {
            return;
        }
        dismissProgress();
        if (msg.obj instanceof ApiDataContainer.TicketResponse) {
            if (msg.what == 10) {
                ApiDataContainer.TicketResponse ticketResponse = (ApiDataContainer.TicketResponse) msg.obj;
                view.onValidateCodeSuccess(ticketResponse.getTicket());
            } else {
                super.handleMsg(msg);
                view.onValidateCodeFailure();
            }
        } else {
            super.handleMsg(msg);

        }
    }
}
