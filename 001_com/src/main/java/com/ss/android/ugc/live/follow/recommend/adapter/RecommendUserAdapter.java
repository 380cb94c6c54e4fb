/*
 * Chooses how each FollowRecommendItem row of a paging list is drawn: the item's numeric type is
 * mapped to a layout resource id, and that id is returned as the row's view type. The constructor
 * passes a diff callback and a map of view-holder factory providers to FactoryPagingAdapter, and
 * getEmptyResId supplies the empty-state layout.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;

import java.util.Map;

import javax.inject.Provider;

public class RecommendUserAdapter extends FactoryPagingAdapter {
    IUserCenter userCenter;

    public RecommendUserAdapter(Map<Integer, Provider<ViewHolderFactory>> factories, IUserCenter userCenter) {
        super(new RecommendUserDiffCallback(), factories);
        this.userCenter = userCenter;
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        // The cast throws ClassCastException if the list holds anything other than a
        // FollowRecommendItem.
        return getLayoutResId(position, (FollowRecommendItem) item);
    }

    // Maps the item type to the layout resource used as the view type
    protected int getLayoutResId(int position, FollowRecommendItem data) {
        // Types 4 and 5 share one layout; any other value, such as 0 or 8, falls back to the
        // parent's getNormalViewType, which cannot loop back here because super calls the parent's
        // method directly.
        switch (data.type) {
            case 1:
                return 2131690006;
            case 2:
                return 2131690146;
            case 3:
                return 2131690195;
            case 4:
            case 5:
                return 2131690194;
            case 6:
                return 2131690007;
            case 7:
                return 2131690008;
            default:
                return super.getNormalViewType(position, data);
        }
    }

    @Override
    protected int getEmptyResId() {
        return R.layout.hma;
    }

    @Override
    public void setPayload(Object... payload) {
        super.setPayload(payload);
    }

    private static class RecommendUserDiffCallback extends DiffUtil.ItemCallback<FollowRecommendItem> {

        @Override public boolean areItemsTheSame(FollowRecommendItem oldItem, FollowRecommendItem newItem) {
            return false;
        }

        @Override public boolean areContentsTheSame(FollowRecommendItem oldItem, FollowRecommendItem newItem) {
            return false;
        }
    }
}
