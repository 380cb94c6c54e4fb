/*
 * Placeholder holder around a bare View, hidden on every bind so view types without a factory take
 * no space.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

public class EmptyViewHolder extends BaseViewHolder2<Object> {
    @Override
    public void bind(Object data, int position) {
        itemView.setVisibility(View.GONE);
    }

    public EmptyViewHolder(ViewGroup parent) {
        super(new View(parent.getContext()));
    }
}
