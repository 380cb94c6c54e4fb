/*
 * Paging adapter for the follow-recommendation list. It builds view holders from an injected pool
 * keyed by view type and picks the view type from each item's type field. Its diff callback
 * reports every pair of items as different, so a list update treats every old row as removed and
 * every new row as inserted.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;

import java.util.Map;

import javax.inject.Provider;

public class FollowRecAdapter extends FactoryPagingAdapter {

    IUserCenter userCenter;

    /**
     * The pool and the diff callback go to the base class; userCenter is only stored here.
     */
    public FollowRecAdapter(Map<Integer, Provider<ViewHolderFactory>> pool, IUserCenter userCenter) {
        super(new FollowRecDiffCallback(), pool);
        this.userCenter = userCenter;
    }

    @Override
    public void setPayload(Object... payload) {
        super.setPayload(payload);
    }

    @Override
    protected int getNormalViewType(int position, Object object) {
        // The cast is unconditional, so every object given here must be a FollowRecommendItem or a
        // ClassCastException is thrown.
        return getViewType(position, ((FollowRecommendItem)object));
    }

    // Layout resource ids double as view types.
    protected int getViewType(int position, FollowRecommendItem item) {
        // Item type 2 and item type 5 each map to one fixed id. Any other type, for example 3,
        // falls through to the base class's default view type.
        switch (item.type){
            case 2:
                return 2131690193;
            case 5:
                return 2131690142;
        }
        return super.getNormalViewType(position, item);
    }

    private static class FollowRecDiffCallback extends DiffUtil.ItemCallback<FollowRecommendItem> {

        @Override
        public boolean areItemsTheSame(FollowRecommendItem oldItem, FollowRecommendItem newItem) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(FollowRecommendItem oldItem, FollowRecommendItem newItem) {
            return false;
        }
    }
}
