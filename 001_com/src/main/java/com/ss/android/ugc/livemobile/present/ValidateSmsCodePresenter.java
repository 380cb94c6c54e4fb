/*
 * Checks an SMS code for a phone-validation type. valideteCode maps the type to its send-SMS
 * scene, then posts the code and scene to a check endpoint on a background task. The result comes
 * back as message 1 to handleMsg through a WeakHandler. The requesting flag keeps one call in
 * flight, and view callbacks bracket each request.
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
import com.ss.android.ugc.core.depend.wallet.PhoneValidateType;
import com.ss.android.ugc.livemobile.model.ValidateSmsResponse;
import com.ss.android.ugc.livemobile.view.SmsCodeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ValidateSmsCodePresenter extends Presenter<SmsCodeView>
        implements WeakHandler.IHandler {

    private static class ValidateSmsCodeApi {
        private static final String API_URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/user/verify_mobile_check_sms_code/";

        /**
         * The scene travels as its decimal string; for example, scene 5 is sent as "5".
         */
        public static ValidateSmsResponse validateCode(String code, int scene) throws Exception {

            List params = new ArrayList<>();
            params.add(new BasicNameValuePair("scene", String.valueOf(scene)));
            params.add(new BasicNameValuePair("code", code));

            return ApiExecutor.executePostJSONObject(API_URL, params, ValidateSmsResponse.class);
        }
    }

    private int sceneOf(String type) {
        // Takes sendSmsScene from the PhoneValidateType matched by type.
        return PhoneValidateType.getByType(type).sendSmsScene;
    }

    private Handler handler;
    private boolean requesting;

    public ValidateSmsCodePresenter() {
        handler = new WeakHandler(this);
    }

    @Override
    public void handleMsg(Message msg) {
        // Cleared on every message before any view check, so a reply arriving without a view still
        // unlocks the next request.
        requesting = false;
        if (getViewInterface() != null) {
            getViewInterface().afterHandleRequest();
        }

        switch (msg.what) {
            case 1:
                if (getViewInterface() != null) {
                    // A null object or an Exception reports failure. Any other object counts as
                    // success without reading the ValidateSmsResponse.
                    if (msg.obj == null) {
                        getViewInterface().onValidateCodeFailed(null);

                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().onValidateCodeFailed((Exception) msg.obj);
                    } else {
                        getViewInterface().onValidateCodeSuccess();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void valideteCode(final String code, String type) {
        if (requesting) {
            // Calls made while a request is pending return with no callback at all.
            return;
        }
        requesting = true;

        if (getViewInterface() != null) {
            getViewInterface().beforeHandleRequest();
        }
        // Resolved on the calling thread and captured as a final int, so the background task only
        // carries the code and scene.
        final int scene = sceneOf(type);
        TaskManager.inst().commit(handler, new Callable<ValidateSmsResponse>() {
                    public ValidateSmsResponse call() throws Exception {
                        return ValidateSmsCodeApi.validateCode(code, scene);
                    }
                }
                , 1);
    }

}
