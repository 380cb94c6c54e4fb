/*
 * Handles taps on the close view of SimpleCommentInputFragment: onClick passes the tap to
 * SimpleViewClickLancet, and the twin method calls the fragment's onCloseClicked, which dismisses
 * the dialog.
 */
package com.ss.android.ugc.live.notice;

import android.view.View;

final class SimpleCommentInputClickListener implements View.OnClickListener {
  private final SimpleCommentInputFragment fragment;

  SimpleCommentInputClickListener(SimpleCommentInputFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    SimpleViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  public void SimpleCommentInputFragment$$Lambda$0__onClick$___twin___(View view) {
    fragment.onCloseClicked(view);
  }
}
