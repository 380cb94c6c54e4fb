/*
 * Feed adapter for the private video grid. It adds a header row with a fixed text and maps feed
 * type 3 to the view type whose factory PrivateFeedModule contributes. All other feed types, and
 * all paging and data handling, stay with FeedAdapter3.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

public class PrivateFeedAdapter extends FeedAdapter3 {

    public PrivateFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHoldersProvider, Lazy<IPreloadService> preloadService, FeedDataManager feedDataManager) {
        super(viewHoldersProvider, preloadService, feedDataManager);
        // Turns on the header row, so createHeaderViewHolder and onBindHeaderViewHolder below are
        // used.
        setHasHeader(true);
    }

    @Override
    public void setViewModel(PagingViewModel<FeedItem> viewModel) {
        super.setViewModel(viewModel);
    }

    @Override
    protected int getDefaultViewType(int feedType) {
        switch (feedType) {
            case 3:
                // same key as the video view holder factory in PrivateFeedModule
                return 2131690186;
            default:
                return super.getDefaultViewType(feedType);
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        // The cast depends on createHeaderViewHolder below always returning this type.
        PrivateFeedHeaderViewHolder privateFeedHeaderViewHolder = (PrivateFeedHeaderViewHolder) holder;
        privateFeedHeaderViewHolder.bind(R.string.k8m);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // still passed so the layout params are resolved.
        LayoutInflater layoutInflater = AdapterInflaterProvider.createInflater(parent.getContext());
        return new PrivateFeedHeaderViewHolder(layoutInflater.inflate(R.layout.hv5, parent, false));
    }
}
