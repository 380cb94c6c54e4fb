/*
 * Click listener for CameraCutActivity: onClick passes through CameraCutClickLancet18, which calls
 * invokeOnClick to run the activity's onSlowClick and then logs the click.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

final class CameraCutClickListener18 implements View.OnClickListener {
  private final CameraCutActivity activity;

  CameraCutClickListener18(CameraCutActivity activity) {
    this.activity = activity;
  }

  public void invokeOnClick(View view) {
    activity.onSlowClick(view);
    }

  @Override
  public void onClick(View view) {
    CameraCutClickLancet18.onClickView(this, view);
  }
}
