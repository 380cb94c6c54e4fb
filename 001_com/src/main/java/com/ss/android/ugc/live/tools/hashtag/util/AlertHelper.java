/*
 * Turns a thrown error into user feedback. An ApiServerException shows its alert text in a dialog,
 * or its prompt as a toast when there is no alert. Any other throwable, including null, shows a
 * fixed string resource as a toast.
 */
package com.ss.android.ugc.live.tools.hashtag.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;

public class AlertHelper {
    /**
     * display err tips.
     */
    public static void handleException(final Context context, Throwable e) {
        // An ApiServerException whose alert and prompt are both empty shows nothing. In the alert
        // branch, context must be non-null because its resources are read before displayAlert's
        // own null check.
        if (e instanceof ApiServerException) {
            String alert = ((ApiServerException)e).getAlert();
            String prompt = ((ApiServerException)e).getPrompt();

            if (!TextUtils.isEmpty(alert)) {
                displayAlert(context, alert, context.getResources().getString(R.string.kk6));
            } else if (!TextUtils.isEmpty(prompt)) {
                IESUIUtils.displayToast(context, prompt);
            }
        } else {
            IESUIUtils.displayToast(context, R.string.kpy);
        }
    }

    /**
     * Does nothing for a null context. The dialog title is always the same string resource, and
     * btnName labels the single button.
     */
    public static void displayAlert(final Context context, String msg, String btnName) {
        if (context != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.ku6));
            builder.setMessage(msg);
            builder.setPositiveButton(btnName, null);
            builder.create().show();
        }
    }
}
