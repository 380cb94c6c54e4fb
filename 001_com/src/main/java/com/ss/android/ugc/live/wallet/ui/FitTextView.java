/*
 * A text view that shrinks its font until the text fits the content width. Fitting runs when text
 * is set and when the width changes. A separate TextPaint copied from the view's paint measures
 * the text at trial sizes, starting from the largest size seen and going down in 1px steps to a
 * 6px floor.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class FitTextView extends AppCompatTextView {
    private Paint paint;
    /**
     * Lower bound for fitting, in pixels. Text still too wide at this size is shown at this size
     * anyway.
     */
    private float minTextSize = 6.0f;
    /**
     * Upper bound for fitting. It starts as the initial pixel size and rises whenever setTextSize
     * is called with a larger value.
     */
    private float maxTextSize;

    private void initPaint() {
        paint = new TextPaint();
        // Measuring with a copy means trial sizes never change the view's own paint until the
        // final size is chosen.
        paint.set(getPaint());
        maxTextSize = getTextSize();
    }

    public FitTextView(Context context) {
        this(context, null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private float pxToSp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / metrics.scaledDensity;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Before layout the width is 0, so fitText does nothing here and onSizeChanged does the
        // fit later.
        fitText(text.toString(),getWidth());
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        if (maxTextSize < size) {
            maxTextSize = size;
        }
    }

    /**
     * Example: with 200px of content width, text measuring 230px at 48px is tried at 47, 46 and so
     * on until it fits or reaches 6px. The pixel result is converted to sp because
     * setTextSize(float) takes sp; for instance 45px at scaledDensity 3 gives 15sp.
     */
    private void fitText(String str, int w) {
        if (w > 0) {
            int width = w - getPaddingLeft() - getPaddingRight();
            float size = maxTextSize;
            paint.setTextSize(size);
            while (paint.measureText(str) > width) {
                size -= 1.0f;
                if (size <= minTextSize) {
                    size = minTextSize;
                    break;
                }
                paint.setTextSize(size);
            }
            setTextSize(pxToSp(getContext(), size));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes trigger a refit, so height-only changes keep the current size.
        if (w != oldw) {
            fitText(getText().toString(), w);
        }
    }
}
