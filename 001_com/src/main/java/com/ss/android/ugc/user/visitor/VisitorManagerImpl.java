/*
 * Opens the phone-binding flow for visitor accounts, with no more than one flow at a time. An
 * atomic flag is claimed before any work starts. It is released on every exit path: when the
 * current activity is not an AbsActivity, when the user is not a visitor, and in each binding
 * callback. After a successful bind the user center is asked to refresh the user.
 */
package com.ss.android.ugc.user.visitor;

import android.app.Activity;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.IVisitorManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VisitorManagerImpl implements IVisitorManager {
    /**
     * True from the moment bindAccount claims it until the flow ends or is skipped. Any code that
     * sets it without clearing it would block all later bindAccount calls.
     */
    public AtomicBoolean isVisitorBindPannelShowing = new AtomicBoolean(false);

    @Override public void bindAccount() {
        // compareAndSet lets only one caller in. A second call made while the flag is set returns
        // at once and does nothing.
        if (isVisitorBindPannelShowing.compareAndSet(false, true)) {
            Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();
            if (activity != null && activity instanceof AbsActivity) {
                IUser user = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
                if (user != null && user.isVisitorAccount()) {
                    Map<String, String> deliverMap = new HashMap<>(2);
                    deliverMap.put("scene_type", "visitor");
                    // The map tags the binding request with scene_type "visitor". The three
                    // callbacks below release the flag however the flow ends.
                    GraphProvider.combinationGraph().provideIMobileManager().startBindPhone(activity, -1, deliverMap, new IMobileManager.MobileResult() {
                        @Override public void onCancel() {
                            isVisitorBindPannelShowing.set(false);
                        }

                        @Override public void onFail() {
                            isVisitorBindPannelShowing.set(false);
                        }

                        @Override public void onSuccess(String phoneNumber) {
                            isVisitorBindPannelShowing.set(false);
                            GraphProvider.combinationGraph().provideIUserCenter().tryRefreshUser();
                        }
                    });
                } else {
                    isVisitorBindPannelShowing.set(false);
                }
            } else {
                isVisitorBindPannelShowing.set(false);
            }
        }
    }

    @Override
    public boolean needVisitorBindAccount(int code) {
        // Only the exact code 20070 asks for a visitor bind; every other code returns false.
        return code == 20070;
    }
}
