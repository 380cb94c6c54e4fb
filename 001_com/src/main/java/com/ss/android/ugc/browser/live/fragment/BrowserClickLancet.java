/*
 * Click handler for BrowserClickListener: it runs onDownloadClicked first and then reports the
 * click to ActionLogger with false.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BrowserClickLancet
{
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BrowserClickListener listener, View view)
  {
    listener.onDownloadClicked(view);
    ActionLogger.onViewClick(view, false);
  }
}
