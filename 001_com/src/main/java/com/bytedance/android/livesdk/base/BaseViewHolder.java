/*
 * RecyclerView holder that keeps the view type passed at construction. Subclasses supply bindData
 * to fill the item view from any data object.
 */
package com.bytedance.android.livesdk.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected int viewType;

    public BaseViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    public abstract <T> void bindData(T data);
}
