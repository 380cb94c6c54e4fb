/*
 * Click listener for CameraCutActivity: onClick passes through CameraCutClickLancet16, which calls
 * invokeOnClick to run the activity's onNextClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

final class CameraCutClickListener16 implements View.OnClickListener {
  private final CameraCutActivity activity;

  CameraCutClickListener16(CameraCutActivity activity) {
    this.activity = activity;
  }

  public void invokeOnClick(View view) {
    activity.onNextClick(view);
    }

  @Override
  public void onClick(View view) {
    CameraCutClickLancet16.onClickView(this, view);
  }
}
