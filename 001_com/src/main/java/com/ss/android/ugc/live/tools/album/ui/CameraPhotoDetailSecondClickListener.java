/*
 * Click listener for CameraPhotoDetailActivity: onClick passes through
 * CameraPhotoDetailSecondClickLancet, which calls invokeOnClick to run the activity's onBackClick
 * and then logs the view click.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

final class CameraPhotoDetailSecondClickListener implements View.OnClickListener {
  private final CameraPhotoDetailActivity activity;

  CameraPhotoDetailSecondClickListener(CameraPhotoDetailActivity activity) {
    this.activity = activity;
  }

  public void invokeOnClick(View view) {
    activity.onBackClick(view);
    }

  @Override
  public void onClick(View view) {
    CameraPhotoDetailSecondClickLancet.onClickView(this, view);
  }
}
