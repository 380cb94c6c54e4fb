/*
 * Click listener for the preview's back button: onClick passes itself and the view to
 * PreviewClickHook, and handleClick closes the preview through onCloseClick.
 */
package com.ss.android.ugc.live.tools.preview;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private final DraftPreviewActivity activity;

  BackClickListener(DraftPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    PreviewClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  public void handleClick(View view) {
    this.activity.onCloseClick(view);
  }
}
