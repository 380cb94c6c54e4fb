/*
 * Adapts a paging adapter to an AdapterDelegate. View types, holder creation, item binding, footer
 * binding, the empty resource and the payload are all forwarded to the delegate. The diff callback
 * is built from the same delegate, so list updates follow the delegate's identity and content
 * rules.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class PagingAdapter2<T> extends PagingAdapter3<T> {
    public interface AdapterDelegate<V> {

        int getViewType(int position, V item);

        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        boolean areContentsTheSame(V oldItem, V newItem);

        boolean areItemsTheSame(V oldItem, V newItem);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position, V item);

        void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

        int getEmptyResId();

        void setPayload(Object... args);
    }

    /**
     * Raw type, so calls through it are unchecked against T.
     */
    private AdapterDelegate delegate;

    @Override
    protected int getEmptyResId() {
        // Zero from the delegate means none of its own. For example, if BaseItemAdapter returns 0,
        // the parent's resource is used.
        return delegate.getEmptyResId() == 0 ? super.getEmptyResId() : delegate.getEmptyResId();
    }

    public void setPayload(Object... args) {
        delegate.setPayload(args);
    }

    public PagingAdapter2(AdapterDelegate<T> delegate) {
        // The callback takes the constructor argument because the field cannot be set before the
        // super call.
        super(new PagingAdapter2.DiffCallback<>(delegate));
        this.delegate = delegate;
    }

    @Override
    protected RecyclerView.ViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected int getNormalViewType(int position, T item) {
        return delegate.getViewType(position, item);
    }

    @Override
    protected void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by position from the paged list and handed to the delegate with
        // the holder.
        delegate.onBindViewHolder(holder, position, getItem(position));
    }

    @Override
    protected void onBindFooterViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // The parent's footer binding runs first, so the delegate can adjust what it set.
        super.onBindFooterViewHolder2(holder, position);
        delegate.onBindFooterViewHolder(holder, position);
    }


    /**
     * Lets list diffing use the delegate's identity and content rules without the delegate
     * extending DiffUtil.
     */
    private static class DiffCallback<T> extends DiffUtil.ItemCallback<T> {
        private AdapterDelegate<T> delegate;

        DiffCallback(AdapterDelegate<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return delegate.areContentsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return delegate.areItemsTheSame(oldItem, newItem);
        }
    }
}
