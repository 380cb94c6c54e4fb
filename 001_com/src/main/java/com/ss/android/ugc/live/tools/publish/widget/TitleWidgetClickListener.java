/*
 * A click listener that holds one TitleWidget. Its onClick passes itself and the view to
 * TitleWidgetClickListenerLancet, which calls back TitleWidget$$Lambda$0__onClick$___twin___ to
 * reach TitleWidget.finishOnClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.view.View;

final class TitleWidgetClickListener implements android.view.View.OnClickListener {
  private final TitleWidget widget;

  TitleWidgetClickListener(TitleWidget widget) {
    this.widget = widget;
  }

  /**
   * Calling onClick from here would loop, because the lancet invokes this method from inside
   * onClick.
   */
  public void TitleWidget$$Lambda$0__onClick$___twin___(View v) {
      widget.finishOnClick(v);
    }

  @Override
  public void onClick(View v) {
        TitleWidgetClickListenerLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
                this, v);
    }
}
