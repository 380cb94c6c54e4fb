/*
 * Image view whose measured height is its measured width divided by a ratio read from its styled
 * attributes, which defaults to 1 and so gives a square.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ss.android.ugc.live.R;

public class AutoHeightImageView extends AppCompatImageView {

  private float aspectRatio = 1.0f;

  public AutoHeightImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoHeightImageView);
    aspectRatio = a.getFloat(0, 1.0f);
    a.recycle();
  }
  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int newWidth = getMeasuredWidth();
    // With aspectRatio 2 and a measured width of 300, the height becomes 150. The padding sums are
    // then added to both sides.
    int newHeight = (int) (newWidth / aspectRatio);
    setMeasuredDimension(newWidth + getPaddingLeft() + getPaddingRight(), newHeight + getPaddingTop
        () + getPaddingBottom());
  }
}
