/*
 * Click listener for the view-more link: onClick passes through LivingClickLancet, which calls
 * onClickDelegate to open the captured schema in the holder and then logs the click.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.View;

final class LivingClickListener implements View.OnClickListener{
  private final LivingViewHolder holder;
  /**
   * Schema captured when setupViewMore attaches this listener; it is never empty, because
   * setupViewMore hides the link instead.
   */
  private final String schema;
  LivingClickListener(LivingViewHolder holder, String schema){
    this.holder=holder;
    this.schema=schema;
  }
    public void onClickDelegate(View view) {
      holder.openViewMoreScheme(schema, view);
    }

    @Override
    public void onClick(View view) {
        LivingClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
