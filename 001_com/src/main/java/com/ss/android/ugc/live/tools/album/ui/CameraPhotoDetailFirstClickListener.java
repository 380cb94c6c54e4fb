/*
 * Click listener for CameraPhotoDetailActivity: onClick passes through
 * CameraPhotoDetailFirstClickLancet, which calls invokeOnClick to run the activity's onCheckClick
 * and then logs the view click.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

final class CameraPhotoDetailFirstClickListener implements View.OnClickListener {
  private final CameraPhotoDetailActivity activity;

  CameraPhotoDetailFirstClickListener(CameraPhotoDetailActivity activity) {
    this.activity = activity;
  }

  public void invokeOnClick(View view) {
    activity.onCheckClick(view);
    }

  @Override
  public void onClick(View view) {
    CameraPhotoDetailFirstClickLancet.onClickView(this, view);
  }
}
