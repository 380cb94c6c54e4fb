/*
 * Minimal feed view holder for any FeedItem whose bind does nothing, so the given view keeps
 * whatever its layout already shows.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

public class BaseFeedViewHolder extends BaseViewHolder2<FeedItem> {
  public BaseFeedViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(FeedItem data, int pos) {

  }

}
