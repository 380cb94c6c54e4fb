/*
 * Feeds organization member records into a paging list: the diff callback decides whether two
 * records are the same member and whether their content changed, and every record maps to one view
 * type whose holder comes from the injected factory map.
 */
package com.ss.android.ugc.live.profile.orgentprofile.ui.adapter;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.orgentprofile.model.OrgEntMemberListResponse;

import java.util.Map;

import javax.inject.Provider;

public class OrgEntMemberAdapter extends FactoryPagingAdapter {
    public OrgEntMemberAdapter(Map<Integer, Provider<ViewHolderFactory>> holderFactories) {
        super(new ItemDiffCallback(), holderFactories);
    }


    @Override
    protected int getNormalViewType(int position, Object item) {
        return viewTypeFor(position, (OrgEntMemberListResponse) item);
    }

    /**
     * Returns one fixed type for every position, so the factory map needs an entry under that key.
     */
    protected int viewTypeFor(int position, OrgEntMemberListResponse item) {
        return 2131690685;
    }

    private static class ItemDiffCallback extends DiffUtil.ItemCallback<OrgEntMemberListResponse> {


        @Override
        public boolean areItemsTheSame(OrgEntMemberListResponse oldItem, OrgEntMemberListResponse newItem) {
            // Records count as the same member when their user ids match, whatever their other
            // fields hold.
            return oldItem.getUser().getId() == newItem.getUser().getId();
        }

        @Override
        public boolean areContentsTheSame(OrgEntMemberListResponse oldItem, OrgEntMemberListResponse newItem) {
            // Compares the item lists by reference, so a newly built list counts as changed
            // content.
            return oldItem.getItems() == newItem.getItems();
        }
    }
}
