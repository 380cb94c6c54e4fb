/*
 * Splits identity verification into a requester that takes five identity strings and a view that
 * receives success or failure.
 */
package com.ss.android.ies.userverify.contract;

import com.ss.android.ies.userverify.model.VerifyResult;

public class VerifyContract {

    public interface VerifyView {
        void onVerifySuccess(VerifyResult result);

        void onVerifyFailed(Throwable throwable);
    }

    public interface VerifyRequester {
        void verify(String idCardUri, String idCardInfoUri, String idCard, String name, String mobile);
    }
}
