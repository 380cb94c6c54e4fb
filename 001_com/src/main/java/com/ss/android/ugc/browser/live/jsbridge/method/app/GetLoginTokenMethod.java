/*
 * Fetches a login token for a platform and returns it asynchronously. call turns off the bridge's
 * immediate reply, stores the callback id and platform, and asks ILogin for a token against the
 * top activity. On success the token entries plus the platform go under "response" and are sent
 * through the registry's invokeJsCallback. On cancellation nothing is sent back.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.app.Activity;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLoginTokenMethod implements IJavaMethod {

    /**
     * Held weakly so the registry can be released while a token request is pending; if it is gone
     * when the token arrives, the result is dropped.
     */
    public final WeakReference<JsBridgeRegistry> mIESJsBridgeRef;
    /**
     * The callback reads these fields when the token arrives instead of capturing them per call,
     * so it uses the values from the most recent call.
     */
    public String callBackId;
    public String platform;

    public GetLoginTokenMethod(JsBridgeRegistry iesJsBridge) {
        mIESJsBridgeRef = new WeakReference<>(iesJsBridge);
    }

    @Override
    public void call(JsMsg jsMsg, final JSONObject jsonObject) throws Exception {
        // Setting needCallback to false stops the bridge from replying with the synchronous
        // jsonObject; the real answer comes later through invokeJsCallback.
        jsMsg.needCallback = false;
        callBackId = jsMsg.callback_id;
        // A missing platform throws before any token request starts.
        platform = jsMsg.params.getString("platform");
        Activity activity = GraphProvider.depends().activityMonitor().topActivity();
        GraphProvider.combinationGraph().provideILogin().callGetToken(activity, platform, new ILogin.TokenCallBack() {
            @Override
            public void onSuccess(Map<String, String> params) {
                JsBridgeRegistry bridge = mIESJsBridgeRef.get();
                JSONObject responseParams = new JSONObject();
                if (bridge != null) {
                    JSONObject response_body_params = new JSONObject();
                    try {
                        response_body_params.put("platform", platform);
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            // Token entries are put after platform, so an entry keyed "platform"
                            // replaces the stored platform value.
                            response_body_params.put(entry.getKey(), entry.getValue());
                        }
                        responseParams.put("response", response_body_params);
                        bridge.invokeJsCallback(callBackId, responseParams);
                    } catch (JSONException ignored) {
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
