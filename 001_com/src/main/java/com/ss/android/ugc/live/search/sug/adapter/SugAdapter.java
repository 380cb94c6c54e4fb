/*
 * Paging adapter for search suggestions. Each item's type is turned into a layout resource, and
 * that resource is used as the view type. Normal rows are bound only when they belong to the
 * current search key, and the footer is bound with that key. The empty view shows a configured
 * tip, and each footer holder it creates is given the shared SugSource. Call setSearchKey before
 * binding: while the key is null, no normal row gets bound.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.sug.model.item.SugItem;
import com.ss.android.ugc.live.search.sug.source.SugSource;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.Map;

import javax.inject.Provider;

public class SugAdapter extends FactoryPagingAdapter {
    /**
     * The query currently shown; each item's originQuery is compared against it on bind, and it is
     * handed to the footer.
     */
    private String searchKey;
    /**
     * Handed to every SugFooterViewHolder made by createPlaceholderViewHolder.
     */
    private SugSource source;

    public SugAdapter(Map<Integer, Provider<ViewHolderFactory>> factories, SugSource source) {
        super(new SugDiffCallback(), factories);
        this.source = source;
    }

    @Override
    protected int getEmptyResId() {
        return R.layout.i2x;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        // The view type is the layout resource id that getItemLayoutRes picks for the item.
        return getItemLayoutRes(position, (SugItem) item);
    }

    @Override
    protected void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not BaseViewHolder2 are never bound here.
        if (holder instanceof BaseViewHolder2) {
            SugItem item = (SugItem) getItem(position);
            // Only bind items that belong to the current search key
            if (item != null && item.originQuery != null && item.originQuery.equals(searchKey)) {
                // A null item, or one from a different query, skips binding altogether, so the
                // recycled holder keeps whatever it last displayed.
                super.onBindNormalViewHolder(holder, position);
            }


        }
    }

    @Override
    protected void onBindFooterViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // After the base bind, the holder is cast to SugFooterViewHolder, the type
        // createPlaceholderViewHolder returns, and given the current search key.
        super.onBindFooterViewHolder2(holder, position);
        ((SugFooterViewHolder) holder).bind(searchKey);

    }

    @Override
    protected void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tip text comes from the SEARCH_SUG_SENSITIVE_WORD_TIP setting and is read again on
        // every bind.
        super.onBindEmptyViewHolder(holder, position);
        ((TextView) holder.itemView.findViewById(R.id.gbw)).setText(SettingKeys2.SEARCH_SUG_SENSITIVE_WORD_TIP.getValue());
    }

    @Override
    protected RecyclerView.ViewHolder createPlaceholderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = InflaterProvider.getInflater(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.hro, parent, false);
        return new SugFooterViewHolder(view, source);
    }

    protected int getItemLayoutRes(int position, SugItem item) {

        int layoutRes;
        // Example: type 2 gives R.layout.ab5, while a type outside 1 to 4 falls back to the base
        // class view type.
        switch (item.type) {
            case 1:
                layoutRes = R.layout.ab7;
                break;
            case 2:
                layoutRes = R.layout.ab5;
                break;
            case 3:
                layoutRes = R.layout.ab6;
                break;
            case 4:
                layoutRes = R.layout.ab4;
                break;
            default:
                layoutRes = super.getNormalViewType(position, item);
                break;
        }
        return layoutRes;
    }


    /**
     * Both checks return false, so DiffUtil never matches an old entry to a new one and replaces
     * every row on each list update.
     */
    static class SugDiffCallback extends DiffUtil.ItemCallback<SugItem> {
        @Override
        public boolean areItemsTheSame(SugItem oldItem, SugItem newItem) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(SugItem oldItem, SugItem newItem) {
            return false;
        }
    }
}
