/*
 * Submits identity verification once all five inputs are non-empty. It serializes them into one
 * JSON string for VerifyApi.verify, then reports the boolean result or the error to the view.
 * After a result arrives, it writes a verify status of 1 to the user manager. The isVerifying flag
 * keeps a second call from starting another request while one is outstanding.
 */
package com.ss.android.ies.userverify.presenter;

import android.text.TextUtils;

import com.ss.android.ies.userverify.api.VerifyApi;
import com.ss.android.ies.userverify.contract.VerifyContract;
import com.ss.android.ies.userverify.model.VerifyResult;
import com.ss.android.ugc.core.di.GraphProvider;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPresenter implements VerifyContract.VerifyRequester {

    public VerifyContract.VerifyView mVerifyView;

    public VerifyPresenter(VerifyContract.VerifyView verifyView) {
        mVerifyView = verifyView;
    }

    /**
     * True from the moment a request is subscribed until its result or error arrives.
     */
    public boolean isVerifying;

    @Override
    public void verify(String idCardUri, String idCardInfoUri, String idCard, String name, String mobile) {
        // If any input is null or empty, the call does nothing and the view gets no callback.
        if (!TextUtils.isEmpty(idCardUri)
                && !TextUtils.isEmpty(idCardInfoUri)
                && !TextUtils.isEmpty(idCard)
                && !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(mobile)) {
            if (!isVerifying) {
                VerifyApi.verify(buildVerifyJson(idCardUri, idCardInfoUri, idCard, name, mobile)).subscribe(new Consumer<VerifyResult>() {
                    @Override
                    public void accept(VerifyResult verifyResult) {
                        isVerifying = false;
                        if (verifyResult.isResult()) {
                            mVerifyView.onVerifySuccess(verifyResult);
                        } else {
                            mVerifyView.onVerifyFailed(null);
                        }
                        // Runs after a result arrives, whether the result was true or false, but
                        // not on an error.
                        GraphProvider.combinationGraph().provideIUserManager().update()
                                .setVerifyStatus(1).applyUpdate(null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        isVerifying = false;
                        mVerifyView.onVerifyFailed(throwable);
                    }
                });
                // Set after subscribe returns, so a later call made before the response is
                // ignored.
                isVerifying = true;
            }
        }
    }

    /**
     * Key order in the output follows JSONObject and does not matter to the server.
     */
    private String buildVerifyJson(String idCardUri, String idCardInfoUri, String idCard, String name, String mobile) {
        // Values are escaped by JSONObject so quotes in user input cannot alter the payload
        JSONObject json = new JSONObject();
        try {
            json.put("id_card_uri", idCardUri);
            json.put("id_card_info_uri", idCardInfoUri);
            json.put("id_card", idCard);
            json.put("mobile", mobile);
            json.put("name", name);
        } catch (JSONException e) {
            // string keys and values cannot make put fail
        }
        return json.toString();
    }

}
