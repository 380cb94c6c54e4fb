/*
 * Button listener for the type 4 FlashCommonDialog. Its clicks pass through LoginClickLancet,
 * which calls handleClick and then logs the view click.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;

class LoginClickListener implements View.OnClickListener {
    final FlashCommonDialog dialog;

    LoginClickListener(FlashCommonDialog dialog) {
        this.dialog = dialog;
    }

    public void handleClick(View v) {
        // A logged-out user gets the login flow with the dialog left open. A logged-in user just
        // closes it.
        if (!GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
            GraphProvider.combinationGraph().provideILogin().
                    login(dialog.getActivity(), new LoginSuccessCallback(this), ILogin.LoginInfo.EMPTY);
        } else {
            dialog.dismiss();
        }
        // Logged for both branches, using the user from the dialog.
        dialog.mockUserDialog("pm_flash_followpopup_click", dialog.user);
    }

    @Override
    public void onClick(View view) {
        LoginClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
