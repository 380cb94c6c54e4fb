/*
 * Lets a web page request the camera permission. call saves the callback id, turns off the
 * automatic reply and, when params "type" is "camera", asks PermissionRequest for
 * Manifest.permission.CAMERA. A grant answers {"code":1,"state":1} and a denial
 * {"code":1,"state":0}; any other type gets no answer.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 查看或申请权限
 */
public class CameraPermissionMethod implements IJavaMethod {

    private WeakReference<Context> contextRef;
    public WeakReference<JsBridgeRegistry> mBridgeRef;
    public String callBackId;

    public void requestPermission(String permission) {

        // Both the context and the bridge must still be alive, and the context must be an Activity
        // for the cast below. Otherwise nothing is requested and the page is never answered.
        if (contextRef != null && contextRef.get() != null && mBridgeRef != null && mBridgeRef.get() != null) {

            // Only one callback of the two fires, so both fill in this single result object.
            final JSONObject result = new JSONObject();

            PermissionRequest.with((Activity) contextRef.get()).request(new PermissionCallback() {

                @Override
                public void onPermissionsGrant(String... permissions) {

                    try {
                        result.put("code", 1);
                        result.put("state", 1);
                        // The bridge and callBackId are read when the callback runs, so a newer
                        // call may already have replaced callBackId.
                        mBridgeRef.get().invokeJsCallback(callBackId, result);
                    } catch (JSONException e) {
                        // do nothing
                    }

                }

                @Override
                public void onPermissionDenied(String... permissions) {
                    try {
                        result.put("code", 1);
                        result.put("state", 0);
                        mBridgeRef.get().invokeJsCallback(callBackId, result);
                    } catch (JSONException e) {
                        // do nothing
                    }
                }
            }, permission);
        }

    }

    public CameraPermissionMethod(WeakReference<Context> contextRef, JsBridgeRegistry bridge) {
        this.contextRef = contextRef;
        this.mBridgeRef = new WeakReference<>(bridge);
    }


    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {

        if (msg == null || msg.params == null) {
            return;
        }
        msg.needCallback = false;

        callBackId = msg.callback_id;

        // getString throws JSONException out of call when "type" is missing.
        if (TextUtils.equals(msg.params.getString("type"), "camera")) {

            requestPermission(Manifest.permission.CAMERA);

        }

    }
}
