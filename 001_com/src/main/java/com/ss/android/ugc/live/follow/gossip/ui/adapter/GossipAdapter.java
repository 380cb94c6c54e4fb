/*
 * Paging adapter for gossip items: each item's type is turned into an integer view type, and the
 * base adapter builds rows from the injected map of holder factories keyed by those same integers.
 * Item diffing treats two rows as the same entry when both id and type match, and as unchanged
 * only when they are the very same object.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;

import java.util.Map;

import javax.inject.Provider;

public class GossipAdapter extends FactoryPagingAdapter {

    /**
     * Returning false opts this adapter out of the base adapter's empty-view support.
     */
    @Override
    public boolean supportEmptyView() {
        return false;
    }

    public GossipAdapter(Map<Integer, Provider<ViewHolderFactory>> providerMap) {
        super(new GossipDiffCallback(), providerMap);
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        return getViewTypeForItem(position, (GossipItem)item);
    }

    protected int getViewTypeForItem(int position, GossipItem item) {
        // view types are the keys under which GossipModule registers the holder factories
        switch (item.getType()) {
            case 1:
                return 2131691457;
            case 2:
                return 2131691455;
            case 3:
                return 2131691454;
            case 4:
            case 5:
                return 2131691453;
                // Types outside 1 to 5 fall back to the base adapter's own view type, so they get
                // no gossip-specific holder.
                default:return super.getNormalViewType(position, item);
        }
    }

    private static class GossipDiffCallback extends DiffUtil.ItemCallback<GossipItem> {

        @Override
        public boolean areContentsTheSame(GossipItem oldItem, GossipItem newItem) {
            // Reference equality: a fresh GossipItem with identical fields still counts as
            // changed, so its row is rebound.
            return oldItem == newItem;
        }

        @Override
        public boolean areItemsTheSame(GossipItem oldItem, GossipItem newItem) {
            // Type is compared as well, so items sharing an id but differing in type are treated
            // as separate rows.
            return oldItem.getId() == newItem.getId() && oldItem.getType() == newItem.getType();
        }
    }
}
