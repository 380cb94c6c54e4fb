/*
 * Draws a horizontal ruler of 61 ticks over a translucent bar, with a red cursor marking a signed
 * time offset in steps of 30 units. The tick spacing comes from the screen width at construction,
 * not from the measured size of the view. moveCursor and seekCursor change curAdjustTime, notify
 * the single OnTimeCursorMoveListener and request a redraw. onDraw places the cursor at tick index
 * 30 plus curAdjustTime/30, so the centre tick means zero.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils;

public class RulerView extends View {
    private Paint mPaint;

    private int gap;

    private OnTimeCursorMoveListener onTimeCursorMoveListener;

    /**
     * The curStart fields are scratch coordinates rewritten on every draw; they hold no state
     * between frames.
     */
    private int curStartTop;

    private int curStartLeft;

    private int curStartRight;

    private int curStartBottom;

    public int getCurAjustTime() {
        return curAdjustTime;
    }

    private int curAdjustTime;

    private int rulerViewWidth;

    /**
     * Spacing between adjacent tick left edges: the gap plus the 1dp tick width.
     */
    public int getGapWidth() {
        return (int) (gap + UIUtils.dip2Px(getContext(), 1));
    }

    public int getOriginCursorX() {
        // X used by RulerLayoutView for the hint at zero offset: half the ruler width minus 28dp.
        return (int) (rulerViewWidth / 2 - UIUtils.dip2Px(getContext(), 28));
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // Assumes the ruler is the screen width minus 124dp of fixed side space; on a 1080px
        // screen at density 3 that is about 708px.
        rulerViewWidth = (int) (UIUtils.getScreenWidth(getContext()) - UIUtils.dip2Px(getContext(), 98) - UIUtils.dip2Px(getContext(), 22) - UIUtils.dip2Px(getContext(), 4));
        // Splits the space left after 131dp of margins and tick widths into 60 gaps between 61
        // ticks, then truncates. For the 708px example: (708 - 168 - 42 - 183) / 60 gives about
        // 5px.
        gap = (int) (((int) (rulerViewWidth - UIUtils.dip2Px(getContext(), 56) - UIUtils.dip2Px(getContext(), 14)) - UIUtils.dip2Px(getContext(), 61)) / 60);
        rectBgWidth = (int) (rulerViewWidth - UIUtils.dip2Px(getContext(),28));
    }

    public void setTimeCursorMoveListener(OnTimeCursorMoveListener listener) {
        onTimeCursorMoveListener = listener;
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void moveCursor(boolean forward) {
        if (forward) {
            // Clamps after the step, so 870 + 30 and 900 + 30 both end at 900, and stepping back
            // the other way stops at -900.
            curAdjustTime += 30;
            if (Math.abs(curAdjustTime) >= 900) {
                curAdjustTime = 900;
            }
        } else {
            curAdjustTime -= 30;
            if (Math.abs(curAdjustTime) >= 900) {
                curAdjustTime = -900;
            }
        }
        // The second argument is the step direction, not whether the user acted.
        if (onTimeCursorMoveListener != null) {
            onTimeCursorMoveListener.onCursorMove(curAdjustTime, forward);
        }
        postInvalidate();
    }

    private int rectBgWidth;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.parseColor("#28ffffff"));
        mPaint.setStyle(Paint.Style.FILL);
        // Translucent background strip, 28dp tall, 28dp shorter than the ruler width.
        canvas.drawRect(0, 0, rectBgWidth, dip2Px(getContext(), 28), mPaint);

        mPaint.setColor(Color.parseColor("#ffffff"));
        float leftStart = dip2Px(getContext(), 19);
        for (int i = 0; i < 61; i++) {
            curStartLeft = (int) (i * (gap + dip2Px(getContext(), 1)) + leftStart);
            curStartRight = (int) (curStartLeft + dip2Px(getContext(), 1));
            // Every fifth tick is a 4dp major mark starting 12dp down; the others are 2dp minor
            // marks starting 13dp down.
            if (i % 5 == 0) {
                curStartTop = (int) dip2Px(getContext(), 12);
                curStartBottom = (int) (curStartTop + dip2Px(getContext(), 4));
            } else {
                curStartTop = (int) dip2Px(getContext(), 13);
                curStartBottom = (int) (curStartTop + dip2Px(getContext(), 2));
            }

            // The centre tick, which marks zero offset, is 14dp tall from 7dp down and overrides
            // the major-mark size.
            if (i == 30) {
                curStartTop = (int) dip2Px(getContext(), 7);
                curStartBottom = (int) (curStartTop + dip2Px(getContext(), 14));
            }
            canvas.drawRect(curStartLeft, curStartTop, curStartRight, curStartBottom, mPaint);
        }
        mPaint.setColor(Color.parseColor("#ff2200"));

        curStartBottom = (int) dip2Px(getContext(), 28);
        // Integer division maps the offset to a tick: -90 gives index 27 and +900 gives index 60,
        // the last tick. The cursor spans the full 28dp height.
        curStartLeft = (int) ((30 + (curAdjustTime / 30))
                * (gap + UIUtils.dip2Px(getContext(), 1)) + leftStart);
        curStartRight = (int) (curStartLeft + dip2Px(getContext(), 1));
        curStartTop = 0;
        canvas.drawRect(curStartLeft, curStartTop,
                curStartRight, curStartBottom, mPaint);
    }

    public static float dip2Px(Context context, float dp) {
        // Adds 0.5 so an int cast rounds to nearest; at density 3, 1dp gives 3.5, which casts to
        // 3.
        float scale = context.getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }


    public void seekCursor(int adjustTime, boolean fromUser) {
        if (fromUser) {
            // Adds the given amount, which can be any size and is not tied to 30-unit steps, then
            // notifies the listener and redraws just as moveCursor does.
            curAdjustTime += adjustTime;
            if (Math.abs(curAdjustTime) >= 900) {
                curAdjustTime = 900;
            }
        } else {
            curAdjustTime += adjustTime;
            if (Math.abs(curAdjustTime) >= 900) {
                curAdjustTime = -900;
            }
        }
        if (onTimeCursorMoveListener != null) {
            onTimeCursorMoveListener.onCursorMove(curAdjustTime, fromUser);
        }
        postInvalidate();
    }

    public interface OnTimeCursorMoveListener {
        void onCursorMove(int curAdjustTime, boolean forward);
    }
}
