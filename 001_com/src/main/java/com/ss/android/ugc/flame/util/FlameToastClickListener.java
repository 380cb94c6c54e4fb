/*
 * Holds the context and push captured when the toast was shown. onClick goes through
 * FlameToastClickLancet, which calls back into FlameToastUtil$$Lambda$1__onClick$___twin___ to
 * reach FlamePushToast.onPushClick and then logs the click.
 */
package com.ss.android.ugc.flame.util;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.flameapi.model.FakePushStruct;

final class FlameToastClickListener implements View.OnClickListener {
    private final Context context;
    private final FakePushStruct pushInfo;

    @Override
    public void onClick(View view) {
        FlameToastClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    FlameToastClickListener(Context context, FakePushStruct pushInfo) {
        this.context = context;
        this.pushInfo = pushInfo;
    }

    public void FlameToastUtil$$Lambda$1__onClick$___twin___(View v) {
        FlamePushToast.onPushClick(this.context, this.pushInfo, v);
    }
}
