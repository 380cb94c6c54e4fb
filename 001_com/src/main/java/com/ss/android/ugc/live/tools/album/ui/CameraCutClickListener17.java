/*
 * Click listener for CameraCutActivity: onClick passes through CameraCutClickLancet17, which calls
 * invokeOnClick to run the activity's onNormalClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

final class CameraCutClickListener17 implements View.OnClickListener {
  private final CameraCutActivity activity;

  CameraCutClickListener17(CameraCutActivity activity) {
    this.activity = activity;
  }

  public void invokeOnClick(View view) {
    activity.onNormalClick(view);
    }

  @Override
  public void onClick(View view) {
    CameraCutClickLancet17.onClickView(this, view);
  }
}
