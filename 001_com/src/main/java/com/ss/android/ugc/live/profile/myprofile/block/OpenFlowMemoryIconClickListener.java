/*
 * Handles taps on the block's icon. onClick hands off to OpenFlowMemoryIconClickLancet, which
 * calls onClickOriginal to show the confirm dialog and then logs the click.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

final class OpenFlowMemoryIconClickListener implements View.OnClickListener {
  private final MyProfileOpenFlowMemoryBlock block;

  OpenFlowMemoryIconClickListener(MyProfileOpenFlowMemoryBlock block) {
    this.block = block;
  }

  public void onClickOriginal(View v) {
        block.showFlowMemoryDialog(v);
        }

  @Override
  public void onClick(View view) {
        OpenFlowMemoryIconClickLancet.onClickView(this, view);
    }
}
