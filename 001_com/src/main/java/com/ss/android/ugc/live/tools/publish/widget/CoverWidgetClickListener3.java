/*
 * A click listener that holds one CoverWidget. Its onClick passes itself and the view to
 * CoverWidgetClickListener3Lancet, which calls back CoverWidget$$Lambda$2__onClick$___twin___ to
 * reach CoverWidget.onEditCoverClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.view.View;

final class CoverWidgetClickListener3 implements android.view.View.OnClickListener {
  private final CoverWidget widget;

  CoverWidgetClickListener3(CoverWidget widget) {
    this.widget = widget;
  }

  /**
   * Calling onClick from here would loop, because the lancet invokes this method from inside
   * onClick.
   */
  public void CoverWidget$$Lambda$2__onClick$___twin___(View v) {
      widget.onEditCoverClick(v);
    }

  @Override
  public void onClick(View v) {
        CoverWidgetClickListener3Lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
                this, v);
    }
}
