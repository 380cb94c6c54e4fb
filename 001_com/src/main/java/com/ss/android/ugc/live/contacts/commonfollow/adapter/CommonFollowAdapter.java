/*
 * Paging adapter for the list that turns each WrapItem's type into a layout id, which also serves
 * as the RecyclerView view type. Type 0 maps to the user-row layout and type 1 to the title
 * layout; both ids are ViewHolderFactory keys registered in CommonFollowModule. Any other type
 * falls back to the base class. DiffCallback decides which items DiffUtil treats as the same and
 * as unchanged.
 */
package com.ss.android.ugc.live.contacts.commonfollow.adapter;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public class CommonFollowAdapter extends FactoryPagingAdapter {

    /**
     * The map is keyed by layout id, matching the values getWrapViewType returns.
     */
    public CommonFollowAdapter(Map<Integer, Provider<ViewHolderFactory>> dataModuleViewHolderFactoryProvider) {
        super(new DiffCallback(), dataModuleViewHolderFactoryProvider);
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        // The cast assumes every item is a WrapItem; any other item type throws
        // ClassCastException.
        WrapItem wrapItem = ((WrapItem) item);
        return getWrapViewType(position, wrapItem);
    }

    protected int getWrapViewType(int position, WrapItem wrapItem) {
        int viewType;
        // Because the layout id is also the view type, the factory registered under that id builds
        // the holder. For example, type 1 gives R.layout.hrc, which selects the title builder.
        switch (wrapItem.getType()) {
            case 0:
                viewType = R.layout.hm8;
                break;
            case 1:
                viewType = R.layout.hrc;
                break;

            default:
                viewType = super.getNormalViewType(position, wrapItem);
                break;
        }
        return viewType;
    }


    private static class DiffCallback extends DiffUtil.ItemCallback<WrapItem> {

        @Override
        public boolean areItemsTheSame(WrapItem oldItem, WrapItem newItem) {
            // Identity comparison: a new WrapItem instance for the same user counts as a different
            // item.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(WrapItem oldItem, WrapItem newItem) {
            if (oldItem.getObject() instanceof User) {
                User oldUser = (User) oldItem.getObject();
                User newUser = (User) oldItem.getObject();
                return oldUser.getId() == newUser.getId() && oldUser.getFollowStatus() == newUser.getFollowStatus();
            }
            // Items that do not wrap a User, such as titles, are never reported as changed.
            return true;
        }
    }
}
