/*
 * Shows upload entries as a horizontal RecyclerView inside one full-span feed row. bind takes the
 * FeedListItem out of the bound FeedItem, creates a ShareListAdapter on the first bind, and on
 * later binds replaces the adapter's contents. The adapter uses each entry's upload status to pick
 * a layout id and returns that id as the view type. onCreateViewHolder inflates that layout
 * through InflaterProvider and builds the failed, share or uploading holder. The services given to
 * this holder go to the adapter, and from there to each row holder.
 */
package com.ss.android.ugc.live.feed.upload;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.adapter.EmptyViewHolder;
import com.ss.android.ugc.core.utils.SpaceItemDecoration;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.upload.holder.VideoShareHolder;
import com.ss.android.ugc.live.feed.upload.holder.VideoUploadFailedHolder;
import com.ss.android.ugc.live.feed.upload.holder.VideoUploadingHolder;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;

import java.util.ArrayList;
import java.util.List;

public class ShareListViewHolder extends BaseViewHolder2<FeedItem> {
    private RecyclerView recyclerView;
    private ShareListAdapter adapter;
    private final ShareRequestViewModel shareViewModel;
    private final Share share;
    private final PublishNotifyService publishCallback;
    private final DetailIntentFactory detailHelper;
    private final FeedDataManager feedHelper;

    public ShareListViewHolder(View itemView, ShareRequestViewModel shareViewModel, Share share, PublishNotifyService callback, DetailIntentFactory detailHelper, FeedDataManager feedHelper) {
        super(itemView);
        // itemView must contain this view; if it does not, findViewById returns null and
        // setLayoutManager below throws NullPointerException.
        this.recyclerView = itemView.findViewById(R.id.g6q);
        this.shareViewModel = shareViewModel;
        this.share = share;
        publishCallback = callback;
        this.detailHelper = detailHelper;
        this.feedHelper = feedHelper;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(12, 4));
    }

    @Override
    public boolean fullSpan() {
        return true;
    }

    @Override
    public void bind(FeedItem data, int position) {
        // Data of any other item type changes nothing, so the row keeps whatever it showed before.
        if (data.item instanceof FeedListItem) {
            FeedListItem items = (FeedListItem) data.item;
            // Each holder creates one adapter. A recycled holder keeps its adapter and only swaps
            // in the new list, so the services it was built with stay in use.
            if (adapter == null) {
                adapter = new ShareListAdapter(items.getFeedItems(), shareViewModel, share, publishCallback, detailHelper, feedHelper);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.update(items.getFeedItems());
            }
        }
    }

    public static class ShareListAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
        private final List<FeedItem> items;

        private final ShareRequestViewModel shareViewModel;
        private final Share share;
        private final PublishNotifyService publishCallback;
        private final DetailIntentFactory detailHelper;
        private final FeedDataManager feedHelper;
        Object[] payloads;

        public void setPayloads(Object[] payloads) {
            this.payloads = payloads;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public FeedItem getItem(int pos) {
            return items.get(pos);
        }

        /**
         * The adapter works on its own copy, made in the constructor, so clear() never empties the
         * caller's list. notifyDataSetChanged rebinds every row because no per-item diff is
         * computed.
         */
        public void update(List<FeedItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        // The view type is the layout to inflate, or -1 for an empty holder
        @Override
        public int getItemViewType(int position) {
            FeedItem item = getItem(position);
            int layout = -1;
            if (item != null && item.item instanceof UploadItem) {
                UploadItem uploadItem = (UploadItem) item.item;
                // A switch on an enum throws NullPointerException if the status is null. Statuses
                // with no case keep -1. UPLOADING and SYNTHING share hs2, so both show the
                // uploading holder.
                switch (uploadItem.getUploadStatus()) {
                    case FAIL:
                        layout = R.layout.hs0;
                        break;
                    case SUCCESS:
                        layout = R.layout.hs1;
                        break;
                    case UPLOADING:
                    case SYNTHING:
                        layout = R.layout.hs2;
                        break;
                }
            }
            return layout;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder2 holder, int position) {
            holder.bind(getItem(position), position);
        }

        @Override
        public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int layout) {
            BaseViewHolder2 holder;
            // -1 marks a row that is not an upload entry, or whose status has no layout; it gets
            // an empty holder and nothing is inflated.
            if (layout == -1) {
                holder = new EmptyViewHolder(parent);
            } else {
                View view = InflaterProvider.createInflater(parent.getContext()).inflate(layout, parent, false);
                // getItemViewType only ever returns these three layouts or -1. The default case
                // gives an empty holder for any other view type.
                switch (layout) {
                    case R.layout.hs0:
                        holder = new VideoUploadFailedHolder(view, publishCallback);
                        break;
                    case R.layout.hs1:
                        holder = new VideoShareHolder(view, publishCallback, shareViewModel, share, detailHelper, feedHelper);
                        break;
                    case R.layout.hs2:
                        holder = new VideoUploadingHolder(view, publishCallback);
                        break;
                    default:
                        holder = new EmptyViewHolder(parent);
                        break;
                }
            }
            return holder;
        }

        public ShareListAdapter(List<FeedItem> items, ShareRequestViewModel shareViewModel, Share share, PublishNotifyService callback, DetailIntentFactory detailHelper, FeedDataManager feedHelper) {
            // Copied so that update can clear and refill the list without touching the list the
            // FeedListItem holds.
            this.items = new ArrayList<>(items);
            this.shareViewModel = shareViewModel;
            this.share = share;
            publishCallback = callback;
            this.detailHelper = detailHelper;
            this.feedHelper = feedHelper;
        }
    }
}
