package com.ss.android.ugc.livemobile.view;

import com.bytedance.ies.mvp.MVPView;

/**
 * Page that checks the code sent to a mobile it verifies.
 */
public interface ValidateCodeView extends MVPView {
    void beforeHandleRequest();

    void afterHandleRequest();

    void onValidateSucess(String message);

    /** e is null when the server gave no answer. */
    void onValidateFailure(Exception e);
}
