/*
 * Forwards a cancel tap through ViewClickLancet, which calls onCancelClick and then logs it;
 * onCancelClick makes the fragment report false and finish.
 */
package com.ss.android.ies.userverify.ui;

import android.view.View;

final class CancelClickListener implements View.OnClickListener{
    private final AliVerifyFragment fragment;
    CancelClickListener(AliVerifyFragment frag){
        fragment = frag;
    }
    @Override
    public void onClick(View view) {
        ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
    public void onCancelClick(View v){
        fragment.onBackClick(v);
    }
}
