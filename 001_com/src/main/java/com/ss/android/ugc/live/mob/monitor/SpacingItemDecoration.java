/*
 * Adds vertical spacing to RecyclerView items, with values given in dp and converted to pixels.
 * Inner items get half the spacing above and half below, so neighbouring items end up one full
 * spacing apart. The first item's top edge and the last item's bottom edge use the separate first
 * offset instead.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private final int firstOffset;
  private final int spacing;

  public static int dp2Px(float dp) {
    float scale = Resources.getSystem().getDisplayMetrics().density;
    // Rounds to the nearest pixel; for example, 10dp at density 2.75 gives 27.5 + 0.5, which
    // truncates to 28.
    return (int) (dp * scale + 0.5f);
  }

  /**
   * 构造方法
   *
   * @param firstOffset 首项顶部与末项底部偏移
   * @param otherOffset 其他项间距
   */
  public SpacingItemDecoration(int firstOffset, int otherOffset) {
    this.firstOffset = dp2Px(firstOffset);
    this.spacing = dp2Px(otherOffset);
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    // Integer halving drops odd pixels; a spacing of 9px gives 4 + 4 = 8 between items.
    int top = this.spacing / 2;
    int bottom = this.spacing / 2;
    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    // When the list has only one item, only its top gets firstOffset, because the last-item branch
    // is an else-if.
    if (position == 0) {
      top = this.firstOffset;
    } else if (position == parent.getAdapter().getItemCount() - 1) {
      bottom = this.firstOffset;
    }

    outRect.set(0, top, 0, bottom);
  }
}
