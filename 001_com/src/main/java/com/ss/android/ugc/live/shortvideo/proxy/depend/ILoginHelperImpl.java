/*
 * Connects the short-video bridge's login requests to the app's login and phone-binding services.
 * It fetches those services from CombinationGraphHolder's graph on every call instead of injecting
 * them. Each method starts a flow on the given activity and turns that service's callback into the
 * two-outcome CallbackWapper: success goes to onSuccess, and every cancel or failure goes to
 * onFailed. A null callback is accepted, and results are then dropped.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILoginHelper;

import javax.inject.Inject;

public class ILoginHelperImpl implements ILoginHelper {
    @Inject
    public ILoginHelperImpl() {

    }

    @Override
    public void login(FragmentActivity activity, final CallbackWapper callback) {
        // The same builder argument is used by both login overloads, so the two requests start
        // from the same LoginInfo base.
        ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(18).build();
        CombinationGraphHolder.combinationGraph().provideILogin().login(activity, new ILogin.Callback() {
            @Override
            public void onCancel() {
                // Cancel is reported as failure because the wrapper has no separate cancel
                // outcome.
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onSuccess(IUser user) {
                // The logged-in user is not passed on; callers only learn that login succeeded.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }, loginInfo);
    }

    @Override
    public void visitorLogin(FragmentActivity activity, final CallbackWapper callback) {
        // Visitor login runs the phone-binding flow. The bound mobile number is dropped, and both
        // cancel and failure become onFailed.
        CombinationGraphHolder.combinationGraph().provideIMobileManager().startBindPhone(activity, 1, null, new IMobileManager.MobileResult() {
            @Override
            public void onSuccess(String mobile) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onFail() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    @Override
    public void login(FragmentActivity activity, final CallbackWapper callback, final int text, int platform, Bundle bundle) {
        // text is a string resource id and is resolved here into the prompt message. bundle is
        // attached as extra info on top of the same builder base as the simpler overload.
        ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(18).promptMsg(ResourceUtils.getString(text)).extraInfo(bundle).build();
        CombinationGraphHolder.combinationGraph().provideILogin().login(activity, new ILogin.Callback() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onSuccess(IUser user) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }, loginInfo);
    }
}
