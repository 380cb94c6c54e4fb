/*
 * Click listener that hands each click to EditorBottomClickLancet0, which calls back the twin
 * method here to run the widget's onMusicClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class EditorBottomClickListener0 implements View.OnClickListener {
  private final EditorBottomWidget widget;

  EditorBottomClickListener0(EditorBottomWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onClick(View view) {
    EditorBottomClickLancet0.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }

  public void EditorBottomWidget$$Lambda$0__onClick$___twin___(View view) {
    widget.onMusicClick(view);
  }
}
