/*
 * Handles taps on the block's text. onClick hands off to OpenFlowMemoryTextClickLancet, which
 * calls onClickOriginal to open the page and then logs the click.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

final class OpenFlowMemoryTextClickListener implements View.OnClickListener {
  private final MyProfileOpenFlowMemoryBlock block;

  OpenFlowMemoryTextClickListener(MyProfileOpenFlowMemoryBlock block) {
    this.block = block;
  }

  public void onClickOriginal(View v) {
        block.openFlowMemoryPage(v);
        }

  @Override
  public void onClick(View view) {
        OpenFlowMemoryTextClickLancet.onClickView(this, view);
    }
}
