/*
 * Combines a paging view model with a RecyclerView adapter: the constructor builds one
 * PagingAdapter2 and passes this object as its delegate, bind attaches that adapter to a
 * RecyclerView, and view holders come from factory providers looked up by view type. Subclasses
 * supply getViewType and may override getViewHolderArgs and onBindViewHolder.
 */
package com.ss.android.ugc.core.paging.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public abstract class AdapterViewModel<T> extends PagingViewModel<T> implements PagingAdapter2.AdapterDelegate<T>, ObservableLoader<T> {

    /**
     * Defaults to 12; it is only stored and returned here.
     */
    private int pageSize = 12;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    public void bind(RecyclerView recyclerView) {
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Extra arguments handed to the view holder factories; none by default.
     */
    protected Object[] getViewHolderArgs() {
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final T item) {

    }

    /**
     * Every view type that getViewType can return needs an entry here, because onCreateViewHolder
     * calls get on the looked-up provider directly.
     */
    private Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories;
    private PagingAdapter2<T> adapter;

    public AdapterViewModel(final Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
        this.viewHolderFactories = viewHolderFactories;
        adapter = new PagingAdapter2<>(this);
    }

    @Override
    public boolean areContentsTheSame(final T oldItem, final T newItem) {
        // Contents use equals while item identity below uses reference identity, so an equal but
        // new instance counts as a different item.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(final T oldItem, final T newItem) {
        return oldItem == newItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return this.viewHolderFactories.get(viewType).get().create(parent, getViewHolderArgs());
    }

    @Override
    public abstract int getViewType(final int position, final T item);
}
