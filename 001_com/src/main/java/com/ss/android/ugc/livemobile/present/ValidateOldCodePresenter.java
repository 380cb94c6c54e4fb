/*
 * Validates the SMS code sent to the user's old mobile number. validateOldCode stores the code,
 * shows progress and calls mobileApi with the shared handler. handleMsg turns a TicketResponse
 * with code 10 into a success carrying its ticket. After a captcha, onCompleteCaptcha resends the
 * stored code for the mobile held in MobileStateModel, now with the captcha signature.
 */
package com.ss.android.ugc.livemobile.present;

import android.content.Context;
import android.os.Message;

import com.ss.android.ugc.livemobile.ApiDataContainer;
import com.ss.android.ugc.livemobile.model.MobileStateModel;
import com.ss.android.ugc.livemobile.view.OldCodeView;

public class ValidateOldCodePresenter extends BasePresenter {

    private OldCodeView view;

    /**
     * 上次提交的短信验证码，captcha通过后重新提交时使用
     */
    private String oldCode;

    public ValidateOldCodePresenter(Context context, OldCodeView baseView) {
        super(context, baseView);
        view = baseView;
    }

    /**
     * captcha验证码通过，请求接口
     *
     * @param signature captcha返回的验证码
     */
    @Override
    public void onCompleteCaptcha(String signature, int sceneId) {
        // Until validateOldCode has run once, oldCode is null here.
        validateOldCode(MobileStateModel.INSTANCE.getMobile(), oldCode, signature);
    }

    /**
     * 验证老手机号
     *
     * @param mobile  手机号
     * @param code    用户输入短信验证码
     * @param captcha 验证码
     */
    public void validateOldCode(String mobile, String code, String captcha) {
        if (!isValid()) {
            return;
        }
        showProgress();
        // Saved before the request so that a captcha raised by this call can repeat it with the
        // same code.
        oldCode = code;
        mobileApi.validateOldCode(handler, mobile, code, captcha, 28);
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
                // A TicketResponse with any other code gets the base handling first and then
                // onValidateCodeFailure. Other reply types only get the base handling.
                super.handleMsg(msg);
                view.onValidateCodeFailure();
            }
        } else {
            super.handleMsg(msg);

        }
    }
}
