/*
 * Click listener that binds a MyWalletFragment to one GuideTextModel. onClick goes through
 * MyWalletClickLancet2, which calls back into the twin method below to open the guide scheme and
 * then logs the click.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;

import com.ss.android.ugc.core.model.updateguide.GuideTextModel;

final class MyWalletClickListener implements View.OnClickListener {
    private final MyWalletFragment fragment;
    private final GuideTextModel guideModel;

    MyWalletClickListener(MyWalletFragment fragment, GuideTextModel guideModel) {
        this.fragment = fragment;
        this.guideModel = guideModel;
    }

    @Override
    public void onClick(View v) {
        MyWalletClickLancet2.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void MyWalletFragment$$Lambda$0__onClick$___twin___(View v) {
        fragment.openGuideScheme(guideModel, v);
    }
}
