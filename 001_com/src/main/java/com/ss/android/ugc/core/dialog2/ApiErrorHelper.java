/*
 * Classifies server error codes into groups that callers test against, and turns a failed API call
 * into user feedback. The handleException overloads all funnel into the five-argument form, which
 * chooses between a toast of the fallback text, a toast of the server prompt or an alert dialog
 * with the server alert. That form then optionally reports the error to QualityStatReporter.
 */
package com.ss.android.ugc.core.dialog2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.PreferenceStore;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class ApiErrorHelper {
    public static boolean isAccountBanned(int i) {
        return i == 1091 || i == 1092 || i == 1093;
    }

    public static boolean isCancelLogout(int i) {
        return i == 1075;
    }

    public static boolean isSafeVerifyCode(int i) {
        return i == 1104 || i == 1105 || i == 10030 || i == 10031;
    }

    public static boolean isSmsError(int i) {
        return i == 1201 || i == 1202 || i == 1203 || i == 1204;
    }

    public static void handleException(Context context, Throwable th) {
        handleException(context, th, null, null, true);
    }

    public static boolean shouldShowBindPhone(Exception exc) {
        return exc instanceof ApiServerException ? isErrorCodeMatch((ApiServerException) exc) : false;
    }

    public static boolean isErrorCodeMatch(ApiServerException apiServerException) {
        return apiServerException.getErrorCode() == 20047;
    }

    /**
     * Returns the error code itself when isSafeVerifyCode accepts it, otherwise -1, which is also
     * the result for any exception that is not an ApiServerException.
     */
    public static int shouldShowSafeVerifyCode(Throwable th) {
        if (!(th instanceof ApiServerException)) {
            return -1;
        }
        int errorCode = ((ApiServerException) th).getErrorCode();
        boolean isSafe = isSafeVerifyCode(errorCode);
        if (!isSafe) {
            return -1;
        }
        return errorCode;
    }

    /**
     * Resolves the string resource id into the fallback text and always reports the error.
     */
    public static void handleException(Context context, Throwable th, int i) {
        handleException(context, th, ResourceUtils.getString(i), null, true);
    }

    public static void handleException(Context context, Throwable th, int i, boolean z) {
        handleException(context, th, ResourceUtils.getString(i), null, z);
    }

    /**
     * Does nothing when context is null; the runnable runs whenever the dialog is dismissed,
     * however that happens.
     */
    private static void showAlertDialog(Context context, String str, String str2, Runnable runnable) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.ku6));
            builder.setMessage(str);
            builder.setPositiveButton(str2, null);
            builder.setOnDismissListener(dialogInterface -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Codes 40102 and 40103 are swallowed, with no message and no report. A non-server error or
     * code 20006 toasts str; other server errors prefer a non-empty alert in a dialog, then a
     * non-empty prompt as a toast, then str. For example a server error with an empty alert and a
     * prompt of "retry" toasts "retry". z decides whether the error is reported.
     */
    public static void handleException(Context context, Throwable th, String str, Runnable runnable, boolean z) {
        if (!(th instanceof ApiServerException) || (((ApiServerException) th).getErrorCode() != 40102 && ((ApiServerException) th).getErrorCode() != 40103)) {
            if (!(th instanceof ApiServerException) || ((ApiServerException) th).getErrorCode() == 20006) {
                IESUIUtils.displayToast(context, str);
            } else {
                String prompt = ((ApiServerException) th).getPrompt();
                String alert = ((ApiServerException) th).getAlert();
                if (!TextUtils.isEmpty(alert)) {
                    showAlertDialog(context, alert, context.getResources().getString(R.string.jj_), runnable);
                } else if (TextUtils.isEmpty(prompt)) {
                    IESUIUtils.displayToast(context, str);
                } else {
                    IESUIUtils.displayToast(context, prompt);
                }
            }
            if (z) {
                QualityStatReporter.handleApiError(context, th, str);
            }
        }
    }

    public static boolean isMobileError(int i) {
        return i == 1002 || i == 1003;
    }

    /**
     * Toasts whatever is stored under the bad_video preference, using an empty string as the
     * lookup default.
     */
    public static void showMediaDeleteTips(Context context) {
        String string = PreferenceStore.getString("bad_video", "");
        IESUIUtils.displayToast(context, string);
    }
}
