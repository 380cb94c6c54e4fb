/*
 * Click listener that, through OnClickLancet2, has KaraokeWholePlayActivity run onKaraokeTopClick
 * and then logs the click.
 */
package com.ss.android.ugc.live.detail;

import android.view.View;

final class DetailKaraokeClickListener2 implements View.OnClickListener {
  private final KaraokeWholePlayActivity activity;

  DetailKaraokeClickListener2(KaraokeWholePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    OnClickLancet2.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Calling this directly instead of onClick runs the action but skips the ActionLogger call.
   */
  public void onClickTwin(View view) {
    activity.onKaraokeTopClick(view);
  }
}
