/*
 * Paged adapter for the find-friend list of recommendation entries that maps each entry's type
 * code to a view type. The findFriend flag switches the view types used for codes 3, 5 and 7, and
 * the diff callback never matches two entries.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.model.RecommendEntry;

import java.util.Map;

import javax.inject.Provider;

public class FindFriendAdapter extends FactoryPagingAdapter {
    /**
     * The flag is read on each view type lookup, so a change affects only lookups made after it.
     */
    private boolean findFriend =false;
    @Override
    protected int getEmptyResId() {
        return R.layout.i0n;
    }

    public void isFindFriend(boolean find){
        findFriend = find;
    }

    public FindFriendAdapter(Map<Integer, Provider<ViewHolderFactory>> factoryMap) {
        super(new FindFriendDiffCallback(), factoryMap);
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        return viewTypeFor(position, (RecommendEntry) item);
    }

    protected int viewTypeFor(int position, RecommendEntry item) {
        switch (item.getType()) {
            case 1:
                return 2131690113;
            case 2:
                return 2131690205;
            case 3:
            case 5:
                // Codes 3 and 5 share one view type, and which one depends on the flag.
                return findFriend ? 2131690163 : 2131690011;
            case 6:
                return 2131690344;
            case 7:
                // Code 7 gets its own view type only when the flag is set; otherwise it takes the
                // base class's default, like unknown codes.
                return findFriend ? 2131690164 : super.getNormalViewType(position, item);
            default:
                return super.getNormalViewType(position, item);
        }
    }

    private static class FindFriendDiffCallback extends DiffUtil.ItemCallback<RecommendEntry> {

        public FindFriendDiffCallback() {
        }

        @Override
        public boolean areItemsTheSame(
                RecommendEntry oldItem, RecommendEntry newItem) {
            // Both checks return false, so DiffUtil treats every old entry as removed and every
            // new entry as inserted on each list update.
            return false;
        }

        @Override
        public boolean areContentsTheSame(
                RecommendEntry oldItem, RecommendEntry newItem) {
            return false;
        }
    }
}
