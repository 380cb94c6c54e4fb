/*
 * Draws a row of page indicator dots and highlights the one at location. When the shape is 1, the
 * highlighted item is a rounded bar selectSize wide; otherwise every item is a circle. Sizes,
 * colors, count and shape come from styled attributes in initAttributes and can be changed later
 * with the setters. setViewPager adds a listener that turns the pager's selected position into
 * location modulo mCount, which keeps it in step with a looping adapter. When the width or height
 * is not exact, onMeasure sizes the view to fit the dots plus padding.
 */
package com.ss.android.ugc.live.feed.banner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ss.android.ugc.live.R;

public class RoundIndicatorView extends View {

    private int unSelectColor;
    private int selectColor;
    /**
     * Number of dots. setCount re-measures and redraws after a change; writing the field directly
     * does neither.
     */
    public int mCount;
    /**
     * Horizontal gap between items, in pixels.
     */
    private float space;
    /**
     * Diameter of each dot and height of the highlighted bar.
     */
    private float size;
    private float radius;
    /**
     * Index of the highlighted dot. A value outside 0 to mCount - 1 leaves every dot
     * unhighlighted.
     */
    private int location;
    private Paint paint;
    private float drawX;
    private float drawY;
    /**
     * Width of the highlighted bar. initAttributes, setSize and setSelectSize all keep it at least
     * equal to size.
     */
    private float selectSize;
    // 0-圆 1-长方形
    private int selectShape;
    private ViewPager viewPager;

    /**
     * The color, shape and space setters do not redraw; their values apply on the next draw.
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setSelectShape(int selectShape) {
        this.selectShape = selectShape;
    }

    public void setSpace(float space) {
        this.space = space;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicators(canvas);
    }

    public void setLocation(int location) {
        this.location = location;
        invalidate();
    }

    /**
     * The listener is forwarded only when setViewPager has already supplied a pager; otherwise it
     * is dropped.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    public RoundIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * measure(0, 0) measures with UNSPECIFIED specs, so the measured size reflects the new count.
     */
    public void setCount(int count) {
        this.mCount = count;
        measure(0, 0);
        invalidate();
    }

    public void setSelectSize(float selectSize) {
        this.selectSize = selectSize;
        if (this.selectSize < size) {
            this.selectSize = size;
        }
    }

    /**
     * Keeps radius at half the new size and raises selectSize if it has fallen below size.
     */
    public void setSize(float size) {
        this.size = size;
        this.radius = this.size / 2f;
        if (selectSize < this.size) {
            selectSize = this.size;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // In bar mode, the highlighted slot is selectSize wide instead of size. For example, 4
            // items with size 8, space 6 and selectSize 20 give 3 * 14 + 20 = 62, plus padding.
            width = getPaddingLeft() + getPaddingRight();
            // 圆点模式
            if (mCount > 0 && selectShape == 0) {
                // For example, 4 dots with size 8 and space 6 give 32 + 18 = 50, plus padding.
                width += (mCount * size + (mCount - 1) * space);
            } else if (mCount > 0 && selectShape == 1) {
                // 长方形模式
                width += ((mCount - 1) * (size + space) + selectSize);
            }
            // Under AT_MOST, the width is raised to at least the suggested minimum width.
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.max(width, getSuggestedMinimumWidth());
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getPaddingBottom() + getPaddingTop();
            if (mCount > 0) {
                // One dot diameter, truncated to int, since the bar is the same height as a dot.
                height += (int) size;
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.max(height, getSuggestedMinimumHeight());
            }
        }
        setMeasuredDimension(width, height);

    }

    /**
     * Each call registers a new listener, and no earlier listener is removed.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new PageChangeListener());
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by index: 0 count, 1 unselected color, 2 selected color, 3 select
        // size, 4 shape, 5 size, 6 space. Absent dimensions and count default to 0, and an absent
        // shape defaults to circle.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundIndicatorView, defStyleAttr, 0);
        space = a.getDimension(6, 0);
        size = a.getDimension(5, 0);
        radius = size / 2f;
        unSelectColor = a.getColor(1, 0x991e1e1e);
        selectColor = a.getColor(2, 0xffffd630);
        mCount = a.getInt(0, 0);
        selectShape = a.getInt(4, 0);
        selectSize = a.getDimension(3, 0);
        if (selectSize < size) {
            selectSize = size;
        }
        a.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        location = 0;
    }


    /**
     * Items are drawn left to right from the left padding. After a bar, x advances by selectSize
     * plus space, so every later dot shifts right by the extra bar width.
     */
    private void drawIndicators(Canvas canvas) {
        drawX = getPaddingLeft();
        drawY = getPaddingTop();
        paint.setColor(unSelectColor);
        float x = drawX;
        for (int i = 0; i < mCount; i++) {
            if (location == i) {
                paint.setColor(selectColor);
            } else {
                paint.setColor(unSelectColor);
            }
            // 长方形模式
            if (location == i && selectShape == 1) {
                RectF rectF = new RectF(x, drawY, selectSize + x, drawY + size);
                // Both corner radii are set to size.
                canvas.drawRoundRect(rectF, size, size, paint);
                x += (selectSize + space);
            } else {
                // 圆模式
                canvas.drawCircle(radius + x, drawY + radius, radius, paint);
                x += (size + space);
            }
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {

            if (mCount > 0) {
                int realLocation = position % mCount;
                if (realLocation < mCount) {
                    setLocation(realLocation);
                } else {
                    setLocation(0);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
