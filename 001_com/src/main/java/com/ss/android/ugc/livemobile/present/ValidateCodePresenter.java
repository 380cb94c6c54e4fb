/*
 * Confirms a mobile number with a code. validateCode posts the mobile and code to a confirm
 * endpoint on a background task, and the outcome returns as message 1 to handleMsg through a
 * WeakHandler. The requesting flag keeps one call in flight, and the view's beforeHandleRequest
 * and afterHandleRequest bracket each request.
 */
package com.ss.android.ugc.livemobile.present;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.livemobile.model.VaildateVerifyResponse;
import com.ss.android.ugc.livemobile.view.ValidateCodeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ValidateCodePresenter extends Presenter<ValidateCodeView>
        implements WeakHandler.IHandler {

    private static class ValidateCodeApi {
        private static final String API_URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/user/verify_mobile_confirm/";

        /**
         * Sends the two values as name/value pairs and parses the JSON reply into
         * VaildateVerifyResponse. Any exception is thrown out of the background task.
         */
        public static VaildateVerifyResponse validateCode(String mobile, String code) throws Exception {
            List params = new ArrayList<>();
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("code", code));

            return ApiExecutor.executePostJSONObject(API_URL, params, VaildateVerifyResponse.class);
        }
    }


    private Handler handler;
    /**
     * Set in validateCode and cleared on every message, so a second validateCode before the reply
     * is dropped without any callback.
     */
    private boolean requesting;

    public ValidateCodePresenter() {
        handler = new WeakHandler(this);
    }

    @Override
    public void handleMsg(Message msg) {
        // Cleared before the view check, so a reply arriving after the view is gone still unlocks
        // the presenter.
        requesting = false;
        Object obj = msg.obj;
        if (getViewInterface() == null) {
            return;
        }

        getViewInterface().afterHandleRequest();
        switch (msg.what) {
            case 1:
                // The message object is null, an Exception, or the parsed response. The first two
                // report failure, and anything else is cast to VaildateVerifyResponse so that its
                // msg is passed on as success.
                if (obj == null) {
                    getViewInterface().onValidateFailure(null);

                } else if (obj instanceof Exception) {
                    getViewInterface().onValidateFailure((Exception) obj);
                } else {
                    getViewInterface().onValidateSucess(((VaildateVerifyResponse) obj).getMsg());
                }

                break;
            default:
                break;
        }
    }

    public void validateCode(final String mobile, final String code) {
        if (requesting) {
            return;
        }
        requesting = true;

        if (getViewInterface() != null) {
            getViewInterface().beforeHandleRequest();
        }

        // The trailing 1 is the same code that the switch in handleMsg handles.
        TaskManager.inst().commit(handler, new Callable<VaildateVerifyResponse>() {
                    public VaildateVerifyResponse call() throws Exception {
                        return ValidateCodeApi.validateCode(mobile, code);
                    }
                }
                , 1);
    }

}
