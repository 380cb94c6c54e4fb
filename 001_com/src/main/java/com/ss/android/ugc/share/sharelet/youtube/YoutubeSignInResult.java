/*
 * Bundles a Google sign-in result with an error code and message for delivery to
 * GoogleResultCallback; YoutubeShareHelper reads only the result and skips null or unsuccessful
 * ones.
 */
package com.ss.android.ugc.share.sharelet.youtube;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class YoutubeSignInResult {
    private int error;
    private String errorMsg;
    private GoogleSignInResult result;

    public int getError() {
        return this.error;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public GoogleSignInResult getResult() {
        return this.result;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(GoogleSignInResult result) {
        this.result = result;
    }

    /**
     * Equivalent to the constructor; no argument is checked, so result may be null.
     */
    public static YoutubeSignInResult wrap(GoogleSignInResult result, int error, String errorMsg) {
        return new YoutubeSignInResult(result, error, errorMsg);
    }

    public YoutubeSignInResult(GoogleSignInResult result, int error, String errorMsg) {
        this.result = result;
        this.error = error;
        this.errorMsg = errorMsg;
    }
}
