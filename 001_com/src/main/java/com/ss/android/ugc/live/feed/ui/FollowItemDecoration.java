package com.ss.android.ugc.live.feed.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.ugc.core.utils.ResourceUtils;

/**
 * The new follow feed (one card per row): no side gaps, and an 8dp gap above every visible card
 * but the first.
 */
public class FollowItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = position > 0 && view.getVisibility() == View.VISIBLE ? ResourceUtils.dp2Px(8F) : 0;
        outRect.set(0, top, 0, 0);
    }
}
