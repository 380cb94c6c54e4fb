/*
 * Double-tap like block for the detail page; it reads the shown Media and sends likes through
 * DetailFragmentViewModel.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.MotionEvent;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;

public class DetailGestureBlock2 extends DoubleClickDiggBlock {
  @Override protected String getBlockTag() {
    return "DetailGestureBlock";
  }

  /**
   * The block is set up only when Media exists and its id exceeds 2; for example, id 2 gives false
   * and id 3 gives true.
   */
  @Override protected boolean initBlock() {
    Media media = getData(Media.class);
    return media != null && media.getId() > 2;

  }

  @Override protected boolean isAlreadyDigged() {
    Media media = getData(Media.class);
    // Any nonzero userDigg counts as already liked; a value of 0, or no Media at all, counts as
    // not liked.
    return media != null && media.getUserDigg() != 0;
  }

  @Override protected void sendLike(boolean isDigg) {
    // If no view model is found, nothing is sent.
    DetailFragmentViewModel detailFragmentViewModel = getViewModel(DetailFragmentViewModel.class);
    if (detailFragmentViewModel != null) {
      detailFragmentViewModel.digg(this, isDigg);
    }
  }

  @Override protected void sendGuestLike(boolean isDigg) {
    DetailFragmentViewModel detailFragmentViewModel = getViewModel(DetailFragmentViewModel.class);
    if (detailFragmentViewModel != null) {
      // The guest path passes true ahead of the digg flag.
      detailFragmentViewModel.diggGuestMode(this, true, isDigg);
    }
  }

  @Override protected void onDoubleTapDigg(MotionEvent event) {
    // publish the pause/play signal for this double tap
    putData("DETAIL_PAUSE_OR_PLAY_SIGNAL", 1);
  }
}
