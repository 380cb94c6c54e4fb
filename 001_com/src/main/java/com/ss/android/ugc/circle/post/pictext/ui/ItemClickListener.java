/*
 * Holds the position captured at bind time and, through ItemClickLancet, passes it to the
 * adapter's onItemClick before the click is logged.
 */
package com.ss.android.ugc.circle.post.pictext.ui;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
  private final PicTextImageAdapter adapter;
  private final int position;

  ItemClickListener(PicTextImageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    ItemClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView
        (this, v);
  }

  public void onClickTwin(View v) {
    adapter.onItemClick(position, v);
  }
}
