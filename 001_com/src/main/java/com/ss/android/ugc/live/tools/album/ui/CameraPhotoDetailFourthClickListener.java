/*
 * Click listener for CameraPhotoDetailActivity: onClick passes through
 * CameraPhotoDetailFourthClickLancet, which calls invokeOnClick to run the activity's onNextClick
 * and then logs the view click.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

final class CameraPhotoDetailFourthClickListener implements View.OnClickListener {
  private final CameraPhotoDetailActivity activity;

  CameraPhotoDetailFourthClickListener(CameraPhotoDetailActivity activity) {
    this.activity = activity;
  }

  public void invokeOnClick(View view) {
    activity.onNextClick(view);
    }

  @Override
  public void onClick(View view) {
    CameraPhotoDetailFourthClickLancet.onClickView(this, view);
  }
}
