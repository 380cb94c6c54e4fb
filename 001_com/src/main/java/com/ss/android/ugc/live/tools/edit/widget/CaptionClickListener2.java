/*
 * Click listener that passes each click to CaptionClickLancet2, which calls back the twin method
 * here to run the widget's onBackClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class CaptionClickListener2 implements View.OnClickListener {
  private final CaptionEditWidget widget;

  CaptionClickListener2(CaptionEditWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onClick(View view) {
    CaptionClickLancet2.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }

  public void CaptionEditWidget$$Lambda$2__onClick$___twin___(View view) {
    widget.onBackClick(view);
  }
}
