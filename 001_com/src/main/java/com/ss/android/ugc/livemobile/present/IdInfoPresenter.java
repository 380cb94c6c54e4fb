/*
 * Drives an ID-code screen through IdInfoView. requestIDInfo and validateIDCode show progress and
 * pass the shared handler to mobileApi. handleMsg later dismisses the progress and routes the
 * reply by message code and reply type. validateIDCode keeps the submitted code so
 * onCompleteCaptcha can send it again after a captcha.
 */
package com.ss.android.ugc.livemobile.present;

import android.content.Context;
import android.os.Message;

import com.ss.android.ugc.livemobile.ApiDataContainer;
import com.ss.android.ugc.livemobile.view.IdInfoView;

public class IdInfoPresenter extends BasePresenter {

    private IdInfoView view;
    /**
     * Starts empty, so a captcha completed before any validateIDCode call resends an empty code.
     */
    private String idCode = "";

    public IdInfoPresenter(Context context, IdInfoView baseView) {
        super(context, baseView);
        view = baseView;
    }

    public void requestIDInfo(String idCode) {
        if (!isValid()) {
            return;
        }
        showProgress();
        String ticket = idCode;
        mobileApi.requestIDinfo(handler, ticket);
    }

    public void validateIDCode(String idCode) {
        if (!isValid()) {
            return;
        }
        showProgress();
        this.idCode = idCode;
        mobileApi.validateIDCode(handler, idCode);
    }

    @Override
    public void handleMsg(Message msg) {
        if (!isValid()) {
            return;
        }
        dismissProgress();
        // Both reply types use codes 10 and 11. An IdCodeResponse with 10 carries the encrypted ID
        // info, while an ErrorResponse with 10 means validation passed.
        if (msg.obj instanceof ApiDataContainer.IdCodeResponse) {
            ApiDataContainer.IdCodeResponse idCodeResponse = (ApiDataContainer.IdCodeResponse) msg.obj;
            if (msg.what == 10) {
                view.onRequestIDInfoSuccess(idCodeResponse.getIdCodeEncrypt());
            } else if (msg.what == 11) {
                view.onValidateCodeFailed(idCodeResponse.getErrorMsg());
                if (idCodeResponse.getError()==10003) {
                    // Error 10003 shows the failure message first, then calls onTicketTimeOut one
                    // second later through the same handler.
                    handler.postDelayed(() -> view.onTicketTimeOut(),1000L);
                }
            }
        } else {
            if (msg.obj instanceof ApiDataContainer.ErrorResponse) {
                ApiDataContainer.ErrorResponse error = (ApiDataContainer.ErrorResponse) msg.obj;
                if (msg.what == 10) {
                    view.onValidateCodeSuccess();
                    // Returning here makes this success skip super.handleMsg. Other ErrorResponse
                    // codes and unknown reply types still reach it, while IdCodeResponse replies
                    // never do.
                    return;
                }else if(msg.what == 11){
                    view.onValidateCodeFailed(error.getErrorMsg());
                    if (error.getError()==10003) {
                        handler.postDelayed(() -> view.onTicketTimeOut(),1000L);
                    }

                }
            }
            super.handleMsg(msg);
        }
    }




    @Override
    public void onCompleteCaptcha(String signature, int sceneId) {
        validateIDCode(idCode);
    }
}
