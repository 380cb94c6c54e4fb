/*
 * View holder for an empty follow feed. It binds no data; its only click handler logs a
 * moment_empty click_interest event and opens the find-friend route with moment as the source.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

public class FollowEmptyViewHolder extends BaseViewHolder2<Object> {
    public FollowEmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(2131493364)
    public void onRecommendClick() {
        EventLogger.onEvent(itemView.getContext(), "moment_empty", "click_interest");
        SmartRouter.buildRoute(itemView.getContext(), "//find_friend?source=moment&enter_from=moment_empty&is_find_friend=false")
                .open();
    }

    /**
     * Nothing to fill in; the layout shows the same content for every position.
     */
    @Override
    public void bind(Object data, int pos) {

    }
}
