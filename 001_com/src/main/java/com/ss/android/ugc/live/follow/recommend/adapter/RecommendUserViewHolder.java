/*
 * View holder for FollowRecommendItem rows that hands its item view to BaseViewHolder2 and whose
 * bind leaves the view as it is.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;

import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;

public class RecommendUserViewHolder extends BaseViewHolder2<FollowRecommendItem> {

    public RecommendUserViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(FollowRecommendItem item, int position) {

    }
}
