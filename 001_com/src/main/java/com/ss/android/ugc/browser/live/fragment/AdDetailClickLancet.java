/*
 * Click handler for AdDetailFragment: it runs the fragment's onDetailClicked first and then
 * reports the click to ActionLogger with false.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AdDetailClickLancet
{
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AdDetailFragment fragment, View view)
  {
    fragment.onDetailClicked(view);
    ActionLogger.onViewClick(view, false);
  }
}
