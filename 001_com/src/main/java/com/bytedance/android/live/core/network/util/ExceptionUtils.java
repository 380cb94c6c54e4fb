/*
 * Turns failed network requests into CustomApiServerException objects, which it either throws or
 * returns, and shows API errors to the user. When showing an error it prefers a dialog with the
 * exception's alert text, then a toast with its prompt, then a toast with the caller's default
 * message. The String-extra and Extra-object overloads produce the same exception fields; the
 * Extra form first serializes to JSON through GsonHelper. All members are static.
 */
package com.bytedance.android.live.core.network.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.live.GsonHelper;
import com.bytedance.android.live.api.exceptions.server.ApiServerException;
import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.core.network.CustomApiServerException;
import com.bytedance.android.live.core.network.ttapi.TTRequestError;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.network.response.RequestError;
import com.bytedance.android.live.uikit.dialog.AlertDialog;
import com.bytedance.android.live.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;

public class ExceptionUtils {
    /**
     * Private so the class cannot be instantiated.
     */
    private ExceptionUtils() {

    }

    /**
     * True only for error code 20047. Callers holding a plain Exception should use
     * shouldShowBindPhone, which checks the type first.
     */
    public static boolean isErrorCodeMatch(ApiServerException e) {
        return e.getErrorCode() == 20047;
    }

    /**
     * Gives false for any exception that is not an ApiServerException, so it never throws on a
     * cast.
     */
    public static boolean shouldShowBindPhone(Exception e) {
        return e instanceof ApiServerException && ExceptionUtils.isErrorCodeMatch((ApiServerException) e);
    }

    public static void handleException(Context context, Throwable throwable) {
        handleException(context, throwable, null, null);
    }

    /**
     * Resolves the string resource before delegating, so the default toast text is a plain string
     * and no completion callback is run.
     */
    public static void handleException(Context context, Throwable throwable, int defaultPromptStringRes) {
        handleException(context, throwable, ResUtil.getString(defaultPromptStringRes), null);
    }

    /**
     * Always throws. Only the request URL and the description (as the prompt) are copied; the
     * message, alert and extra stay unset.
     */
    public static void throwError(int action, TTRequestError error, String logId) throws Exception {
        throw new CustomApiServerException(action, error.url, logId).setPrompt(error.description);
    }

    /**
     * Serializes the Extra to JSON and delegates, so this form sets the same fields as the String
     * overload.
     */
    public static void throwError(int action, RequestError error, Extra extra, String logId) throws Exception {
        throwError(action, error, GsonHelper.get().toJson(extra), logId);
    }

    /**
     * A null error is replaced by an empty RequestError whose prompt is the generic unknown-error
     * string, so the result still has text to show. The exception is returned, not thrown.
     */
    public static Exception convert2Exception(int action, RequestError error, Extra extra, String logId) {
        if (error == null) {
            error = new RequestError();
            error.prompts = ResUtil.getString(R.string.ttlive_core_ss_error_unknown);
        }
        return new CustomApiServerException(action, error.url, logId)
                .setErrorMsg(error.message)
                .setPrompt(error.prompts)
                .setAlert(error.alert)
                .setExtra(GsonHelper.get().toJson(extra));
    }

    /**
     * With a null context no dialog is shown and r never runs. The dismiss listener runs r however
     * the dialog closes, including the positive button, which has no listener of its own.
     */
    private static void displayAlert(Context ctx, String msg, String buttonText, Runnable r) {
        if (ctx == null) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(ctx.getResources().getString(R.string.ttlive_core_tip));
        builder.setMessage(msg);
        builder.setPositiveButton(buttonText, null);
        builder.setOnDismissListener(dialog -> {
            if (r != null) r.run();
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Throwing twin of convert2Exception(int, RequestError, String, String), with the same
     * null-error fallback and the same copied fields.
     */
    public static void throwError(int action, RequestError error, String extra, String logId) throws Exception {
        if (error == null) {
            error = new RequestError();
            error.prompts = ResUtil.getString(R.string.ttlive_core_ss_error_unknown);
        }
        throw new CustomApiServerException(action, error.url, logId)
                .setErrorMsg(error.message)
                .setPrompt(error.prompts)
                .setAlert(error.alert)
                .setExtra(extra);
    }

    public static Exception convert2Exception(int action, RequestError error, String extra, String logId) {
        if (error == null) {
            error = new RequestError();
            error.prompts = ResUtil.getString(R.string.ttlive_core_ss_error_unknown);
        }
        return new CustomApiServerException(action, error.url, logId)
                .setErrorMsg(error.message)
                .setPrompt(error.prompts)
                .setAlert(error.alert)
                .setExtra(extra);
    }

    /**
     * API exceptions with code 20006 take the same path as non-API throwables and only get
     * defaultMsg. Otherwise the alert wins over the prompt: an exception with both shows the
     * dialog, and the prompt is not shown. r is run only on the alert path, when the dialog is
     * dismissed. The toast paths never call it.
     */
    public static void handleException(Context context, Throwable throwable, String defaultMsg, Runnable r) {
        if (throwable instanceof ApiServerException && ((ApiServerException) throwable).getErrorCode() != 20006) {
            String prompt = ((ApiServerException) throwable).getPrompt();
            String alert = ((ApiServerException) throwable).getAlert();
            if (!TextUtils.isEmpty(alert)) {
                displayAlert(context, alert, context.getResources().getString(R.string.ttlive_core_i_have_known), r);
            } else if (!TextUtils.isEmpty(prompt)) {
                IESUIUtils.displayToast(context, prompt);
            } else {
                IESUIUtils.displayToast(context, defaultMsg);
            }

        } else {
            IESUIUtils.displayToast(context, defaultMsg);
        }
    }

}
