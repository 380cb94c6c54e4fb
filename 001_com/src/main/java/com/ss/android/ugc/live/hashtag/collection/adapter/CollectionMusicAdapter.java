/*
 * Feeds collected music entries into a paging RecyclerView adapter. FactoryPagingAdapter gets the
 * injected map of view-holder factory providers, keyed by view type, plus a diff callback. Every
 * item maps to one fixed view type, so a single factory builds every row.
 */
package com.ss.android.ugc.live.hashtag.collection.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionMusic;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

public class CollectionMusicAdapter extends FactoryPagingAdapter {

    @Inject
    public CollectionMusicAdapter(Map<Integer, Provider<ViewHolderFactory>> mFactoryMap) {
        super(new MusicDiffCallback(), mFactoryMap);
        setSupportEmptyView(false);
    }

    @Override
    protected int getNormalViewType(int position, Object data) {
        return this.getMusicViewType(position, (CollectionMusic) data);
    }

    protected int getMusicViewType(int position, CollectionMusic data)
    {
        // This one constant type is shared by all entries, and it has to be a key in the injected
        // factory map for rows to be built.
        return 2131689792;
    }
    @Override
    protected RecyclerView.ViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        return super.createNormalViewHolder(parent, viewType);
    }
    private static class MusicDiffCallback extends DiffUtil.ItemCallback<CollectionMusic> {

        @Override
        public boolean areItemsTheSame(CollectionMusic oldItem, CollectionMusic newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(CollectionMusic oldItem, CollectionMusic newItem) {
            // Compares the ids of the wrapped songs, so two entries whose songs have equal ids
            // count as unchanged.
            return oldItem.getSong().getId() == newItem.getSong().getId();
        }
    }
}
