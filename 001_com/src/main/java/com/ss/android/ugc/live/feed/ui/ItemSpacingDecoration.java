/*
 * Gives each RecyclerView item half a dip of spacing on the left and right, and half a dip on top
 * only when the item view is visible; the bottom offset is always zero.
 */
package com.ss.android.ugc.live.feed.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.common.utility.UIUtils;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int topMargin = 0;
        // 0 is View.VISIBLE, so invisible and gone items get no top offset.
        if (view.getVisibility() == 0) {
            topMargin = (int) UIUtils.dip2Px(parent.getContext(), 0.5f);
        }
        outRect.set((int) UIUtils.dip2Px(parent.getContext(), 0.5f), topMargin, (int) UIUtils.dip2Px(parent.getContext(), 0.5f), 0);
    }
}
