/*
 * A click listener that holds one TitleWidget. Its onClick passes itself and the view to
 * TitleWidgetClickListener2Lancet, which calls back TitleWidget$$Lambda$1__onClick$___twin___ to
 * reach TitleWidget.onEditClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.view.View;

final class TitleWidgetClickListener2 implements android.view.View.OnClickListener {
  private final TitleWidget widget;

  TitleWidgetClickListener2(TitleWidget widget) {
    this.widget = widget;
  }

  /**
   * Calling onClick from here would loop, because the lancet invokes this method from inside
   * onClick.
   */
  public void TitleWidget$$Lambda$1__onClick$___twin___(View v) {
      widget.onEditClick(v);
    }

  @Override
  public void onClick(View v) {
        TitleWidgetClickListener2Lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
                this, v);
    }
}
