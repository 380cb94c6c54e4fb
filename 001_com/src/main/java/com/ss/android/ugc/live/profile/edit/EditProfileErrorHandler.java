/*
 * Turns the results of a profile save into steps the user sees: a toast, a blocking audit notice,
 * a phone-binding dialog, an account check, or generic API error handling. handleEditStatusCode
 * picks a step from a status code, and handleSaveError picks one from a thrown exception. The
 * paths the user can clear end by calling the shared SuccessListener, so the caller learns that
 * the block has been passed. The paths that only inform, such as toasts and generic errors, never
 * call it.
 */
package com.ss.android.ugc.live.profile.edit;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.account.OnVerifySuccessListener;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.verify.VerifyResultCallback;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class EditProfileErrorHandler {
    /**
     * Does nothing for a null context. It logs a show event, then shows a dialog with one positive
     * button. Because the dialog is not cancelable, that button is the only way out and the only
     * way the listener runs.
     */
    static void showInformationAuditDialog(Activity context, final String eventId, final EditProfileErrorHandler.SuccessListener listener) {
        if (context != null) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT,eventId)
                    .put("event_module","popup")
                    .submit("information_audi_popup");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(ResourceUtils.getString(R.string.ku6));
            builder.setMessage(ResourceUtils.getString(R.string.ltr));
            builder.setPositiveButton(ResourceUtils.getString(R.string.ioa), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The click event uses the same event name as the show event; only the event
                    // type differs.
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT,eventId)
                            .put("event_module","popup")
                            .submit("information_audi_popup");
                    // Dismisses before notifying; with a null listener the button only closes the
                    // dialog.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSuccess();
                    }

                }
            });
            builder.setCancelable(false);
            builder.show();
        }

    }

    /**
     * Acts only when the activity exists and its view is still valid, so results that arrive after
     * teardown are dropped. Codes 1, 3 and 4 share one fixed toast. Code 5 opens the audit dialog,
     * and the listener fires from its button. Code 6 shows toast text read from settings. Code 2
     * and any other code do nothing.
     */
    static void handleEditStatusCode(int code, BaseActivity activity,
        final EditProfileErrorHandler.SuccessListener listener,final String eventId) {
        if (activity != null && activity.isViewValid()) {
            switch(code) {
                case 1:
                case 3:
                case 4:
                    IESUIUtils.displayToast(activity, R.string.ik0);
                    break;
                case 2:
                default:
                    break;
                case 5:
                    showInformationAuditDialog(activity, eventId, listener);
                    break;
                case 6:
                    String toast = SettingKeys2.DISABLE_EDIT_PROFILE_TOAST.getValue();
                    // No toast at all when the setting is null or empty.
                    if (!TextUtils.isEmpty(toast)) {
                        IESUIUtils.displayToast(activity, toast);
                    }
            }

        }
    }

    /**
     * Returns silently unless all three collaborators exist and the activity is not finishing.
     * Checks run in priority order: a bind-phone requirement first, then a positive verify code,
     * and only otherwise the generic error display.
     */
    static void handleSaveError(IMobileManager mobileManager, Exception e, FragmentActivity activity, AccountVerifier accountVerifier, final EditProfileErrorHandler.SuccessListener listener) {
        if (mobileManager != null && accountVerifier != null && activity != null && !activity.isFinishing()) {
            if (ApiErrorHelper.shouldShowBindPhone(e)) {
                // Only a successful binding reaches the listener; failure and cancel are ignored.
                mobileManager.startBindPhoneDialogFragment(activity.getSupportFragmentManager(), new VerifyResultCallback() {
                    public void onResultFail() {
                    }

                    public void onResultSuccess() {
                        if (listener != null) {
                            listener.onSuccess();
                        }

                    }

                    public void onCancel() {
                    }
                }, "edit_profile", "edit_profile");
            } else {
                int verifyCode = ApiErrorHelper.shouldShowSafeVerifyCode(e);
                // Zero or a negative value skips verification and falls through to generic
                // handling.
                if (verifyCode > 0) {
                    accountVerifier.check(verifyCode, new OnVerifySuccessListener() {
                        // The ticket is not used here; success only notifies the listener.
                        public void onVerifySuccess(String ticket) {
                            if (listener != null) {
                                listener.onSuccess();
                            }

                        }
                    });
                } else {
                    // Generic handling with a fallback message resource. A server error with code
                    // 20022 also sends an extra analytics event.
                    ApiErrorHelper.handleException(activity, e, R.string.k91);
                    if (e instanceof ApiServerException && ((ApiServerException)e).getErrorCode() == 20022) {
                        EventLogger.onEvent(activity, "profile_image_setting", "review_failure");
                    }

                }
            }
        }
    }

    public interface SuccessListener {
        void onSuccess();
    }
}
