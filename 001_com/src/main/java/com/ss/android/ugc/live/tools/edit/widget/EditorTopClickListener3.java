/*
 * Click listener that hands each click to EditorTopClickLancet3, which calls back the twin method
 * here to run the widget's onUsefulStickerClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class EditorTopClickListener3 implements View.OnClickListener {
  private final EditorTopWidget widget;

  EditorTopClickListener3(EditorTopWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onClick(View view) {
    EditorTopClickLancet3.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }

  public void EditorTopWidget$$Lambda$3__onClick$___twin___(View view) {
    widget.onUsefulStickerClick(view);
  }
}
