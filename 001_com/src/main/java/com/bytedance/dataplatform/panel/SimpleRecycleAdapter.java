/*
 * Subclasses give a layout per position and fill each row in convert. Clicks go to onItemClick
 * with the row's current item. The adapter holds the caller's list itself, so changes to that list
 * need the usual notify calls.
 */
package com.bytedance.dataplatform.panel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A list adapter whose rows are inflated from getLayoutResId, filled by convert and tapped into
 * onItemClick.
 */
public abstract class SimpleRecycleAdapter<T> extends RecyclerView.Adapter<SimpleRecycleAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<T> data;

    public SimpleRecycleAdapter(Context context, List<T> data) {
        this.inflater = InflaterProvider.createInflater(context);
        this.data = data;
    }

    public abstract int getLayoutResId(int position);

    public abstract void convert(ViewHolder holder, T item, int position);

    public void onItemClick(ViewHolder holder, T item, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder inflates viewType directly
        // and rows of different layouts never share a holder.
        return getLayoutResId(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listener reads the position at click time, not the bound one, so a row moved after
        // binding still reports its own item. A row being removed gives NO_POSITION and is
        // ignored.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                onItemClick(holder, data.get(current), current);
            }
        });
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches findViewById results per holder, so later binds skip the tree search.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public ViewHolder setText(int id, CharSequence text) {
            // A missing id is skipped, and returning this lets calls chain.
            TextView view = getView(id);
            if (view != null) {
                view.setText(text);
            }
            return this;
        }
    }
}
