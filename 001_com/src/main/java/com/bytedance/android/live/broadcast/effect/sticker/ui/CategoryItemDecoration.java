/*
 * Gives each row 4dp of space above and below, except the row at adapter position 0, which gets
 * 8dp on top so the list starts with extra padding.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.android.live.core.utils.ResUtil;

public class CategoryItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no adapter position (-1) falls into the 4dp branch.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, ResUtil.dp2Px(8.0f), 0, ResUtil.dp2Px(4.0f));
        } else {
            outRect.set(0, ResUtil.dp2Px(4.0f), 0, ResUtil.dp2Px(4.0f));
        }
    }
}
