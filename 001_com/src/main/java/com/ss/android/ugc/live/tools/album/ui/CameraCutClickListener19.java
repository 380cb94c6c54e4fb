/*
 * Click listener for CameraCutActivity: onClick passes through CameraCutClickLancet19, which calls
 * invokeOnClick to run the activity's onFastClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

final class CameraCutClickListener19 implements View.OnClickListener {
  private final CameraCutActivity activity;

  CameraCutClickListener19(CameraCutActivity activity) {
    this.activity = activity;
  }

  public void invokeOnClick(View view) {
    activity.onFastClick(view);
    }

  @Override
  public void onClick(View view) {
    CameraCutClickLancet19.onClickView(this, view);
  }
}
