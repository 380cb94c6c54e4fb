/*
 * Click listener that passes each click to CaptionClickLancet1, which calls back the twin method
 * here to run the widget's onCloseClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class CaptionClickListener1 implements View.OnClickListener {
  private final CaptionEditWidget widget;

  CaptionClickListener1(CaptionEditWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onClick(View view) {
    CaptionClickLancet1.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }

  public void CaptionEditWidget$$Lambda$1__onClick$___twin___(View view) {
    widget.onCloseClick(view);
  }
}
