/*
 * Feeds a RecyclerView of hashtag rows. reset replaces the list of HashtagItem and add extends it.
 * Each item's type picks which holder class is inflated, and binding calls that holder's init.
 * When a click listener is set, each bound row gets a HashtagClickListener carrying its position
 * and item. That listener routes through ClickLancet back to dispatchItemClick and on to the
 * listener.
 */
package com.ss.android.ugc.live.tools.hashtag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.live.tools.hashtag.viewholder.HashtagViewHolder;
import com.ss.android.ugc.live.tools.hashtag.viewholder.ImageTagHolder;
import com.ss.android.ugc.live.tools.hashtag.viewholder.HeaderTitleHolder;
import com.ss.android.ugc.live.tools.hashtag.viewholder.SimpleTitleHolder;
import com.ss.android.ugc.live.tools.hashtag.viewholder.SpacerHolder;
import com.ss.android.ugc.live.tools.hashtag.viewholder.TagCountHolder;
import com.ss.android.ugc.live.tools.hashtag.viewholder.TagDetailHolder;
import com.ss.android.ugc.live.tools.hashtag.viewholder.TagHighlightHolder;
import com.ss.android.ugc.live.tools.hashtag.viewholder.TitleHolder;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;

import java.util.ArrayList;
import java.util.List;

public class HashtagAdapter extends LoadMoreRecyclerViewAdapter {
    private final List<HashtagItem> items = new ArrayList<>();
    private final Context context;
    private OnItemClickListener<HashtagItem> itemClickListener;

    public HashtagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends after the current items and redraws every row; a null list throws from addAll.
     */
    public void add(List<HashtagItem> list) {
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getBasicItemCount() {
        return items.size();
    }

    @Override
    public int getBasicItemViewType(int i) {
        HashtagItem item = getItem(i);
        // An out-of-range position falls back to type 0, which onCreateBasicViewHolder maps to the
        // highlight holder.
        return item != null ? item.getType() : 0;
    }

    /**
     * Clears before adding, so the list holds exactly the new items; later changes to the caller's
     * list do not reach this one.
     */
    public void reset(List<HashtagItem> list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for any index outside the list, e.g. -1 or size().
     */
    public HashtagItem getItem(int i) {
        if (i >= 0 && i < items.size()) {
            return items.get(i);
        } else {
            return null;
        }
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder != null) {
            final HashtagItem item = getItem(i);
            if (item != null) {
                ((HashtagViewHolder) viewHolder).init(item);
                // The click listener is attached only if one was set before this bind, and it
                // captures the position at bind time, so rows bound earlier keep their old
                // listener until they are rebound.
                if (itemClickListener != null) {
                    viewHolder.itemView.setOnClickListener(new HashtagClickListener(this, i, item));
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup viewGroup, int i) {
        HashtagViewHolder viewHolder = null;
        // Types 0 and 1 share the highlight holder; any type not listed leaves the holder null.
        switch (i) {
            case 0:
            case 1:
                viewHolder = TagHighlightHolder.genHolder(context, viewGroup);
                break;
            case 2:
                viewHolder = TagCountHolder.genHolder(context, viewGroup);
                break;
            case 3:
                viewHolder = SimpleTitleHolder.genHolder(viewGroup);
                break;
            case 4:
                viewHolder =  HeaderTitleHolder.genHolder(viewGroup);
                break;
            case 5:
                viewHolder =  SpacerHolder.genHolder(context,viewGroup);
                break;
            case 6:
                viewHolder = ImageTagHolder.genHolder(viewGroup);
                break;
            case 7:
                viewHolder = TitleHolder.getHolder(viewGroup);
                break;
            case 8:
                viewHolder = TagDetailHolder.getHolder(context,viewGroup);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener<HashtagItem> onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * HashtagClickListener calls this to forward a row click with the position and item captured
     * when the row was bound.
     */
    final void dispatchItemClick(int pos, final HashtagItem item, View v) {
        itemClickListener.onItemClick(v, pos, item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T item);
    }
}
