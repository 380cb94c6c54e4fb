/*
 * Draws a seek bar with a marker at stickDot, on the same scale as the progress. The marker is
 * tinted according to whether it starts ahead of or behind the thumb. The marker rectangle is
 * computed lazily on the next draw from the progress drawable's bounds. setStickDot clears the
 * flag so the rectangle is recomputed.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.bytedance.common.utility.reflect.JavaCalls;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class KaraokSeekBar extends AppCompatSeekBar {
    private int colorAboveWhite = Color.parseColor("#32ff2200");
    private int colorAboveGrey = Color.parseColor("#32ffffff");
    private Rect stickRect;
    private Drawable drawable;
    /**
     * False means stickRect must be recomputed on the next draw.
     */
    private boolean initpatams;
    private int stickDot;
    Drawable mThumb;


    public Drawable getSeekBarThumb() {
        return mThumb;
    }

    public int getStickDot() {
        return stickDot;
    }

    public KaraokSeekBar(Context context) {
        super(context);
        init();
    }


    public KaraokSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KaraokSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    private void initParams() {
        if (!initpatams) {
            try {
                // Reads the progress drawable through a reflective field lookup by name.
                drawable = (Drawable) JavaCalls.getField(this, "mCurrentDrawable");
                Rect bounds = drawable.getBounds();
                int drawableW = bounds.width() - getPaddingRight() - getPaddingLeft();
                int stickW = (int) EnvUtils.dp2px(4);
                // The marker offset scales stickDot over the track width minus the marker width.
                // For example, bounds width 1000 with 20 px paddings gives 960. With a 12 px
                // marker at stickDot 50 of max 100, leftX is 948*50/100 = 474. The marker's right
                // edge is capped at the track end.
                int leftX = (drawableW - stickW) * stickDot / getMax();
                stickRect = new Rect(bounds.left + getPaddingLeft() + leftX, bounds.top,
                        Math.min((bounds.left + getPaddingLeft() + leftX + stickW), bounds.right - getPaddingRight()), bounds.bottom);
            } catch (Exception e) {
            }
            // Set even when the lookup throws, so it is not retried until setStickDot resets it.
            // stickRect then keeps its earlier value.
            initpatams = true;
        }
    }


    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.mThumb = thumb;
    }

    public void setStickDot(int stickDot) {
        this.stickDot = stickDot;
        this.initpatams = false;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        initParams();
        super.onDraw(canvas);
        // Values outside 0..max draw only the plain bar.
        if (stickDot < 0 || stickDot > getMax()) {
            return;
        }
        canvas.save();
        Rect thumbDrawable = mThumb.getBounds();
        if (stickRect != null) {
            canvas.clipRect(stickRect);
        }
        //处理分段器和seekbar的重叠的绘制颜色问题
        if (stickRect != null && stickRect.left >= (thumbDrawable.left + getPaddingLeft() - getThumbOffset())) {
            canvas.drawColor(colorAboveGrey);
        } else {
            canvas.drawColor(colorAboveWhite);

        }
        canvas.restore();
    }
}
