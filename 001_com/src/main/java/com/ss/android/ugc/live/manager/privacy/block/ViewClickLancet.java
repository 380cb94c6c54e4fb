/*
 * Static wrapper for clicks from PersonalDataDownloadBlock's click listener: it forwards the view
 * to the handler method and then passes it to ActionLogger.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {

  // Runs the original click handler, then reports the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      PersonalDataDownloadBlock.PersonalDataDownloadClickListener listener,
      View v
  ) {
    com.ss.android.ugc.live.manager.privacy.block.PersonalDataDownloadBlock$onViewCreated$1__onClick$___twin___(v);
    // Runs only after the handler returns, so a handler that throws skips the report.
    ActionLogger.onViewClick(v, false);
  }
}
