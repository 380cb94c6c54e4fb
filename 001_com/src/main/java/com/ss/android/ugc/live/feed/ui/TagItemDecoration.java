/*
 * Extends the feed spacing with a per-item String tag: "no_divider" leaves the offsets untouched,
 * and "wide_divider" on any item but the first uses the base 2dp insets with an 8dp top for
 * full-span items. Every other item, including a first-position wide_divider item or a missing or
 * non-String tag, falls back to FeedItemDecoration.
 */
package com.ss.android.ugc.live.feed.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class TagItemDecoration extends FeedItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        Object tag = view.getTag(R.id.fwt);
        if (tag instanceof String) {
            if ("no_divider".equals(tag)) {
                // RecyclerView zeroes outRect before calling, so returning early gives this item
                // no spacing at all.
                return;
            } else if ("wide_divider".equals(tag) && parent.getChildLayoutPosition(view) > 0) {
                int leftAndRight = ResourceUtils.dp2Px(2);
                int top = view.getVisibility() == View.VISIBLE ? ResourceUtils.dp2Px(2) : 0;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view
                        .getLayoutParams();

                boolean isFullSpan = false;
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    isFullSpan = ((StaggeredGridLayoutManager.LayoutParams) (layoutParams))
                            .isFullSpan();
                }

                if (isFullSpan) {
                    top = ResourceUtils.dp2Px(8);
                }
                // 覆盖super中的设置, 不要super中的上方间隔
                outRect.set(leftAndRight, top, 0, 0);
                return;
            }
        }

        super.getItemOffsets(outRect, view, parent, state);
    }
}
