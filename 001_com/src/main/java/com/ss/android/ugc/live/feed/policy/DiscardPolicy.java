/*
 * Filters a loaded batch of feed items in place, removing each non-null item that any injected
 * FeedDiscardPolicy flags for the feed key; FeedPolicyModule hands it to the list cache as the
 * discard step.
 */
package com.ss.android.ugc.live.feed.policy;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.discard.FeedDiscardPolicy;

import io.reactivex.functions.BiFunction;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DiscardPolicy implements BiFunction<FeedDataKey, List<FeedItem>, List<FeedItem>> {

    private Set<FeedDiscardPolicy> checks;

    public DiscardPolicy(Set<FeedDiscardPolicy> checks) {
        this.checks = checks;
    }

    @Override
    public List<FeedItem> apply(FeedDataKey feedDataKey, List<FeedItem> feedItems) {
        return filterDiscarded(feedDataKey, feedItems);
    }

    /**
     * Returns the list it was given, mutated; a null or empty check set, or an empty list, returns
     * it unchanged, and the list must support Iterator.remove.
     */
    private List<FeedItem> filterDiscarded(FeedDataKey key, List<FeedItem> items) {
        if (checks == null
                || checks.isEmpty()) {
            return items;
        }
        if (Lists.isEmpty(items)) {
            return items;
        }
        Iterator<FeedItem> feeds = items.iterator();
        while (feeds.hasNext()) {
            FeedItem item = feeds.next();
            if (item == null) {
                continue;
            }
            for (FeedDiscardPolicy check : checks) {
                if (check.discard(key, item)) {
                    feeds.remove();
                    // Stop at the first discarding check: a second remove() on the same element
                    // would throw IllegalStateException.
                    break;
                }
            }
        }
        return items;
    }
}
