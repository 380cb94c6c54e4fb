/*
 * Click listener for CameraCutActivity: onClick passes through CameraCutClickLancet15, which calls
 * invokeOnClick to run the activity's onBackClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

final class CameraCutClickListener15 implements View.OnClickListener {
  private final CameraCutActivity activity;

  CameraCutClickListener15(CameraCutActivity activity) {
    this.activity = activity;
  }

  public void invokeOnClick(View view) {
    activity.onBackClick(view);
    }

  @Override
  public void onClick(View view) {
    CameraCutClickLancet15.onClickView(this, view);
  }
}
