/*
 * Provides a feed row that passes its GrCell payload to the hosting activity through
 * GRSearchCallback.onGetGRResult, instead of showing the cell in the row.
 */
package com.ss.android.ugc.live.search.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.search.v2.model.card.GrCell;
import com.ss.android.ugc.live.search.v2.view.GRSearchCallback;

public class SearchGRResultViewHolder extends BaseViewHolder2<FeedItem> {

    private GrCell searchModel;

    public SearchGRResultViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(FeedItem item, int index) {
        // The cast expects item.object to be a GrCell; any other payload throws
        // ClassCastException. The cell is stored in searchModel even when no activity callback
        // receives it.
        searchModel = (GrCell) item.object;
        FragmentActivity activity = ActivityUtils.getActivity(itemView.getContext());
        // The result reaches the activity only when it implements GRSearchCallback; otherwise
        // binding just stores the cell.
        if (activity instanceof GRSearchCallback) {
            ((GRSearchCallback)activity).onGetGRResult(searchModel);
        }
    }
}
