package com.ss.android.ugc.livemobile.view;

/**
 * What BasePresenter needs of a mobile page.
 */
public interface BaseMobileView {
    boolean isViewValid();

    void showProgress();

    void dismissProgress();

    /**
     * @param keepCaptcha true while a captcha is being asked for, so its dialog stays open
     */
    void showErrorMessage(String message, int errorCode, boolean keepCaptcha);

    /** Asks the user to solve the captcha image (base64); the answer goes to onCompleteCaptcha. */
    void showCaptcha(String captchaImage, String errorMessage, int scene);
}
