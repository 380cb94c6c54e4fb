/*
 * Logs the user out when a page calls this bridge method, passing "code_session_expire" as the
 * reason. If logout succeeds, it reopens the main route with FLAG_ACTIVITY_CLEAR_TOP and finishes
 * the hosting activity. Nothing is written to the bridge response, and a logout error is ignored.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.di.GraphProvider;

import org.json.JSONObject;

public class LogoutJsMethod implements IJavaMethod {
    private Activity activity;

    public LogoutJsMethod(Activity activity) {
        this.activity = activity;
    }


    private void logout2(final String callbackId) {
        final Activity activity = this.activity;

        // Only a FragmentActivity host starts the logout; the route and finish run inside the
        // success handler of the returned stream.
        if (activity != null && activity instanceof FragmentActivity) {

            GraphProvider.combinationGraph().provideIUserSession()
                    .logout("code_session_expire")
                    .subscribe(response -> {
                        SmartRouter.buildRoute(activity, "//main")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .open();
                        activity.finish();
                    }, throwable -> {
                    });
        }
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        logout2(jsMsg.callback_id);
    }
}
