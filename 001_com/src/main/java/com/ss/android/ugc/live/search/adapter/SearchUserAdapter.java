/*
 * Lists user search results with a single view type and its own empty layout. For list diffing,
 * two items are the same entry when their users' ids match. Their contents count as unchanged when
 * the follow status is equal.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.BaseItemAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.model.SearchItem;

import java.util.Map;

import javax.inject.Provider;

public class SearchUserAdapter extends BaseItemAdapter<SearchItem> {
    @Override
    public int getEmptyResId() {
        return R.layout.hsz;
    }

    public SearchUserAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
        super(viewHolderFactories);
    }

    @Override
    public int getViewType(int position, SearchItem item) {
        // Every item maps to the same view type whatever its position.
        return 2131690011;
    }

    @Override
    public boolean areContentsTheSame(SearchItem oldItem, SearchItem newItem) {
        User oldData = oldItem.getUser();
        User newData = newItem.getUser();
        // No other user field is compared, so only a follow-state change marks a row as changed.
        // Both items must carry a user.
        return oldData.getFollowStatus() == newData.getFollowStatus();
    }

    @Override
    public boolean areItemsTheSame(SearchItem oldItem, SearchItem newItem) {
        return oldItem.getUser().getId() == newItem.getUser().getId();
    }
}
