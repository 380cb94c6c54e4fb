/*
 * Serves a bridge request to pick an image, either cropped as an avatar or as a plain photo. The
 * result comes back later through the bridge callback, with the picked file also sent as Base64
 * text. call checks the request, turns off the immediate reply and builds an upload URL from a
 * fixed prefix plus an optional source query. chooseAvatar and choosePhoto first register a hook
 * so the host BaseActivity forwards activity results to the picker service, then start the picker.
 * Each picker outcome sends one callback with code 1, 0 or -1 and removes the hook; both flows
 * share the one hook field.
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
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImageBase64Method implements IJavaMethod {

    private static final String DEFAULT_SOURCE = "enterprise"; // 默认source
    /**
     * Base upload endpoint; call appends a source query when the request has a non-empty source,
     * e.g. source "shop" gives this prefix followed by "?source=shop".
     */
    private static final String uploadUrlPrefix = ApiConstants.API_URL_PREFIX_I + "/hotsoon/upload/source_image/";

    private AvatarPicker avatarUploadService;
    public WeakReference<Context> activityRef;
    private String source = DEFAULT_SOURCE;
    private JsBridgeRegistry jsBridge;

    /**
     * Holding one lambda lets the same instance be passed later to removeActivityResultHook; a
     * freshly made lambda would not match the one that was added.
     */
    private BaseActivity.ActivityResultHook resultHook;

    // forwards activity results to the avatar upload service
    private void registerResultHook() {
        // The weakly held context may be gone; a null or non-BaseActivity context means no hook is
        // added.
        Context activity = activityRef.get();
        if (activity instanceof BaseActivity) {
            // lazy init once
            if (resultHook == null) {
                resultHook = (requestCode, resultCode, data) -> avatarUploadService.hookActivityResult(requestCode, resultCode, data);
            }
            ((BaseActivity) activity).addActivityResultHook(resultHook);
        }
    }

    public void resetActivityHook() {
        Context activity = activityRef.get();
        // Does nothing if the activity is gone or no hook exists; nulling the field makes the next
        // registerResultHook build a new lambda.
        if (activity instanceof BaseActivity && resultHook != null) {
            ((BaseActivity) activity).removeActivityResultHook(resultHook);
            resultHook = null;
        }
    }

    /**
     * Cancellation is reported as code 0 to the callback id saved from the original message.
     */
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
     * Returns an empty string when the file does not exist or cannot be fully read, and callers
     * treat that as no image; Base64 output is ASCII, so building the String with the default
     * charset keeps it intact.
     */
    public static String encodeFileToBase64Binary(String inputFile) {
        File file = new File(inputFile);
        if (!file.exists()) {
            return "";
        }
        byte[] bytes;
        String encodedString = "";
        try {
            bytes = readFileBytes(file);
            if (bytes == null) {
                return "";
            }

            byte[] encoded = Base64.encodeBase64(bytes);
            encodedString = new String(encoded);
        } catch (IOException e) {

        }
        return encodedString;
    }


    /**
     * Reads the whole file into one array sized by file.length(). A read may return fewer bytes
     * than asked, so the loop reads again at the new offset until the buffer is full or the stream
     * reports end (-1). For a 10-byte file, reads of 6 and then 4 bytes bring offset to 10 and end
     * the loop.
     */
    private static byte[] readFileBytes(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);

        byte[] buffer = new byte[(int) file.length()];
        int offset = 0;

        int numRead = inputStream.read(buffer, 0, buffer.length - offset);

        while (offset < buffer.length && numRead >= 0) {
            offset += numRead;
            numRead = inputStream.read(buffer, offset, buffer.length - offset);
        }

        // A stream that ends early leaves offset below the length and raises an IOException, which
        // encodeFileToBase64Binary turns into an empty result.
        if (offset < buffer.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        inputStream.close();
        return buffer;
    }

    /**
     * The file is encoded before the reply is built; img_base64 is added only when encoding
     * produced text, so an unreadable file still gives code 1 with just the uri.
     */
    public void onSuccess(final String callbackId, String uri, String path) {
        JSONObject response = new JSONObject();
        String picBase64 = encodeFileToBase64Binary(path);
        try {
            response.put("code", 1);
            response.put("uri", uri);
            if (!TextUtils.isEmpty(picBase64)) {
                response.put("img_base64", picBase64);
            }
        } catch (JSONException e) {
        }
        jsBridge.invokeJsCallback(callbackId, response);
    }

    /**
     * msg holds the ApiException error code as text, or is empty for other failures.
     */
    public void onFail(final String callbackId, String msg) {
        JSONObject response = new JSONObject();
        try {
            response.put("code", -1);
            response.put("msg", msg);
        } catch (JSONException ignore) {
        }
        jsBridge.invokeJsCallback(callbackId, response);
    }

    /**
     * The picker service is taken from the dependency graph once, so every pick this instance
     * starts uses the same service.
     */
    public ChooseImageBase64Method(JsBridgeRegistry bridgeRegistry, WeakReference<Context> contextRef) {
        this.jsBridge = bridgeRegistry;
        this.activityRef = contextRef;
        avatarUploadService = GraphProvider.combinationGraph().provideIAvatarUploadService();
    }


    /**
     * Cropping flow: the cast relies on call having checked that the context is a BaseActivity,
     * and registerResultHook must run before the picker starts so its result reaches
     * hookActivityResult.
     */
    private void chooseAvatar(final String callbackId, final String uploadUrl) {
        final Activity activity = ((Activity) activityRef.get());
        registerResultHook();
        avatarUploadService.startChooseAvatar(activity, new AvatarPicker.AvatarCallback() {
            @Override
            public void onCancel() {
                ChooseImageBase64Method.this.onCancel(callbackId);
                // reset activity hook
                ChooseImageBase64Method.this.resetActivityHook();
            }

            @Override
            public void onSuccess(AvatarUri image) {
                ChooseImageBase64Method.this.onSuccess(callbackId, image.getUri(), image.getPath());
                // reset activity hook
                ChooseImageBase64Method.this.resetActivityHook();

            }

            @Override
            public void onFail(Exception ex) {
                // The error is shown through ApiErrorHelper first, then the page receives code -1.
                ApiErrorHelper.handleException(activityRef.get(), ex);
                if (ex instanceof ApiException) {
                    ChooseImageBase64Method.this.onFail(callbackId, "" + ((ApiException) ex).getErrorCode());
                } else {
                    ChooseImageBase64Method.this.onFail(callbackId, "");
                }
                // reset activity hook
                ChooseImageBase64Method.this.resetActivityHook();
            }
        }, null, ResourceUtils.getString(R.string.k73), uploadUrl);
    }

    /**
     * Handles each outcome the same way as chooseAvatar; only the picker entry point and its
     * argument order differ, with the upload URL passed before the prompt string.
     */
    private void choosePhoto(final String callbackId, final String uploadUrl) {
        final Activity activity = ((Activity) activityRef.get());
        registerResultHook();
        avatarUploadService.startChoosePhoto(activity, new AvatarPicker.AvatarCallback() {
            @Override
            public void onCancel() {
                ChooseImageBase64Method.this.onCancel(callbackId);
                // reset activity hook
                ChooseImageBase64Method.this.resetActivityHook();
            }

            @Override
            public void onSuccess(AvatarUri image) {
                ChooseImageBase64Method.this.onSuccess(callbackId, image.getUri(), image.getPath());
                // reset activity hook
                ChooseImageBase64Method.this.resetActivityHook();
            }

            @Override
            public void onFail(Exception ex) {
                ApiErrorHelper.handleException(activityRef.get(), ex);
                if (ex instanceof ApiException) {
                    ChooseImageBase64Method.this.onFail(callbackId, "" + ((ApiException) ex).getErrorCode());
                } else {
                    ChooseImageBase64Method.this.onFail(callbackId, "");
                }

                // reset activity hook
                ChooseImageBase64Method.this.resetActivityHook();
            }
        }, uploadUrl, ResourceUtils.getString(R.string.k74));
    }

    @Override
    public void call(JsMsg jsMsg, final JSONObject response) throws Exception {
        JSONObject requestJson = jsMsg.params;

        // getString throws when type is missing, so call fails instead of answering code 0; a type
        // other than "image", or a context that is gone or not a BaseActivity, answers code 0 at
        // once.
        if (requestJson == null || !TextUtils.equals(requestJson.getString("type"), "image")
                || activityRef.get() == null || !(activityRef.get() instanceof BaseActivity)) {
            response.put("code", 0);
            return;
        }

        // From here on, the reply is sent later through invokeJsCallback, so the immediate
        // response is switched off.
        jsMsg.needCallback = false;

        String uploadUrl = uploadUrlPrefix;
        if (!TextUtils.isEmpty(requestJson.optString("source"))) {
            uploadUrl += "?source=" + requestJson.optString("source");
        }

        // cut == 1 selects the cropping avatar picker; a missing or different value picks a plain
        // photo.
        boolean cutOrNot = (requestJson.optInt("cut") == 1);
        if (cutOrNot) {
            chooseAvatar(jsMsg.callback_id, uploadUrl);
        } else {
            choosePhoto(jsMsg.callback_id, uploadUrl);
        }
    }
}
