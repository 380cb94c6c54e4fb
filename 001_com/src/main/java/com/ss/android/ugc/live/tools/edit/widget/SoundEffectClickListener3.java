/*
 * Click listener for SoundEffectWidget: SoundEffectClickHook3 calls the method below, which runs
 * onPlayToggleClick, and then logs the view.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

final class SoundEffectClickListener3 implements View.OnClickListener {
  private final SoundEffectWidget widget;

  SoundEffectClickListener3(SoundEffectWidget widget) {
    this.widget = widget;
  }

  @Override public void onClick(View view) {
    SoundEffectClickHook3.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Reached only through the hook, so the toggle runs before logging.
   */
  public void SoundEffectWidget$$Lambda$3__onClick$___twin___(View view) {
    widget.onPlayToggleClick(view);
  }
}
