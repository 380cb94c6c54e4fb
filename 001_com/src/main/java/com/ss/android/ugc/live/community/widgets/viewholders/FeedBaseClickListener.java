/*
 * Sends a content view click to the holder's onContentClick through
 * FeedBaseClickLancet.onClickView. That method runs the handler first and then reports the click
 * to ActionLogger.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;

final class FeedBaseClickListener implements View.OnClickListener {
  private final CircleFeedBaseViewHolder holder;

  FeedBaseClickListener(CircleFeedBaseViewHolder holder) {
    this.holder = holder;
  }

  public void dispatchClick(View view) {
    holder.onContentClick(view);
  }

  @Override
  public void onClick(View view) {
    FeedBaseClickLancet.onClickView(this,
        view);
  }
}
