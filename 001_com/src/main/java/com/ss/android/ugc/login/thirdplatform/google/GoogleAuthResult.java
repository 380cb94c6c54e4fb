/*
 * Mutable holder that pairs a GoogleSignInResult with an integer error code and a message;
 * GoogleAuth.onActivityResult builds it through wrap.
 */
package com.ss.android.ugc.login.thirdplatform.google;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class GoogleAuthResult {
    private GoogleSignInResult result;
    /**
     * GoogleAuth passes -1 when a result was parsed, and the Play Services availability code when
     * it was not.
     */
    private int error;
    private String errorMsg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public GoogleSignInResult getResult() {
        return result;
    }

    public void setResult(GoogleSignInResult result) {
        this.result = result;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static GoogleAuthResult wrap(GoogleSignInResult result,int error,String errorMsg) {
        return new GoogleAuthResult(result,error,errorMsg);
    }

    public GoogleAuthResult(GoogleSignInResult result, int error, String errorMsg) {
        this.result = result;
        this.error = error;
        this.errorMsg = errorMsg;
    }
}
