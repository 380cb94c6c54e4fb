/*
 * Click listener for InfoStickerPagerWidget that sends each click through
 * InfoStickerPagerClickHook, which calls the method below and then logs the view.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class InfoStickerPagerClickListener implements View.OnClickListener {
  private final InfoStickerPagerWidget widget;

  InfoStickerPagerClickListener(InfoStickerPagerWidget widget) {
    this.widget = widget;
  }

  @Override public void onClick(View view) {
    InfoStickerPagerClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Reached only through the hook; forwards the view unchanged to onSearchClick.
   */
  public void InfoStickerPagerWidget$$Lambda$0__onClick$___twin___(View view) {
    widget.onSearchClick(view);
  }
}
