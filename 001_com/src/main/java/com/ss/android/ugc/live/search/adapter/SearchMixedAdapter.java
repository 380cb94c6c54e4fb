/*
 * Picks a view type for each mixed search result from its item type, with a special case for type
 * 2 depending on whether it has media. The constructor hands the integer-keyed map of view-holder
 * factory providers to BaseItemAdapter.
 */
package com.ss.android.ugc.live.search.adapter;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.paging.adapter.BaseItemAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;

import java.util.Map;

import javax.inject.Provider;

public class SearchMixedAdapter extends BaseItemAdapter<SearchResultItem> {
    public SearchMixedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
        super(viewHolderFactories);
    }

    @Override
    public int getViewType(int position, SearchResultItem item) {
        switch (item.getType()) {
            case 1:
                return 2131690202;
            case 2:
                // A type 2 result with an empty media list selects one view type; a non-empty list
                // selects another.
                if (Lists.isEmpty(item.getContent().getMedias())) {
                    return 2131690011;
                } else {
                    return 2131690195;
                }
            case 3:
                return 2131690204;
            case 4:
                return 2131690200;
            default:
                // Any item type outside 1 to 4 falls back to -8888.
                return -8888;
        }
    }
}
