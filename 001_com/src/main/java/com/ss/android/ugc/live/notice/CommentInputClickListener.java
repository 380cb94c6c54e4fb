/*
 * Handles taps on the close view of CommentInputFragment: onClick passes the tap to
 * ViewClickLancet, and the twin method forwards it to the fragment's onCloseClicked, which
 * dismisses the dialog.
 */
package com.ss.android.ugc.live.notice;

import android.view.View;

final class CommentInputClickListener implements View.OnClickListener {
  private final CommentInputFragment fragment;

  CommentInputClickListener(CommentInputFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  public void CommentInputFragment$$Lambda$0__onClick$___twin___(View view) {
    fragment.onCloseClicked(view);
  }
}
