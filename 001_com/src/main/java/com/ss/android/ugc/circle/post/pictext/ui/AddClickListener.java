/*
 * Forwards a click on the add tile through AddClickLancet, which calls onClickTwin to reach the
 * adapter's onAddClick and then logs the click.
 */
package com.ss.android.ugc.circle.post.pictext.ui;

import android.view.View;

final class AddClickListener implements View.OnClickListener {
  private final PicTextImageAdapter adapter;

  AddClickListener(PicTextImageAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    AddClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView
        (this, v);
  }

  public void onClickTwin(View v) {
    adapter.onAddClick(v);
  }
}
