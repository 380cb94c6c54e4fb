/*
 * Click listener for NextWidget that also carries a RadioButton: NextWidgetClickHook3 calls the
 * method below, which runs onSaveLocalToggle, then logs the view.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;
import android.widget.RadioButton;

final class NextWidgetClickListener3 implements View.OnClickListener {
  /**
   * Fixed at construction and passed along with every clicked view.
   */
  private final RadioButton radioButton;

  private final NextWidget widget;

  NextWidgetClickListener3(NextWidget widget, RadioButton radioButton) {
    this.radioButton = radioButton;
    this.widget = widget;
  }

  @Override public void onClick(View view) {
    NextWidgetClickHook3.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * The clicked view and the captured button can be different views.
   */
  public void NextWidget$$Lambda$3__onClick$___twin___(View view) {
    widget.onSaveLocalToggle(radioButton, view);
  }
}
