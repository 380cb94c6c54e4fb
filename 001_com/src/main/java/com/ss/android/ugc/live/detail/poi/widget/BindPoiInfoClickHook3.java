/*
 * Static click entry for BindPoiInfoClickListener3. The listener's handler runs first and
 * ActionLogger.onViewClick(view, false) runs second, so if the handler throws, nothing is logged.
 */
package com.ss.android.ugc.live.detail.poi.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BindPoiInfoClickHook3 {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      PoiHeadInfoWidgetV2.BindPoiInfoClickListener3 callback, View view) {
    callback.PoiHeadInfoWidgetV2$bindPoiInfo$3__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
