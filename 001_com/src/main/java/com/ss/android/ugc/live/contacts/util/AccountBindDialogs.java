/*
 * Shows the alert used when binding an account fails, and provides a reflection helper that lets a
 * dialog's title wrap onto several lines. The message is the login service's pending
 * connect-switch tip if there is one, otherwise the caller's error text, otherwise a default
 * string. After the dialog is shown the tip is cleared, so the same tip appears only once. Each
 * button logs a click event built from the optional EventParams: one button only closes the
 * dialog, and the other opens help or feedback.
 */
package com.ss.android.ugc.live.contacts.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.event.EventParams;
import com.ss.android.ugc.core.utils.V3Utils;

import java.lang.reflect.Field;

public class AccountBindDialogs {

    private static void clearConnectSwitchTip(ILogin iLogin) {
        iLogin.clearErrorConnectSwitchTip();
    }

    private static String getConnectSwitchTip(ILogin iLogin) {
        return iLogin.getErrorConnectSwitchTip();
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so on a subclass that does not
     * declare mAlert the lookup fails. Every failure, including a missing field, is swallowed, so
     * the title just stays on one line.
     */
    public static void cancelDialogOneLineTitle(Dialog dialog) {

        if (dialog == null) {
            return;
        }

        try {

            // 通过反射取出 AlertDialog 的标题控件，允许标题多行显示
            Field alertController = dialog.getClass().getDeclaredField("mAlert");
            alertController.setAccessible(true);
            Object alertControllerObject = alertController.get(dialog);
            Field title = alertControllerObject.getClass().getDeclaredField("mTitleView");
            title.setAccessible(true);
            TextView dialogTitle = (TextView) title.get(alertControllerObject);
            dialogTitle.setSingleLine(false);
        } catch (Exception e) {
            // ignore!
        }
    }

    /**
     * Passes no error text, so the message is the pending tip or the default string.
     */
    public static void showFailBindAccountDlg(ILogin iLogin, final Context context, boolean showHelp, boolean
            showHelpEntry, EventParams builder) {
        showFailBindAccountDlg(iLogin, context, showHelp, showHelpEntry, (String) null, builder);
    }

    public static void showFailBindAccountDlg(ILogin iLogin, final Context context, boolean showHelp, boolean
            showHelpEntry, String errDesc, EventParams builder) {
        // With a null context nothing is shown. The tip is also left uncleared, because clearing
        // happens only inside this branch.
        if (context != null) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setTitle(R.string.ku6);
            // Message priority is the pending tip, then errDesc, then the default string. For
            // example, an empty tip with errDesc set shows errDesc.
            if (!StringUtils.isEmpty(getConnectSwitchTip(iLogin))) {
                builder1.setMessage(getConnectSwitchTip(iLogin));
            } else {
                if (!StringUtils.isEmpty(errDesc)) {
                    builder1.setMessage(errDesc);
                } else {
                    builder1.setMessage(R.string.kqz);
                }
            }
            builder1.setPositiveButton(context.getString(R.string.jmr), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    EventLogger.onEvent(context, "xiangping", "login_dup_alert_close");
                    // EventParams is optional. Without it, only the EventLogger event above is
                    // sent.
                    if (builder != null) {
                        // Copies page, enter_from, source and account_type from EventParams and
                        // sets action_type to known for this button.
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, builder.getEventPage()).putModule("popup").put("enter_from", builder.getEnterFrom()).put("source", builder.getSource()).put("account_type", builder.getAccountType()).put("action_type", "known").submit("bind_wrong_click");
                    }
                }
            });
            builder1.setNegativeButton(context.getString(R.string.jmv), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // International builds open a help page through the schema helper, using the
                    // app-wide context. Other builds route to the in-app feedback screen.
                    if (AppConfig2.IS_I18N) {
                        GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(GraphProvider.combinationGraph().context(), "https://www.help.example/in_app/faq/", null);
                    } else {
                        SmartRouter.buildRoute(context, "//feedback").open();
                    }
                    if (builder != null) {
                        // Sends the same event as the other button, except that action_type is
                        // help.
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, builder.getEventPage()).putModule("popup").put("enter_from", builder.getEnterFrom()).put("source", builder.getSource()).put("account_type", builder.getAccountType()).put("action_type", "help").submit("bind_wrong_click");
                    }
                }
            });
            builder1.show();
            // Cleared right after showing, so a later call with no new tip falls back to errDesc
            // or the default string.
            clearConnectSwitchTip(iLogin);
            // Records that the alert was shown. This is separate from the close click recorded by
            // the positive button.
            EventLogger.onEvent(context, "xiangping", "login_dup_alert");
        }
    }
}
