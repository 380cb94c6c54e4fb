/*
 * Paged list adapter for recommendation entries: it turns each entry's type code into a view type,
 * picks the empty-state layout from the i18n build flag, and diffs rows by object identity and by
 * user id plus follow status.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.model.RecommendEntry;

import java.util.Map;

import javax.inject.Provider;

public class ContactListAdapter extends FactoryPagingAdapter {
    @Override
    protected int getEmptyResId() {
        // International builds get one empty layout and all other builds get the other.
        return AppConfig2.IS_I18N ? R.layout.hoy : R.layout.i0n;
    }

    public ContactListAdapter(Map<Integer, Provider<ViewHolderFactory>> factoryMap) {
        super(new ContactListDiffCallback(), factoryMap);
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        // The cast is unchecked, so every item in the list must be a RecommendEntry.
        return viewTypeFor(position, (RecommendEntry) item);
    }

    protected int viewTypeFor(int position, RecommendEntry item) {
        // Code 2 and codes 3 and 5 map to fixed view types, with 3 and 5 sharing one; any other
        // code takes the base class's view type.
        switch (item.getType()) {
            case 2:
                return 2131690205;
            case 3:
            case 5:
                return 2131689817;
            default:
                return super.getNormalViewType(position, item);
        }
    }

    private static class ContactListDiffCallback extends DiffUtil.ItemCallback<RecommendEntry> {

        public ContactListDiffCallback() {
        }

        @Override
        public boolean areItemsTheSame(RecommendEntry oldItem, RecommendEntry newItem) {
            // Two entries count as the same row only when they are the same object.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(RecommendEntry oldItem, RecommendEntry newItem) {
            User oldUser = oldItem.getUser();
            User newUser = newItem.getUser();

            // A row is redrawn only when the user id or follow status differs, so a follow toggle
            // updates the row but changes to other user fields do not.
            return oldUser.getId() == newUser.getId() && oldUser.getFollowStatus() == newUser.getFollowStatus();
        }
    }
}
