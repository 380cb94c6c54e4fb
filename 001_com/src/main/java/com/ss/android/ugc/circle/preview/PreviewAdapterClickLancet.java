/*
 * Wraps the preview pager item's click listener so that every click is also reported to the action
 * logger.
 */
package com.ss.android.ugc.circle.preview;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PreviewAdapterClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(PreviewPagerAdapter.InstantiateItemClickListener object, View view) {
    // The handler runs before logging, so if it throws, the click is not logged.
    object.CircleImageSelectPreviewAdapter$instantiateItem$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
