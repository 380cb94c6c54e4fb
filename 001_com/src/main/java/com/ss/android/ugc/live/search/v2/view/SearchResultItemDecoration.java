/*
 * Gives each search result item a 2dp left inset and a 2dp top inset. The top inset becomes 0 for
 * items that are not visible and for full-span cells of a staggered grid. The right and bottom
 * insets are always 0.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ss.android.ugc.core.utils.ResourceUtils;

public class SearchResultItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 0 is View.VISIBLE, so an INVISIBLE or GONE item starts with no top gap.
        int offsetTop = view.getVisibility() == 0 ? ResourceUtils.dp2Px(2.0F) : 0;

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        boolean isSpanCard = false;
        // With other layout params isSpanCard stays false, so only visibility decides the top
        // inset.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            isSpanCard = ((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan();
        }

        if (isSpanCard) {
            offsetTop = ResourceUtils.dp2Px(0.0F);
        }

        outRect.set(ResourceUtils.dp2Px(2.0F), offsetTop, 0, 0);
    }
}
