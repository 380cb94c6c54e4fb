/*
 * Click listener for CameraMultiCutVideoActivity: onClick passes through
 * CameraMultiCutFirstClickLancet, which calls invokeOnClick to run the activity's onCompileClick
 * and then logs the view click.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

final class CameraMultiCutFirstClickListener implements View.OnClickListener {
  private final CameraMultiCutVideoActivity activity;

  CameraMultiCutFirstClickListener(CameraMultiCutVideoActivity activity) {
    this.activity = activity;
  }

  public void invokeOnClick(View view) {
    activity.onCompileClick(view);
    }

  @Override
  public void onClick(View view) {
    CameraMultiCutFirstClickLancet.onClickView(this, view);
  }
}
