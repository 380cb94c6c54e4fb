/*
 * Serves a bridge request to pick an image and sends the uploaded image's URI back through the
 * bridge callback. The page must give type "image" and a non-empty upload url. cut == 1 starts the
 * cropping avatar picker; any other value starts the plain photo picker with that url. A result
 * hook is added to the host BaseActivity before the picker starts and removed after each cancel,
 * success or failure. Each of those outcomes sends one callback with code 0, 1 or -1.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.api.exceptions.ApiException;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImageMethod implements IJavaMethod {

    private AvatarPicker avatarUploadService;
    public WeakReference<Context> activityRef;
    private JsBridgeRegistry jsBridge;
    /**
     * Kept so the same object can be removed later; registerResultHook creates it on first use and
     * resetActivityHook sets it back to null.
     */
    private BaseActivity.ActivityResultHook resultHook;

    // forwards activity results to the avatar upload service
    private void registerResultHook() {
        Context activity = activityRef.get();
        if (activity instanceof BaseActivity) {
            // lazy init once
            if (resultHook == null) {
                // While registered, this forwards every activity result of the host to the picker
                // service.
                resultHook = (requestCode, resultCode, data) -> avatarUploadService.hookActivityResult(requestCode, resultCode, data);
            }
            ((BaseActivity) activity).addActivityResultHook(resultHook);
        }
    }

    public void resetActivityHook() {
        Context activity = activityRef.get();
        if (activity instanceof BaseActivity && resultHook != null) {
            ((BaseActivity) activity).removeActivityResultHook(resultHook);
            resultHook = null;
        }
    }

    public void onCancel(final String callbackId) {
        JSONObject response = new JSONObject();
        try {
            response.put("code", 0);
        } catch (JSONException e) {
            // do nothing
        }
        jsBridge.invokeJsCallback(callbackId, response);
    }

    /**
     * The reply key is url and holds the AvatarUri's uri; no file content is sent.
     */
    public void onSuccess(final String callbackId, String uri) {
        JSONObject response = new JSONObject();
        try {
            response.put("code", 1);
            response.put("url", uri);
        } catch (JSONException e) {
        }
        jsBridge.invokeJsCallback(callbackId, response);
    }

    public void onFail(final String callbackId, String msg) {
        JSONObject response = new JSONObject();
        try {
            response.put("code", -1);
            response.put("msg", msg);
        } catch (JSONException ignore) {
        }
        jsBridge.invokeJsCallback(callbackId, response);
    }

    public ChooseImageMethod(JsBridgeRegistry bridgeRegistry, WeakReference<Context> contextRef) {
        this.jsBridge = bridgeRegistry;
        this.activityRef = contextRef;
        avatarUploadService = GraphProvider.combinationGraph().provideIAvatarUploadService();
    }


    /**
     * The cropping flow passes null where choosePhoto passes the url, so the url from the request
     * is not given to the avatar picker.
     */
    private void chooseAvatar(final String callbackId) {
        final Activity activity = ((Activity) activityRef.get());
        registerResultHook();
        avatarUploadService.startChooseAvatar(activity, new AvatarPicker.AvatarCallback() {
            @Override
            public void onCancel() {
                ChooseImageMethod.this.onCancel(callbackId);
                // reset activity hook
                ChooseImageMethod.this.resetActivityHook();
            }

            @Override
            public void onSuccess(AvatarUri uri) {
                ChooseImageMethod.this.onSuccess(callbackId, uri.getUri());
                // reset activity hook
                ChooseImageMethod.this.resetActivityHook();
            }

            @Override
            public void onFail(Exception ex) {
                // The error is shown through ApiErrorHelper before the page gets code -1, with the
                // API error code as msg or an empty msg for other exceptions.
                ApiErrorHelper.handleException(activityRef.get(), ex);
                if (ex instanceof ApiException) {
                    ChooseImageMethod.this.onFail(callbackId, "" + ((ApiException) ex).getErrorCode());
                } else {
                    ChooseImageMethod.this.onFail(callbackId, "");
                }

                // reset activity hook
                ChooseImageMethod.this.resetActivityHook();
            }
        }, null, ResourceUtils.getString(R.string.k73));
    }

    /**
     * The cast relies on call having checked that the context is a present BaseActivity.
     */
    private void choosePhoto(final String callbackId, final String uploadUrl) {
        final Activity activity = ((Activity) activityRef.get());
        registerResultHook();
        avatarUploadService.startChoosePhoto(activity, new AvatarPicker.AvatarCallback() {
            @Override
            public void onCancel() {
                ChooseImageMethod.this.onCancel(callbackId);
                // reset activity hook
                ChooseImageMethod.this.resetActivityHook();
            }

            @Override
            public void onSuccess(AvatarUri uri) {
                ChooseImageMethod.this.onSuccess(callbackId, uri.getUri());
                // reset activity hook
                ChooseImageMethod.this.resetActivityHook();
            }

            @Override
            public void onFail(Exception ex) {
                ApiErrorHelper.handleException(activityRef.get(), ex);
                if (ex instanceof ApiException) {
                    ChooseImageMethod.this.onFail(callbackId, "" + ((ApiException) ex).getErrorCode());
                } else {
                    ChooseImageMethod.this.onFail(callbackId, "");
                }

                // reset activity hook
                ChooseImageMethod.this.resetActivityHook();
            }
        }, uploadUrl);


    }

    @Override
    public void call(JsMsg jsMsg, final JSONObject response) throws Exception {
        JSONObject requestJson = jsMsg.params;

        // getString throws for a missing type or url key, so such requests end in an exception
        // rather than code 0; an empty url or a missing or non-BaseActivity context answers code
        // 0.
        if (requestJson == null || !TextUtils.equals(requestJson.getString("type"), "image")
                || TextUtils.isEmpty(requestJson.getString("url"))
                || activityRef.get() == null || !(activityRef.get() instanceof BaseActivity)) {
            response.put("code", 0);
            return;
        }

        // The real reply comes later from one of the picker callbacks.
        jsMsg.needCallback = false;
        final String uploadUrl = requestJson.getString("url");

        boolean cutOrNot = (requestJson.optInt("cut") == 1);
        if (cutOrNot) {
            chooseAvatar(jsMsg.callback_id);
        } else {
            choosePhoto(jsMsg.callback_id, uploadUrl);
        }

    }
}
