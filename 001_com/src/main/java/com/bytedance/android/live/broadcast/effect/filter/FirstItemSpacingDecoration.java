/*
 * Adds a 10 dp left inset before the first item of a RecyclerView and no offsets elsewhere.
 */
package com.bytedance.android.live.broadcast.effect.filter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.android.live.core.utils.ResUtil;

public class FirstItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position yields -1 and so gets zero offsets.
        if (position == 0)
            outRect.set(ResUtil.dp2Px(10.0f), 0, 0, 0);
        else
            outRect.set(0, 0, 0, 0);
    }
}
