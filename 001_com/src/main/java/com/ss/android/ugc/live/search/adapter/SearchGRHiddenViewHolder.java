/*
 * Provides a feed row that draws nothing of its own. Binding it asks the hosting activity, when
 * that activity implements GRSearchCallback, to hide its GR area through setGRVisible(false).
 */
package com.ss.android.ugc.live.search.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.search.v2.view.GRSearchCallback;

public class SearchGRHiddenViewHolder extends BaseViewHolder2<FeedItem> {

    public SearchGRHiddenViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(FeedItem item, int index) {
        FragmentActivity activity = ActivityUtils.getActivity(itemView.getContext());
        // Activities without the callback are left untouched, so binding has no effect there. The
        // item and index are never read.
        if (activity instanceof GRSearchCallback) {
            ((GRSearchCallback)activity).setGRVisible(false);
        }
    }
}
