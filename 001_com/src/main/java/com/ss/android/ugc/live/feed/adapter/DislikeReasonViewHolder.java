/*
 * Feed cell base that can replace the popup dislike flow with a dislike-reason flow chosen by
 * subclasses through the two abstract checks.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

public abstract class DislikeReasonViewHolder extends BaseFeedViewHolder {
  protected abstract boolean isDislikeReasonSupport();

  protected abstract boolean isDislikeReasonEnabled();

  /**
   * Default returns false, so the reason flow reports no dislike handled unless a subclass
   * overrides it.
   */
  protected boolean shouldShowDislikeReason(Item item) {
    return false;
  }

  @Override
  protected boolean handleDislike(Item item) {
    // When reasons are both supported and enabled, the result comes only from
    // shouldShowDislikeReason; otherwise the base class's network, support and popup checks apply.
    return this.isDislikeReasonSupport() && this.isDislikeReasonEnabled() ? this.shouldShowDislikeReason(item) : super.handleDislike(item);
  }

  public DislikeReasonViewHolder(View itemView, DislikeRepository dislikeRepository, FeedDataManager feedDataManager, FeedDataKey feedDataKey, TabRepository tabRepository) {
    super(itemView, dislikeRepository, feedDataManager, feedDataKey, tabRepository);
  }
}
