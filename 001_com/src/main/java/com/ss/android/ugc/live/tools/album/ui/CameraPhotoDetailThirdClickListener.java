/*
 * Click listener for CameraPhotoDetailActivity: onClick passes through
 * CameraPhotoDetailThirdClickLancet, which calls invokeOnClick to run the activity's toggleBars
 * and then logs the view click.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

final class CameraPhotoDetailThirdClickListener implements View.OnClickListener {
  private final CameraPhotoDetailActivity activity;

  CameraPhotoDetailThirdClickListener(CameraPhotoDetailActivity activity) {
    this.activity = activity;
  }

  public void invokeOnClick(View view) {
    activity.toggleBars(view);
    }

  @Override
  public void onClick(View view) {
    CameraPhotoDetailThirdClickLancet.onClickView(this, view);
  }
}
