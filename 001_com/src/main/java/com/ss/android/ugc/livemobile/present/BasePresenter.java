package com.ss.android.ugc.livemobile.present;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.ugc.livemobile.ApiDataContainer;
import com.ss.android.ugc.livemobile.view.BaseMobileView;

/**
 * Base of the mobile page presenters: sends passport requests through mobileApi, answers arrive
 * in handleMsg. Failures that subclasses pass on here show the server's message, or the captcha
 * when the server asks for one (the answer comes back through onCompleteCaptcha).
 */
public abstract class BasePresenter implements WeakHandler.IHandler {
    protected final Context context;
    protected final ApiDataContainer mobileApi;
    protected final WeakHandler handler;
    private BaseMobileView baseView;

    public BasePresenter(Context context, BaseMobileView baseView) {
        this.context = context;
        this.baseView = baseView;
        this.mobileApi = new ApiDataContainer(context);
        this.handler = new WeakHandler(this);
    }

    /** Retries the last request with the captcha the user typed. */
    public abstract void onCompleteCaptcha(String captcha, int sceneId);

    /** False once the page is gone; answers are then dropped. */
    protected boolean isValid() {
        return baseView != null && baseView.isViewValid();
    }

    protected void showProgress() {
        if (baseView != null) {
            baseView.showProgress();
        }
    }

    protected void dismissProgress() {
        if (baseView != null) {
            baseView.dismissProgress();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (!isValid() || msg.what == ApiDataContainer.MSG_SUCCESS) {
            return;
        }
        if (msg.obj instanceof ApiDataContainer.ErrorResponse) {
            ApiDataContainer.ErrorResponse error = (ApiDataContainer.ErrorResponse) msg.obj;
            if (!TextUtils.isEmpty(error.getCaptcha())) {
                baseView.showCaptcha(error.getCaptcha(), error.getErrorMsg(), error.getScene());
                return;
            }
            baseView.showErrorMessage(error.getErrorMsg(), error.getError(), false);
        } else {
            baseView.showErrorMessage(null, ApiDataContainer.ERROR_NETWORK, false);
        }
    }

    /** Detaches the page; answers still in flight are dropped. */
    public void destroy() {
        baseView = null;
        handler.removeCallbacksAndMessages(null);
    }
}
