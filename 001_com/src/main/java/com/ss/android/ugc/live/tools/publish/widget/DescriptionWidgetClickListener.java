/*
 * A click listener that holds one DescriptionWidget. Its onClick passes itself and the view to
 * DescriptionWidgetClickListenerLancet, which calls back
 * DescriptionWidget$$Lambda$0__onClick$___twin___ to reach DescriptionWidget.onDescriptionClick
 * and then logs the click.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.view.View;

final class DescriptionWidgetClickListener implements android.view.View.OnClickListener {
  private final DescriptionWidget widget;

  DescriptionWidgetClickListener(DescriptionWidget widget) {
    this.widget = widget;
  }

  /**
   * Calling onClick from here would loop, because the lancet invokes this method from inside
   * onClick.
   */
  public void DescriptionWidget$$Lambda$0__onClick$___twin___(View v) {
      widget.onDescriptionClick(v);
    }

  @Override
  public void onClick(View v) {
        DescriptionWidgetClickListenerLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
                this, v);
    }
}
