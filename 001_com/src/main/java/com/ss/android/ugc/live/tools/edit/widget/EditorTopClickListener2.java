/*
 * Click listener that hands each click to EditorTopClickLancet2, which calls back the twin method
 * here to run the widget's onSubtitleClick and then logs it.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class EditorTopClickListener2 implements View.OnClickListener {
  private final EditorTopWidget widget;

  EditorTopClickListener2(EditorTopWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onClick(View view) {
    EditorTopClickLancet2.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }

  public void EditorTopWidget$$Lambda$2__onClick$___twin___(View view) {
    widget.onSubtitleClick(view);
  }
}
