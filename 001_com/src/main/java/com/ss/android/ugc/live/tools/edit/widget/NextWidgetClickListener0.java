/*
 * Click listener for NextWidget: NextWidgetClickHook0 calls the method below, which runs
 * onPublishAltClick, and then logs the view.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class NextWidgetClickListener0 implements View.OnClickListener {
  private final NextWidget widget;

  NextWidgetClickListener0(NextWidget widget) {
    this.widget = widget;
  }

  @Override public void onClick(View view) {
    NextWidgetClickHook0.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Reached only through the hook, before logging.
   */
  public void NextWidget$$Lambda$0__onClick$___twin___(View view) {
    widget.onPublishAltClick(view);
  }
}
