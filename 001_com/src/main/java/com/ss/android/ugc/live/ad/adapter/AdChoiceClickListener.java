/*
 * Handles a tap on one ad-choice icon: onClick hands itself to ClickLancetHook, which calls
 * onClickDelegate to open the icon's target and send its click tracking, then logs the view click.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.core.model.ad.SSVast;

final class AdChoiceClickListener implements View.OnClickListener {
    private final Context context;
    private final SSVast.VastIcon icon;

    AdChoiceClickListener(Context context, SSVast.VastIcon icon) {
        this.context = context;
        this.icon = icon;
    }

    // Actual click handling; invoked through the click-tracking hook.
    public void onClickDelegate(View v) {
        AdViewHelper.onAdChoiceClick(context, icon, v);
    }

    @Override
    public void onClick(View v) {
        ClickLancetHook.onClickView(this, v);
    }
}
