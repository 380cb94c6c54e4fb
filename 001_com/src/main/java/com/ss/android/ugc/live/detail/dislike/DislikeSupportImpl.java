/*
 * Answers whether a feed supports dislike by passing the feed key's id to the injected
 * TabRepository.
 */
package com.ss.android.ugc.live.detail.dislike;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

public class DislikeSupportImpl implements DislikeSupport {
    private TabRepository tabRepository;

    public DislikeSupportImpl(TabRepository tabRepository) {
        this.tabRepository = tabRepository;
    }

    @Override
    public boolean supportDislike(FeedDataKey feedData) {
        // A null key or an absent repository yields false instead of throwing a
        // NullPointerException.
        if (feedData == null || this.tabRepository == null) {
            return false;
        }
        return this.tabRepository.supportDisLike(feedData.getId());
    }
}
