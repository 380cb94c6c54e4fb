/*
 * Click listener for InfoStickerEditWidget that sends each click through
 * InfoStickerEditClickHook3, which calls the method below and then logs the view.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class InfoStickerEditClickListener3 implements View.OnClickListener {
  private final InfoStickerEditWidget widget;

  InfoStickerEditClickListener3(InfoStickerEditWidget widget) {
    this.widget = widget;
  }

  @Override public void onClick(View view) {
    InfoStickerEditClickHook3.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Reached only through the hook; forwards the view unchanged to onPlayClick.
   */
  public void InfoStickerEditWidget$$Lambda$3__onClick$___twin___(View view) {
    widget.onPlayClick(view);
  }
}
