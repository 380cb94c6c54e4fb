/*
 * Handles taps on the submit button: onClick goes through SubmitClickLancet, which calls
 * onSubmitClick so the fragment validates and submits, then logs.
 */
package com.ss.android.ies.userverify.ui;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener{
    private final AliVerifyFragment fragment;
    SubmitClickListener(AliVerifyFragment frag){
        fragment = frag;
    }
    @Override
    public void onClick(View view) {
        SubmitClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
    public void onSubmitClick(View v){
        fragment.onSubmitClick(v);
    }
}
