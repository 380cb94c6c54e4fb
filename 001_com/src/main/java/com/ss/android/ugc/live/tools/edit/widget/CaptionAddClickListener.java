/*
 * Forwards clicks to widget.onSwitchClick by passing them through CaptionAddClickHook, which runs
 * the method below and then reports the view to ActionLogger.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class CaptionAddClickListener implements View.OnClickListener {
  private final CaptionAddWidget widget;

  CaptionAddClickListener(CaptionAddWidget widget) {
    this.widget = widget;
  }

  /**
   * The hook calls back into this listener, so the widget receives the click before it is logged.
   */
  @Override public void onClick(View view) {
    CaptionAddClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  public void CaptionAddWidget$$Lambda$2__onClick$___twin___(View view) {
    widget.onSwitchClick(view);
  }
}
