/*
 * Routes clicks on an image's delete button through DeleteClickLancet, which calls onClickTwin to
 * reach the adapter's onDeleteClick and then logs the click.
 */
package com.ss.android.ugc.circle.post.pictext.ui;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
  private final PicTextImageAdapter adapter;

  DeleteClickListener(PicTextImageAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    DeleteClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView
        (this, v);
  }

  public void onClickTwin(View v) {
    adapter.onDeleteClick(v);
  }
}
