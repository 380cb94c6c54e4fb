/*
 * Draws a row of mCount round dots and fills the selected one with a second color, serving as a
 * page indicator. Dot size, spacing, colors and the starting count come from styled attributes.
 * setCount remeasures and redraws the view. setViewPager attaches a listener that maps each
 * selected page, modulo mCount, to the highlighted dot, so the indicator can follow a pager with
 * far more pages than dots, such as a wrapped carousel.
 */
package com.ss.android.ugc.live.shortvideo.ksong.banner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ss.android.ugc.live.liveshortvideo_so.R;

public class RoundIndicatorView extends View {

    /**
     * Only page selection changes the indicator; scroll offsets and state changes are ignored, so
     * the highlight jumps rather than slides.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int page_index, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageSelected(int page_index) {
            if (mCount > 0) {
                // For example, page 1000 with 3 dots highlights dot 1000 % 3 = 1. Nothing changes
                // while mCount is 0, which also avoids dividing by zero.
                int index = page_index % mCount;
                if (index < mCount) {
                    setLocation(index);
                } else {
                    setLocation(0);
                }
            }
        }
    }

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by index within the styleable: 4 is spacing, 3 is dot diameter, 1 is
        // the unselected color, 2 is the selected color and 0 is the count. Dimensions and count
        // fall back to 0 when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SV_RoundIndicatorView, defStyleAttr, 0);
        mSpace = a.getDimension(4, 0);
        mSize = a.getDimension(3, 0);
        // Circles are drawn from their center, so the radius is half the configured diameter.
        mRadius = mSize / 2;
        mUnSelectColor = a.getColor(1, 0x991E1E1E);
        mSelectColor = a.getColor(2, 0xFFFFD630);
        mCount = a.getInt(0, 0);
        a.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPosition = 0;
    }

    private ViewPager mViewPager;

    public int mCount = 0;
    private float mSpace;
    private float mSize;
    private float mRadius;
    private int mSelectColor;
    private int mUnSelectColor;
    private int mPosition;

    private float startX;
    private float startY;
    private Paint mPaint;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawIndicator(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int desiredWidth = widthSize;
        int desiredHeight = heightSize;

        // Unless the parent fixes the width exactly, the width is padding plus the dots and the
        // gaps between them. For example, 3 dots of 10px with 5px spacing give 3*10 + 2*5 = 40px
        // plus padding; the float sum is truncated by the compound assignment.
        if (widthMode != MeasureSpec.EXACTLY) {
            desiredWidth = getPaddingLeft() + getPaddingRight();
            if (mCount > 0) {
                desiredWidth += mCount * mSize + (mCount - 1) * mSpace;
            }
            // Under AT_MOST the content width is also raised to the suggested minimum. Under
            // UNSPECIFIED the content width is used as is.
            if (widthMode == MeasureSpec.AT_MOST) {
                desiredWidth = Math.max(desiredWidth, getSuggestedMinimumWidth());
            }
        }

        // Height follows the same rules as width, using one dot diameter plus vertical padding.
        if (heightMode != MeasureSpec.EXACTLY) {
            desiredHeight = getPaddingTop() + getPaddingBottom();
            if (mCount > 0) {
                desiredHeight += (int) mSize;
            }

            if (heightMode == MeasureSpec.AT_MOST) {
                desiredHeight = Math.max(desiredHeight, getSuggestedMinimumHeight());
            }
        }

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    /**
     * Each call adds another listener to the pager, and earlier ones stay attached.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(new PageChangeListener());
        }
    }

    /**
     * If no pager has been set yet, the listener is dropped rather than kept for later.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }


    public void setLocation(int position) {
        mPosition = position;
        invalidate();
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec on both axes, so the measured size becomes padding
     * plus dots. invalidate then redraws with the new count.
     */
    public void setCount(int count) {
        mCount = count;
        measure(0, 0);
        invalidate();
    }


    /**
     * Dots start at the top-left padding corner, each centered one radius inside its slot. The x
     * origin advances by size plus space for each dot. With mCount of 0, nothing is drawn.
     */
    private void drawIndicator(Canvas canvas) {
        startX = getPaddingLeft();
        startY = getPaddingTop();

        mPaint.setColor(mUnSelectColor);
        float temp = startX;

        for (int i = 0; i < mCount; i++) {
            if (mPosition == i) {
                mPaint.setColor(mSelectColor);
            } else {
                mPaint.setColor(mUnSelectColor);
            }
            canvas.drawCircle(temp + mRadius, startY + mRadius, mRadius, mPaint);
            temp += mSize + mSpace;
        }
    }
}
