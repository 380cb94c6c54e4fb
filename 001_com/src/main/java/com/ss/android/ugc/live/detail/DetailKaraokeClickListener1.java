/*
 * Click listener that, through OnClickLancet1, has KaraokeWholePlayActivity run onBackClick and
 * then logs the click.
 */
package com.ss.android.ugc.live.detail;

import android.view.View;

final class DetailKaraokeClickListener1 implements View.OnClickListener {
  private final KaraokeWholePlayActivity activity;

  DetailKaraokeClickListener1(KaraokeWholePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    OnClickLancet1.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Calling this directly instead of onClick runs onBackClick but skips the ActionLogger call.
   */
  public void onClickTwin(View view) {
    activity.onBackClick(view);
  }
}
