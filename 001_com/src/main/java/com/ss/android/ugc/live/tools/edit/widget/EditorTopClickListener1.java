/*
 * Click listener that hands each click to EditorTopClickLancet1, which calls back the twin method
 * here to run the widget's onSoundEffectClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class EditorTopClickListener1 implements View.OnClickListener {
  private final EditorTopWidget widget;

  EditorTopClickListener1(EditorTopWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onClick(View view) {
    EditorTopClickLancet1.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }

  public void EditorTopWidget$$Lambda$1__onClick$___twin___(View view) {
    widget.onSoundEffectClick(view);
  }
}
