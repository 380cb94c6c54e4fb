/*
 * Lets a page check or request the fine location permission. With if_guide 0 it answers at once
 * with code 1, plus opened 1 or 0 from a permission check on the current activity. With if_guide 1
 * it turns off the immediate reply and runs a permission request, then sends code 1 with opened 1
 * or 0 through the weakly held bridge when the user answers. A missing current activity answers
 * code 0, and so does a missing context while the bridge is still held.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.PermissionUtils;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.core.di.GraphProvider;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationPermissionMethod implements IJavaMethod {


    private final WeakReference<Context> contextRef;
    public final WeakReference<JsBridgeRegistry> mBridgeRes;

    public LocationPermissionMethod(WeakReference<Context> mContext, JsBridgeRegistry bridgeRegistry) {
        this.contextRef = mContext;
        this.mBridgeRes = new WeakReference<>(bridgeRegistry);
    }

    @Override
    public void call(JsMsg jsMsg, final JSONObject object) throws Exception {
        JSONObject params = jsMsg.params;
        // optInt gives 0 for a missing or non-numeric key, so such a request is handled as a
        // status check.
        Integer if_guide = params.optInt("if_guide");
        if (contextRef == null || contextRef.get() == null || if_guide == null) {
            if (mBridgeRes != null && mBridgeRes.get() != null) {
                object.put("code", 0);
            }
            return;
        }

        // The check and the request use the activity currently in front, not the stored context.
        Activity activity = GraphProvider.depends().activityMonitor().currentActivity();
        if (activity == null) {
            object.put("code", 0);
            return;
        }
        // Values other than 0 and 1 put nothing into the response.
        if (if_guide == 0) {
            object.put("code", 1);
            if (PermissionUtils.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                object.put("opened", 1);
            } else {
                object.put("opened", 0);
            }
        } else if (if_guide == 1) {
            // The reply is sent from the permission callbacks, which write into this same response
            // object, so the immediate reply is switched off.
            jsMsg.needCallback = false;
            PermissionRequest.with(activity).request(new PermissionCallback() {
                @Override
                public void onPermissionDenied(String... permissions) {
                    try {
                        object.put("code", 1);
                        object.put("opened", 0);
                        mBridgeRes.get().invokeJsCallback(jsMsg.callback_id, object);
                    } catch (JSONException e) {
                    }

                }

                @Override
                public void onPermissionsGrant(String... permissions) {
                    try {
                        object.put("code", 1);
                        object.put("opened", 1);
                        mBridgeRes.get().invokeJsCallback(jsMsg.callback_id, object);
                    } catch (JSONException e) {
                    }
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }
}
