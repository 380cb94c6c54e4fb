/*
 * Inflates one row layout per view type from getLayoutResId and wraps it in a holder from
 * createViewHolder. Each row is bound by storing its item on the holder and then calling convert,
 * and a tap on a row goes to onItemClick with the row's current position and item. The data list
 * is kept by reference, and a null list becomes an empty one.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one layout a view type: subclasses name the layout and fill each row.
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder2> {

    protected Context mContext;
    protected List<T> mData;

    public SimpleRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public abstract int getLayoutResId(int viewType);

    public abstract void convert(SimpleViewHolder2 holder, T item, int position);

    /**
     * Called when a row is tapped.
     */
    public void onItemClick(SimpleViewHolder2 holder, T item, int position) {
    }

    public void setData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Positions out of range give null instead of throwing, so convert and onItemClick may
        // receive a null item.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected SimpleViewHolder2 createViewHolder(View itemView) {
        return new SimpleViewHolder2(itemView);
    }

    @Override
    public SimpleViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // When no context was stored, the parent's context is used for inflation.
        Context context = mContext != null ? mContext : parent.getContext();
        View itemView = InflaterFactory.createInflater(context).inflate(getLayoutResId(viewType), parent, false);
        final SimpleViewHolder2 holder = createViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at tap time because holders are reused; NO_POSITION means the
            // row was removed or is not yet laid out, and the tap is then ignored.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(holder, getItem(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder2 holder, int position) {
        T item = getItem(position);
        holder.setItem(item);
        convert(holder, item, position);
    }
}
