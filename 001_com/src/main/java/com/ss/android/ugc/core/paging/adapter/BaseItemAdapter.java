/*
 * Serves as the PagingAdapter2 delegate. It creates view holders from a map that links view types
 * to factory providers, and it binds items to them. Each factory receives the payload last set
 * through setPayload. Binding unwraps WrapItem values through the holder's getData and widens
 * full-span holders in staggered grids. Diffing treats two items as the same only when they are
 * the same reference. getViewType is left to subclasses.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public abstract class BaseItemAdapter<T> implements PagingAdapter2.AdapterDelegate<T> {
    private Map<Integer, Provider<ViewHolderFactory>> holderProviders;
    private Object[] payload;

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        // Reference identity, so an equal but newly built item counts as a different row to the
        // diff.
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        // Content comparison relies on the item type's equals.
        return oldItem.equals(newItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Provider<ViewHolderFactory> factoryProvider = holderProviders.get(viewType);
        // Unknown view types get a hidden placeholder holder
        if (factoryProvider == null || factoryProvider.get() == null) {
            return new EmptyViewHolder(parent);
        }
        // The payload is null until setPayload has been called.
        return factoryProvider.get().create(parent, getPayload());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item) {
        if (holder instanceof BaseViewHolder2) {
            if (item instanceof WrapItem) {
                // A wrapped value goes through the holder's getData before binding, while plain
                // items are bound as they are.
                Object data = ((WrapItem) item).getObject();
                ((BaseViewHolder2)holder).bind(((BaseViewHolder2)holder).getData(data), position);
            } else {
                ((BaseViewHolder2)holder).bind(item, position);
            }

            // Checked on every bind, since a recycled holder may sit in fresh layout params.
            if (((BaseViewHolder2) holder).fullSpan()) {
                applyFullSpan(holder);
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getEmptyResId() {
        // Zero tells PagingAdapter2 to use its parent's empty resource.
        return 0;
    }

    public Object[] getPayload() {
        return payload;
    }

    @Override
    public void setPayload(Object... args) {
        // The varargs array is kept as given and replaced on each call. It only affects holders
        // created afterwards.
        payload = args;
    }

    public BaseItemAdapter(Map<Integer, Provider<ViewHolderFactory>> holderProviders2) {
        this.holderProviders = holderProviders2;
    }

    protected void applyFullSpan(RecyclerView.ViewHolder holder) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only staggered grid params have a full-span flag, so other layout managers are left
        // untouched.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }
}
