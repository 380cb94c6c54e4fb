/*
 * Paging adapter over WrapItem rows. It maps each item type to a layout resource and uses that id
 * as the view type. It passes a diff callback and the injected integer-keyed map of
 * ViewHolderFactory providers to its base class. An empty list shows one placeholder at position
 * 0, whose layout depends on the IM needChangeText flag. The showSearchResult flag is set from
 * outside and applied when that placeholder binds.
 */
package com.ss.android.ugc.live.at.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public class AtFriendAdapter extends FactoryPagingAdapter {

    /**
     * Read only when the empty placeholder binds, and changed through setShowSearchResult.
     */
    private boolean showSearchResult;

    public AtFriendAdapter(Map<Integer, Provider<ViewHolderFactory>> providers) {
        super(new ItemDiffCallback(), providers);
    }

    /**
     * Types 0 and 1 share one layout, and 2, 4 and 5 share another; 6 and 7 each have their own.
     * Type 3 and any other value throw, so a new type needs a case here.
     */
    protected int getItemLayoutRes(int position, WrapItem tag) {
        int layout;
        switch (tag.getType()) {
            case 0:
            case 1:
                layout = 2131690205;
                break;
            case 2:
            case 4:
            case 5:
                layout = 2131690106;
                break;
            case 6:
                layout = 2131690104;
                break;
            case 7:
                layout = 2131690105;
                break;
            default:
                throw new IllegalArgumentException("wrong AtFriendItem type");
        }
        return layout;
    }

    @Override
    protected int getNormalViewType(int position, Object o) {
        return getItemLayoutRes(position, (WrapItem) o);
    }

    @Override
    public void setPayload(Object... objects) {
        super.setPayload(objects);
    }

    @Override
    protected void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindEmptyViewHolder(holder, position);
        // Only an AtFriendEmptyViewHolder receives the flag; any other holder gets just the base
        // binding.
        if (holder instanceof AtFriendEmptyViewHolder) {
            ((AtFriendEmptyViewHolder) holder).bind(showSearchResult);
        }
    }

    @Override
    protected int getEmptyResId() {
        // bind edits text only under the same needChangeText check, so the hdn layout and the text
        // changes always go together.
        return GraphProvider.combinationGraph().provideIM().needChangeText() ? R.layout.hdn : super.getEmptyResId();
    }

    @Override
    protected RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = AtFriendInflaters.createInflater(parent.getContext());
        final View v = inflater.inflate(getEmptyResId(), parent, false);
        return new AtFriendEmptyViewHolder(v);
    }


    /**
     * Both checks return false for every pair, so diffing never matches an old item to a new one.
     * Each update is dispatched as removals plus insertions.
     */
    private static class ItemDiffCallback extends DiffUtil.ItemCallback<WrapItem> {

        @Override
        public boolean areItemsTheSame(WrapItem oldItem, WrapItem newItem) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(WrapItem oldItem, WrapItem newItem) {
            return false;
        }
    }

    public void setShowSearchResult(boolean showSearchResult) {
        // Only the placeholder reads the flag, so a rebind is requested just when the value
        // changes while the list is empty. Binding runs on a later layout pass, after the field
        // below is stored.
        if (this.showSearchResult != showSearchResult && isEmpty()) {
            notifyItemChanged(0);//0 = emptyView position
        }
        this.showSearchResult = showSearchResult;
    }

    /**
     * The two text views are found by id and are null when the inflated empty layout lacks them,
     * which setTipVisible and bind guard against.
     */
    public static class AtFriendEmptyViewHolder extends PagingAdapter3.PlaceholderViewHolder {

        TextView nameView;
        TextView tipView;

        public AtFriendEmptyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.es6);
            tipView = itemView.findViewById(R.id.f5n);
        }

        private void setTipVisible(boolean visible) {
            if (tipView != null) {
                tipView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        public void bind(boolean showSearchResult) {
            // Example: with needChangeText true and showSearchResult true, the name shows k21 and
            // the tip is GONE. With showSearchResult false it shows k1l and the tip is VISIBLE.
            if (nameView != null && GraphProvider.combinationGraph().provideIM().needChangeText()) {
                if (showSearchResult) {
                    nameView.setText(ResourceUtils.getString(R.string.k21));
                } else {
                    nameView.setText(ResourceUtils.getString(R.string.k1l));
                }
                setTipVisible(!showSearchResult);
            }
        }
    }
}
