/*
 * Feeds collected hashtag entries into a paging RecyclerView adapter. FactoryPagingAdapter gets
 * the injected map of view-holder factory providers, keyed by view type, plus a diff callback.
 * Every item maps to one fixed view type, so a single factory builds every row.
 */
package com.ss.android.ugc.live.hashtag.collection.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionHashTag;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

public class CollectionHashTagAdapter extends FactoryPagingAdapter {

    @Inject
    public CollectionHashTagAdapter(Map<Integer, Provider<ViewHolderFactory>> mFactoryMap) {
        super(new HashTagDiffCallback(), mFactoryMap);
        setSupportEmptyView(false);
    }

    @Override
    protected int getNormalViewType(int position, Object data) {
        return this.getHashTagViewType(position, (CollectionHashTag) data);
    }

    protected int getHashTagViewType(int position, CollectionHashTag data)
    {
        // This one constant type is shared by all entries, and it has to be a key in the injected
        // factory map for rows to be built.
        return 2131689791;
    }
    @Override
    protected RecyclerView.ViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        return super.createNormalViewHolder(parent, viewType);
    }
    private static class HashTagDiffCallback extends DiffUtil.ItemCallback<CollectionHashTag> {

        @Override
        public boolean areItemsTheSame(CollectionHashTag oldItem, CollectionHashTag newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(CollectionHashTag oldItem, CollectionHashTag newItem) {
            // Compares the ids of the wrapped hashtags, so two entries whose hashtags have equal
            // ids count as unchanged.
            return oldItem.getHashtag().getId() == newItem.getHashtag().getId();
        }
    }
}
