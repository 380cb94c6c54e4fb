/*
 * Click listener for KaraokeSingerActivity's back view; onClick hands itself and the view to the
 * lancet helper, and the twin method forwards to the activity handler that finishes the screen.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import android.view.View;

final /* synthetic */ class KaraokeSingerActivity$$Lambda$0 implements View.OnClickListener {
  private final KaraokeSingerActivity arg$1;

  KaraokeSingerActivity$$Lambda$0(KaraokeSingerActivity activity) {
    arg$1 = activity;
  }

  public void KaraokeSingerActivity$$Lambda$0__onClick$___twin___(View view) {
    this.arg$1._lambda$initView$0$KaraokeSingerActivity(view);
  }

  @Override
  public void onClick(View view) {
        // Routed through the helper so that the activity's click handling runs before the click is
        // logged.
        KaraokeSingerActivity$$Lambda$0$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }
}
