/*
 * Gives each feed item a 2dp left inset and, when the view is visible, a 2dp top inset, with no
 * right or bottom inset. A full-span staggered-grid item gets a 1dp top instead, even when hidden,
 * unless its integer view tag equals 5.
 */
package com.ss.android.ugc.live.feed.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class FeedItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        int leftAndRight = ResourceUtils.dp2Px(2F);
        int top = view.getVisibility() == View.VISIBLE ? ResourceUtils.dp2Px(2F) : 0;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view
                .getLayoutParams();
        boolean isFullSpan = false;
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            isFullSpan = ((StaggeredGridLayoutManager.LayoutParams) (layoutParams)).isFullSpan();
        }
        Object tag = view.getTag(R.id.gl6);
        int type = -1091641683;
        if (tag != null) {
            try {
                // A tag that is not an Integer throws ClassCastException here and is swallowed, so
                // the default stays in place and never equals 5.
                type = (int) tag;
            } catch (Exception e) {
            }
        }

        if (isFullSpan && type != 5) {
            top = ResourceUtils.dp2Px(1F);
        }
        outRect.set(leftAndRight, top, 0, 0);
    }
}
