/*
 * Base holder for every hashtag row type; the adapter casts each holder to it and calls init with
 * the row's item.
 */
package com.ss.android.ugc.live.tools.hashtag.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;

public abstract class HashtagViewHolder extends RecyclerView.ViewHolder {
    public HashtagViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void init(HashtagItem item);
}
