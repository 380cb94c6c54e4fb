/*
 * Click listener for InfoStickerEditWidget that sends each click through
 * InfoStickerEditClickHook2, which calls the method below and then logs the view.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class InfoStickerEditClickListener2 implements View.OnClickListener {
  private final InfoStickerEditWidget widget;

  InfoStickerEditClickListener2(InfoStickerEditWidget widget) {
    this.widget = widget;
  }

  @Override public void onClick(View view) {
    InfoStickerEditClickHook2.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Reached only through the hook; forwards the view unchanged to onTimeEditConfirm.
   */
  public void InfoStickerEditWidget$$Lambda$2__onClick$___twin___(View view) {
    widget.onTimeEditConfirm(view);
  }
}
