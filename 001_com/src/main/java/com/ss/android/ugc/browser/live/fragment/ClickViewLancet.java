/*
 * Click handler for CloseClickListener: it runs onCloseClicked first and then reports the click to
 * ActionLogger with false.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickViewLancet
{
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CloseClickListener listener, View view)
  {
    listener.onCloseClicked(view);
    ActionLogger.onViewClick(view, false);
  }
}
