/*
 * Feeds search results, a flat list of PoiItem rows, into a load-more RecyclerView adapter whose
 * basic item count is the list size. Each item's type picks its holder: types 0 and 1 get a
 * TitleViewHolder, and type 2 gets an AddressViewHolder built with the activity. Rows are filled
 * through PoiItemViewHolder.bind, and taps reach dispatchItemClick via PoiSearchClickListener and
 * SearchClickLancet. addAll appends a batch of items, while set replaces the list.
 */
package com.ss.android.ugc.live.tools.poi.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.live.tools.poi.viewholder.AddressViewHolder;
import com.ss.android.ugc.live.tools.poi.viewholder.PoiItemViewHolder;
import com.ss.android.ugc.live.tools.poi.viewholder.TitleViewHolder;
import com.ss.android.ugc.live.tools.poi.model.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends LoadMoreRecyclerViewAdapter {
    private final List<PoiItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Passed on to AddressViewHolder, which shows its reward dialog on this activity.
     */
    private FragmentActivity activity;

    @Override
    public int getBasicItemCount() {
        return items.size();
    }

    @Override
    public int getBasicItemViewType(int position) {
        // getItem returns null outside 0..size-1, so this is valid only for positions within the
        // basic item count.
        PoiItem item = getItem(position);
        return item.getType();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public PoiSearchAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            PoiItem item = getItem(position);
            if (null != item) {
                // Both holder types created below extend PoiItemViewHolder, so the cast holds for
                // types 0, 1 and 2.
                PoiItemViewHolder holder1 = (PoiItemViewHolder) holder;
                holder1.bind(item);
                if (itemClickListener != null) {
                    // The listener captures the bind-time position and item.
                    holder.itemView
                            .setOnClickListener(new PoiSearchClickListener(this, position, item));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 also uses the title layout; TitleViewHolder shows the POI name for it instead of
        // the item title.
        switch (viewType) {
            case 0:
            case 1:
                holder = TitleViewHolder.newInstance(parent);
                break;
            case 2:
                holder = AddressViewHolder.newInstance(activity, parent);
                break;
        }
        return holder;
    }

    /**
     * Appends without clearing, then redraws the whole list.
     */
    public void addAll(List<PoiItem> poiItems) {
        items.addAll(poiItems);
        notifyDataSetChanged();
    }

    /**
     * Drops all current rows before adding the new ones, then redraws.
     */
    public void set(List<PoiItem> poiItems) {
        items.clear();
        items.addAll(poiItems);
        notifyDataSetChanged();
    }

    public PoiItem getItem(int pos) {
        if (pos >= 0 && pos < items.size()) {
            return items.get(pos);
        } else {
            return null;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, PoiItem poiItem);
    }

    /**
     * Reached only through PoiSearchClickListener, which is attached only when itemClickListener
     * was non-null at bind time.
     */
    final void dispatchItemClick(int position, PoiItem item, View view) {
        itemClickListener.onItemClick(view, position, item);
    }
}
