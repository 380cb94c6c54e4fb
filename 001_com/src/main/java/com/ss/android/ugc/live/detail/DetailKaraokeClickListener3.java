/*
 * Click listener that, through OnClickLancet3, has KaraokeWholePlayActivity run onReplayClick and
 * then logs the click.
 */
package com.ss.android.ugc.live.detail;

import android.view.View;

final class DetailKaraokeClickListener3 implements View.OnClickListener {
  private final KaraokeWholePlayActivity activity;

  DetailKaraokeClickListener3(KaraokeWholePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    OnClickLancet3.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Calling this directly instead of onClick runs the action but skips the ActionLogger call.
   */
  public void onClickTwin(View view) {
    activity.onReplayClick(view);
  }
}
