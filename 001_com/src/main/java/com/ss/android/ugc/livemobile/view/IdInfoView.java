package com.ss.android.ugc.livemobile.view;

public interface IdInfoView extends BaseMobileView {
    void onRequestIDInfoSuccess(String idCodeEncrypt);

    void onValidateCodeSuccess();

    void onValidateCodeFailed(String errorMsg);

    /** The ticket of the flow expired; the page closes. */
    void onTicketTimeOut();
}
