/*
 * Placeholder view holder for follow-recommendation items. Its bind does nothing, so the row shows
 * only what its inflated layout already contains.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;

import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;

public class FollowRecEmptyViewHolder extends BaseViewHolder2<FollowRecommendItem> {

    public FollowRecEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(FollowRecommendItem data, int position) {

    }
}
