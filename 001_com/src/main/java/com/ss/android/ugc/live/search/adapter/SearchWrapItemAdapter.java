/*
 * Adapter for wrapped search items that picks a view type from the item type, 1 to 6, and diffs
 * rows as users. Both diff callbacks cast each item's object to User, so every wrapped item that
 * reaches diffing must hold a User, or a ClassCastException is thrown.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.BaseItemAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public class SearchWrapItemAdapter extends BaseItemAdapter<WrapItem> {
    public SearchWrapItemAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
        super(viewHolderFactories);
    }

    @Override
    public boolean areContentsTheSame(WrapItem oldItem, WrapItem newItem) {
        User oldData = (User) oldItem.getObject();
        User newData = (User) newItem.getObject();
        // Only follow status is compared, so a row counts as changed just when its follow state
        // changes.
        return oldData.getFollowStatus() == newData.getFollowStatus();
    }

    @Override
    public boolean areItemsTheSame(WrapItem oldItem, WrapItem newItem) {
        User oldData = (User) oldItem.getObject();
        User newData = (User) newItem.getObject();
        // Rows are the same entry when the two users' ids match.
        return oldData.getId() == newData.getId();
    }

    @Override
    public int getViewType(int position, WrapItem item) {
        switch (item.getType()) {
            case 1:
                return 2131690203;
            case 2:
                return 2131690201;
            case 3:
                return 2131690011;
            case 4:
                return 2131690195;
            case 5:
                return 2131690205;
            case 6:
                return 2131690344;
            default:
                // Types outside 1 to 6 fall back to -8888.
                return -8888;
        }
    }

}
