/*
 * Click listener for InfoStickerEditWidget that sends each click through
 * InfoStickerEditClickHook1, which calls the method below and then logs the view.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class InfoStickerEditClickListener1 implements View.OnClickListener {
  private final InfoStickerEditWidget widget;

  InfoStickerEditClickListener1(InfoStickerEditWidget widget) {
    this.widget = widget;
  }

  @Override public void onClick(View view) {
    InfoStickerEditClickHook1.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Reached only through the hook; forwards the view unchanged to onTimeEditCancel.
   */
  public void InfoStickerEditWidget$$Lambda$1__onClick$___twin___(View view) {
    widget.onTimeEditCancel(view);
  }
}
