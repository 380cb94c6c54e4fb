/*
 * Common base for search-row holders, so PoiSearchAdapter can fill any row type with one cast and
 * a call to bind.
 */
package com.ss.android.ugc.live.tools.poi.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.ugc.live.tools.poi.model.PoiItem;

public abstract class PoiItemViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(PoiItem item);

    public PoiItemViewHolder(View itemView) {
        super(itemView);
    }
}
