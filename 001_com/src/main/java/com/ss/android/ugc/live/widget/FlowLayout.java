/*
 * View group that places children left to right and wraps to a new line when the next child,
 * margins included, would not fit the width inside the padding. onMeasure sizes the group from the
 * widest line and the sum of the line heights, unless the spec is exact. onLayout rebuilds the
 * line lists on every pass, also breaking before children whose isNewLineView returns true, and
 * then places each line. Lines are centered across the full width when alignMode is 1. Children
 * need MarginLayoutParams, which generateLayoutParams supplies for XML.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
  /**
   * 1 centers each line; any other value aligns lines to the left padding. The change is seen at
   * the next layout.
   */
  private int alignMode;

  /**
   * Scratch state filled by onLayout; index i of lines, lineHeights and lineWidths describes the
   * same line.
   */
  private List<List<View>> lines = new ArrayList<>();

  private List<View> currentLine = new ArrayList<>();

  private List<Integer> lineHeights = new ArrayList<>();

  private List<Integer> lineWidths = new ArrayList<>();

  public int getAlignMode() {
    return alignMode;
  }

  public void setAlignMode(int alignMode) {
    this.alignMode = alignMode;
  }

  public FlowLayout(Context context) {
    this(context, null);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // measure width
    int flowWidth = 0;
    // measure height
    int flowHeight = 0;
    //the accumulated width within a line
    int curLineWidth = 0;
    //the accumulated height within a line
    int curLineHeight = 0;

    int width = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int count  = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child.getVisibility()== GONE) {
        // A gone last child still has to close the open line, or that line's width and height
        // would be lost.
        if (i == count - 1) {
          flowWidth = Math.max(curLineWidth, flowWidth);
          flowHeight += curLineHeight;
        }
        continue;
      }

      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      //new line or the width is in max
      if (curLineWidth + childWidth > width - getPaddingLeft() - getPaddingRight()) {
        flowWidth = Math.max(flowWidth, curLineWidth);
        flowHeight += curLineHeight;
        //cached the current width
        curLineWidth = childWidth;
        //cached the current height
        curLineHeight = childHeight;
      } else {
        //accumulate within the current line
        curLineWidth += childWidth;
        curLineHeight = Math.max(curLineHeight, childHeight);
      }
      // The last child closes its line into the totals.
      if (i == count - 1) {
        flowWidth = Math.max(curLineWidth, flowWidth);
        flowHeight += curLineHeight;
      }
    }

    // An EXACTLY spec keeps the given size; any other mode uses the content size plus padding.
    setMeasuredDimension(
        (widthMode == MeasureSpec.EXACTLY ? width : flowWidth + getPaddingLeft() + getPaddingRight
            ()), heightMode == MeasureSpec.EXACTLY ? height : flowHeight + getPaddingTop() +
            getPaddingBottom());
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Lists are cleared on each pass so that layout starts from no lines.
    lines.clear();
    lineHeights.clear();
    lineWidths.clear();
    currentLine.clear();

    int lineHeight = 0;
    int width = getWidth();
    int lineWidth = 0;
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      // A child that asks for a new line, or one that would overflow, closes the current line
      // first. If this happens on the first child, an empty line of height 0 is closed.
      if (child instanceof LineBreakable && ((LineBreakable) child).isNewLineView() || lineWidth
          + cWidth > width - getPaddingLeft() - getPaddingRight()) {
        //will a new line.
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        //init the params.
        currentLine = new ArrayList<>();
        lineHeight = cHeight;
        lineWidth = 0;
      }
      lineWidth += cWidth;
      lineHeight = Math.max(lineHeight, cHeight);
      currentLine.add(child);
    }
    //save the last line
    lineHeights.add(lineHeight);
    lineWidths.add(lineWidth);
    lines.add(currentLine);

    int left = getPaddingLeft();
    int top = getPaddingTop();

    int lineNums = lines.size();
    for (int i = 0; i < lineNums; i++) {
      if (alignMode == 1) {
        // Centering uses the full width, without padding: a width of 400 and a line width of 300
        // give a left of 50.
        left = (width - lineWidths.get(i)) / 2;
      } else {
        left = getPaddingLeft();
      }
      currentLine = lines.get(i);
      lineHeight = lineHeights.get(i);
      for (int j = 0; j < currentLine.size(); j++) {
        View child = currentLine.get(j);
        if (child.getVisibility() == GONE) {
          continue;
        }

        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int lc = left + lp.leftMargin;
        int tc = top + lp.topMargin;
        int rc = lc + child.getMeasuredWidth();
        int bc = tc + child.getMeasuredHeight();

        child.layout(lc, tc, rc, bc);

        left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      }
      // The next line begins below the tallest child of this line, margins included.
      top += lineHeight;
    }
  }

  public interface LineBreakable {
    /**
     * Returning true makes layout start a new line before this view.
     */
    boolean isNewLineView();
  }
}
