/*
 * Wraps a dish click listener's twin onClick so the listener's own handling runs first, and
 * ActionLogger.onViewClick then records the same view with false as its second argument.
 */
package com.ss.android.ugc.live.detail.poi.lancet;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickViewLancet {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            PoiRecommendDishesViewHolder.DishClickListener operationContextLancet,View v){
        operationContextLancet.PoiRecommendDishesViewHolder$bindContent$$inlined$let$lambda$1__onClick$___twin___(
                v);
        ActionLogger.onViewClick(v,false);
    }
}
