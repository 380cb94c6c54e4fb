/*
 * Click listener for KaraokeSingerIndexActivity's search view; onClick hands itself and the view
 * to the lancet helper, and the twin method forwards to the activity handler that opens the singer
 * search page.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import android.view.View;

final /* synthetic */ class KaraokeSingerIndexActivity$$Lambda$0 implements View.OnClickListener {
  private final KaraokeSingerIndexActivity arg$1;

  KaraokeSingerIndexActivity$$Lambda$0(KaraokeSingerIndexActivity activity) {
    arg$1 = activity;
  }

  public void KaraokeSingerIndexActivity$$Lambda$0__onClick$___twin___(View view) {
    this.arg$1._lambda$initView$0$KaraokeSingerIndexActivity(view);
  }

  @Override
  public void onClick(View view) {
        // Routed through the helper so that the activity's click handling runs before the click is
        // logged.
        KaraokeSingerIndexActivity$$Lambda$0$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
  }
}
