/*
 * Click listener for CaptionEditWidget: onClick hands each click to CaptionEditClickHook, and the
 * method below forwards the view to widget.onPlayClick.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class CaptionEditClickListener implements View.OnClickListener {
  private final CaptionEditWidget widget;

  CaptionEditClickListener(CaptionEditWidget widget) {
    this.widget = widget;
  }

  @Override public void onClick(View view) {
    CaptionEditClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Holds the widget call, so the hook can invoke it as its own step.
   */
  public void CaptionEditWidget$$Lambda$0__onClick$___twin___(View view) {
    widget.onPlayClick(view);
  }
}
