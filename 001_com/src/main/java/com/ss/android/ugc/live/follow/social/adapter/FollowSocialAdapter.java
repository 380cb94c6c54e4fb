/*
 * Paging adapter for the social recommendation list. It picks a view-holder factory from the
 * injected int-keyed map: every normal item goes to the recommended-user key, and the empty state
 * goes to the empty-row key. The base class drives creation and binding; this class only supplies
 * the keys and binds the empty row.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.social.data.model.FollowRecommendUser;

import java.util.Map;

import javax.inject.Provider;

public class FollowSocialAdapter extends FactoryPagingAdapter {

    public FollowSocialAdapter(Map<Integer, Provider<ViewHolderFactory>> factoryProviderMapNew) {
        super(new FollowSocialDiffCallback(), factoryProviderMapNew);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateEmptyViewHolder(ViewGroup parent, int type) {
        // 2131690733 is the same key FollowSocialModule uses for the empty-holder factory, so the
        // empty row is built by that factory.
        return createViewHolderFromFactory(parent, 2131690733);
    }

    @Override
    protected void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindEmptyViewHolder(holder, position);
        FollowSocialEmptyViewHolder viewHolder = (FollowSocialEmptyViewHolder) holder;
        // The item is null because the empty holder takes its text from the data source, not from
        // a list item.
        viewHolder.bind(null, position);
    }

    @Override
    protected int getNormalViewType(int position, Object obj) {
        // Items are cast without a check, so the paged list must hold only FollowRecommendUser
        // objects.
        return resolveUserViewType(position, (FollowRecommendUser) obj);
    }

    protected int resolveUserViewType(int position, FollowRecommendUser testUser) {
        // Every position maps to 2131690194, the key of the recommended-user holder factory. A
        // subclass can override this to return other keys.
        return 2131690194;
    }

    static class FollowSocialDiffCallback extends DiffUtil.ItemCallback<FollowRecommendUser> {
        FollowSocialDiffCallback() {

        }

        @Override
        public boolean areItemsTheSame(FollowRecommendUser oldItem, FollowRecommendUser newItem) {
            // Items match only if they are the same object. A reload that builds new objects
            // therefore makes every row count as new.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(FollowRecommendUser oldItem, FollowRecommendUser newItem) {
            return oldItem == newItem;
        }
    }

}
