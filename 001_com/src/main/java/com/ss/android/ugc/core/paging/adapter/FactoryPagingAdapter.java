/*
 * Paging adapter that builds its normal item holders from a map of view type to holder-factory
 * provider, and passes every factory the same payload array set through setPayload.
 * getNormalViewType is not overridden here, so each data item reports the placeholder type. A type
 * with no provider, or whose provider yields null, gets an EmptyViewHolder.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public abstract class FactoryPagingAdapter<T> extends PagingAdapter3<T> {

    public Map<Integer, Provider<ViewHolderFactory>> factories;
    /**
     * Passed unchanged to every factory's create call; it stays null until setPayload runs.
     */
    protected Object[] payloads;

    public void setPayload(Object... objects) {
        payloads = objects;
    }

    public FactoryPagingAdapter(DiffUtil.ItemCallback<T> diffCallback, Map<Integer, Provider<ViewHolderFactory>> factories) {
        super(diffCallback);
        this.factories = factories;
    }

    @Override
    protected int getNormalViewType(int pos, T t) {
        return getPlaceholderViewType();
    }

    @Override
    protected RecyclerView.ViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        Provider<ViewHolderFactory> factoryProvider = factories.get(viewType);
        if (factoryProvider != null && factoryProvider.get() != null) {
            return factoryProvider.get().create(parent, payloads);
        } else {
            return new EmptyViewHolder(parent);
        }
    }

    /**
     * Two items match only when they are the same reference, and their contents are compared with
     * equals on the old item.
     */
    public static class ItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {
        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return oldItem.equals(newItem);
        }
    }
}
