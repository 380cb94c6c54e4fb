/*
 * Provides static dialog helpers. One makes an alert dialog's title wrap by reaching its private
 * title view through reflection. The other shows the failed-account-binding alert: it picks the
 * message from the login dependency's error tip, the caller's text or a default resource. Its two
 * buttons log analytics and can open feedback, and the stored tip is cleared once the dialog is
 * shown.
 */
package com.ss.android.ugc.live.wallet.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.event.AccountEventInfo;
import com.ss.android.ugc.core.utils.V3Utils;

import java.lang.reflect.Field;

public class DialogHelper {

    private static void clearLoginErrorTip(ILogin loginDepend) {
        loginDepend.clearErrorConnectSwitchTip();
    }

    private static String getLoginErrorTip(ILogin loginDepend) {
        return loginDepend.getErrorConnectSwitchTip();
    }

    /**
     * getDeclaredField searches only the dialog's exact runtime class. If the class lacks mAlert
     * or mTitleView, or either value is null, the exception is swallowed and the title is left
     * unchanged.
     */
    public static void cancelDialogOneLineTitle(Dialog dialog) {
        if (dialog != null) {
            try {
                Field malertField = dialog.getClass().getDeclaredField("mAlert");
                malertField.setAccessible(true);
                Object malert = malertField.get(dialog);
                Field mTitleViewField = malert.getClass().getDeclaredField("mTitleView");
                mTitleViewField.setAccessible(true);
                TextView mTitleView = (TextView) mTitleViewField.get(malert);
                mTitleView.setSingleLine(false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Passes a null msg, so the message comes from the login tip or the default string.
     */
    public static void showFailBindAccountDlg(ILogin loginDepend, final Context context, boolean isAnchor, boolean fromPay, final AccountEventInfo reportA) {
        showFailBindAccountDlg(loginDepend, context, isAnchor, fromPay, null, reportA);
    }

    public static void showFailBindAccountDlg(ILogin loginDepend, final Context context, boolean isAnchor, boolean fromPay, String msg, final AccountEventInfo reportA) {
        // Returns before anything is shown or logged, so the stored login tip is kept.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.ku6);
        // Priority is login tip, then msg, then the default resource. For example, an empty tip
        // with msg "x" shows "x".
        if (!StringUtils.isEmpty(getLoginErrorTip(loginDepend))) {
            builder.setMessage(getLoginErrorTip(loginDepend));
        } else if (!StringUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        } else {
            builder.setMessage(R.string.kqz);
        }
        builder.setPositiveButton(
                context.getString(R.string.jmr),
                (dialog, which) -> {
                    EventLogger.onEvent(context, "xiangping", "login_dup_alert_close");

                    if (reportA != null) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, reportA.getEventPage()).putModule("popup")
                                .put("enter_from", reportA.getEnterFrom())
                                .put("source", reportA.getSource())
                                .put("account_type", reportA.getAccountType())
                                .put("action_type", "known")
                                .submit("bind_wrong_click");
                    }
                });
        builder.setNegativeButton(
                context.getString(R.string.jmv),
                (dialog, which) -> {
                    // Opens the feedback route. When reportA is present, it also submits
                    // bind_wrong_click with action_type "help".
                    SmartRouter.buildRoute(context, "//feedback").open();

                    if (reportA != null) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, reportA.getEventPage()).putModule("popup")
                                .put("enter_from", reportA.getEnterFrom())
                                .put("source", reportA.getSource())
                                .put("account_type", reportA.getAccountType())
                                .put("action_type", "help")
                                .submit("bind_wrong_click");
                    }
                });
        builder.show();
        // The tip is cleared only after it has been copied onto the builder and shown, so a later
        // dialog will not show the same tip again.
        clearLoginErrorTip(loginDepend);
        EventLogger.onEvent(context, "xiangping", "login_dup_alert");
    }
}
