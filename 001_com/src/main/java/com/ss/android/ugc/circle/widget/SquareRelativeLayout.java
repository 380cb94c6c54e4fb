/*
 * A RelativeLayout that is measured as a square whose side equals the width it is given.
 */
package com.ss.android.ugc.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
  public SquareRelativeLayout(Context context) {
    super(context);
  }

  public SquareRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With a minimum of 0, getDefaultSize returns the spec size for AT_MOST and EXACTLY and 0 for
    // UNSPECIFIED. The height set here is replaced by the super call below.
    this.setMeasuredDimension(
        getDefaultSize(0, widthMeasureSpec),
        getDefaultSize(0, heightMeasureSpec));
    int childWidthSize = getMeasuredWidth();
    widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
    // Passing the exact width spec as the height makes the layout and its children square. For
    // example, a 300px-wide slot becomes 300x300.
    heightMeasureSpec = widthMeasureSpec;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
