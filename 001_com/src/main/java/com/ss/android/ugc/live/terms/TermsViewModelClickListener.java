/*
 * Positive-button listener for the terms dialog. onClick goes through TermsClickLancet, and the
 * twin method passes the captured dialog to TermsViewModel.onDialogButtonClick, which treats it as
 * "read more".
 */
package com.ss.android.ugc.live.terms;

import android.content.DialogInterface;
import android.view.View;

final class TermsViewModelClickListener implements View.OnClickListener {
    private final TermsViewModel viewModel;
    private final DialogInterface dialog1;

    TermsViewModelClickListener(TermsViewModel viewModel, DialogInterface dialog1) {
        this.viewModel = viewModel;
        this.dialog1 = dialog1;
    }

    @Override
    public void onClick(View v) {
        TermsClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void TermsViewModel$$Lambda$9__onClick$___twin___(View v) {
        viewModel.onDialogButtonClick(dialog1, v);
    }
}
