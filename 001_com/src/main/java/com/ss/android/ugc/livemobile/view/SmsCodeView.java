package com.ss.android.ugc.livemobile.view;

import com.bytedance.ies.mvp.MVPView;

/**
 * Page that checks an SMS code of the bound mobile.
 */
public interface SmsCodeView extends MVPView {
    void beforeHandleRequest();

    void afterHandleRequest();

    void onValidateCodeSuccess();

    /** e is null when the server gave no answer. */
    void onValidateCodeFailed(Exception e);
}
