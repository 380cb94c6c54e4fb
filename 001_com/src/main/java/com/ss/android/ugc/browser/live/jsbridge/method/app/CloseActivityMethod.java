/*
 * Finishes whichever activity the app's activity monitor reports as topmost, setting RESULT_OK
 * first so a caller that started it for a result sees success; the message itself is ignored, and
 * nothing happens when there is no top activity.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.app.Activity;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.core.di.GraphProvider;

import org.json.JSONObject;

public class CloseActivityMethod implements IJavaMethod {

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        Activity activity = GraphProvider.combinationGraph().activityMonitor().topActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
