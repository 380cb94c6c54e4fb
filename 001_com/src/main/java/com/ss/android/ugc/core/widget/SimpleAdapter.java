/*
 * Routes the base adapter's SimpleViewHolder2 callbacks to overloads typed with SimpleViewHolder.
 * The casts hold because createViewHolder makes every holder a SimpleViewHolder, and the bridges
 * are final so subclasses implement only the typed versions.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.core.widget.simple.SimpleViewHolder;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2;

import java.util.List;

/**
 * A {@link SimpleRecyclerAdapter} whose rows are {@link SimpleViewHolder}s.
 */
public abstract class SimpleAdapter<T> extends SimpleRecyclerAdapter<T> {

    public SimpleAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public abstract void convert(SimpleViewHolder holder, T item, int position);

    public void onItemClick(SimpleViewHolder holder, T item, int position) {
    }

    @Override
    public final void convert(SimpleViewHolder2 holder, T item, int position) {
        convert((SimpleViewHolder) holder, item, position);
    }

    @Override
    public final void onItemClick(SimpleViewHolder2 holder, T item, int position) {
        onItemClick((SimpleViewHolder) holder, item, position);
    }

    /**
     * A subclass that overrode this to return a plain SimpleViewHolder2 would make the casts above
     * throw ClassCastException.
     */
    @Override
    protected SimpleViewHolder2 createViewHolder(View itemView) {
        return new SimpleViewHolder(itemView);
    }
}
