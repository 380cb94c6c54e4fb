/*
 * Paged adapter for selectable contacts in which every item uses one fixed view type and items are
 * diffed by object identity.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.model.SelectableContact;

import java.util.Map;

import javax.inject.Provider;

public class SelectFriendAdapter extends FactoryPagingAdapter {
    public SelectFriendAdapter(Map<Integer, Provider<ViewHolderFactory>> map) {
        super(new SelectFriendDiffCallback(), map);
    }

    protected int viewTypeFor(int position, SelectableContact item) {
        return  2131690333;
    }
    @Override
    protected int getNormalViewType(int position, Object item) {
        // The cast is unchecked, so every item must be a SelectableContact.
        return viewTypeFor(position, (SelectableContact) item);
    }

    private static class SelectFriendDiffCallback extends DiffUtil.ItemCallback<SelectableContact> {

        public SelectFriendDiffCallback() {
        }

        @Override
        public boolean areItemsTheSame(
                 SelectableContact oldItem,  SelectableContact newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(
               SelectableContact oldItem,  SelectableContact newItem) {
            // The same instance always counts as the same contents, so toggling selected on an
            // existing object is not seen as a change; the holder updates its own checkbox
            // instead.
            return oldItem==newItem;
        }
    }
}
