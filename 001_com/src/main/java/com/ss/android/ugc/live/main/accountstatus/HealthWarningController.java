/*
 * Owns one warning dialog per controller and offers two separate actions: start an account-status
 * check through the view model, and show the dialog; the controller never reads the check result.
 */
package com.ss.android.ugc.live.main.accountstatus;

import android.app.Activity;

import com.ss.android.ugc.core.utils.V3Utils;

public class HealthWarningController {
    private HealthWarningDialog dialog;

    public interface IgnoreListener {
        void onIgnore();
    }

    public HealthWarningController(Activity context) {
        dialog = new HealthWarningDialog(context, 0);
    }

    public void updateDateAccountHealthStatus(AccountStatusViewModel viewModel) {
        viewModel.checkAccountStatus();
    }

    public void showHealthWarningDialog(IgnoreListener listener) {
        // A dialog already on screen is left alone, so no second show event is logged; otherwise
        // the listener is replaced before showing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.setIgnoreListener(listener);
            dialog.show();
            V3Utils.newEvent().putModule("popup_up").putEnterFrom("plus").submit("account_state_popup_show");
        }
    }

}
