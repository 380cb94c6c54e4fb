/*
 * Draws a horizontal time ruler of 61 ticks over a translucent strip, with a red cursor tick
 * marking an adjustment value that moveCursor steps by 30 between -900 and 900. init works out the
 * ruler width and tick spacing from the screen width once, at construction. onDraw lays the ticks
 * out from a 24dp left inset and maps the adjustment to a tick index, so that 0 sits on the tall
 * centre tick. Each step notifies the registered listener and schedules a redraw.
 */
package com.ss.android.ugc.live.shortvideo.ve.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils;

public class NewRulerView extends View {
    private int rulerViewWidth;
    private int gap;
    private int rectBgWidth;
    private Paint mPaint;
    /**
     * Scratch bounds reused for each rectangle drawn in onDraw; they carry nothing from one frame
     * to the next.
     */
    private int curStartLeft;
    private int curStartTop;
    private int curStartRight;
    private int curStartBottom;
    /**
     * Signed offset in steps of 30, kept within -900..900; it starts at 0 and only moveCursor
     * changes it, so it is always a multiple of 30.
     */
    private int curAdjustTime;
    private OnTimeCursorMoveListener onTimeCursorMoveListener;

    public int getCurAjustTime() {
        return curAdjustTime;
    }

    public interface OnTimeCursorMoveListener {
        void onCursorMove(int time, boolean stop);
    }

    public int getGapWidth() {
        // Pitch from one tick's left edge to the next: the gap plus the 1dp tick width.
        return (int) (gap + UIUtils.dip2Px(getContext(), 1));
    }


    public int getOriginCursorX() {
        // Half the ruler width less 28dp, the same 28dp that is trimmed from rulerViewWidth for
        // the background strip.
        return (int) (rulerViewWidth / 2 - UIUtils.dip2Px(getContext(), 28));
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // Screen width minus 56dp on each side and a further 28dp.
        rulerViewWidth = (int) (UIUtils.getScreenWidth(getContext()) - UIUtils.dip2Px(getContext(), 56 * 2) - UIUtils.dip2Px(getContext(), 28));
        // Splits what is left after 70dp of insets and 61 one-dp ticks into 60 equal gaps,
        // truncated to whole pixels.
        gap = (int) (((int) (rulerViewWidth - UIUtils.dip2Px(getContext(), 56) - UIUtils.dip2Px(getContext(), 14)) - UIUtils.dip2Px(getContext(), 61)) / 60);
        rectBgWidth = (int) (rulerViewWidth - UIUtils.dip2Px(getContext(), 28));
    }

    public void setTimeCursorMoveListener(OnTimeCursorMoveListener listener) {
        this.onTimeCursorMoveListener = listener;
    }

    public NewRulerView(Context context) {
        this(context, null);
    }

    public NewRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void moveCursor(boolean isAdd) {
        if (isAdd) {
            curAdjustTime = curAdjustTime + 30;
            // Clamps at the top end: from 870 one more step gives 900, and later steps stay at
            // 900.
            if (Math.abs(curAdjustTime) >= 900) {
                curAdjustTime = 900;
            }
        } else {
            curAdjustTime = curAdjustTime - 30;
            if (Math.abs(curAdjustTime) >= 900) {
                curAdjustTime = -900;
            }
        }
        if (onTimeCursorMoveListener != null) {
            // The second argument passes isAdd, which is true for a forward step.
            onTimeCursorMoveListener.onCursorMove(curAdjustTime, isAdd);
        }

        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }


    public NewRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.parseColor("#28ffffff"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, rectBgWidth, dip2Px(getContext(), 28), mPaint);

        mPaint.setColor(Color.parseColor("#ffffff"));
        float left = dip2Px(getContext(), 24);

        for (int i = 0; i < 61; i++) {
            curStartLeft = (int) (i * (gap + dip2Px(getContext(), 1)) + left);
            curStartRight = (int) (curStartLeft + dip2Px(getContext(), 1));
            // Every fifth tick is a 4dp major mark, tick 30 is a 14dp centre mark starting 7dp
            // down, and the rest are 2dp minor marks, so all of them centre on about 14dp in the
            // 28dp strip.
            if (i % 5 == 0) {
                curStartTop = (int) (dip2Px(getContext(), 12));
                curStartBottom = (int) (curStartTop + dip2Px(getContext(), 4));
                if (i == 30) {
                    curStartTop = (int) dip2Px(getContext(), 7);
                    curStartBottom = (int) (curStartTop + dip2Px(getContext(), 14));
                }
            } else {
                curStartTop = (int) (dip2Px(getContext(), 13));
                curStartBottom = (int) (curStartTop + dip2Px(getContext(), 2));
            }
            canvas.drawRect(curStartLeft, curStartTop, curStartRight, curStartBottom, mPaint);
        }

        mPaint.setColor(Color.parseColor("#ff2200"));
        curStartTop = 0;
        curStartBottom = (int) dip2Px(getContext(), 28);
        // Maps the offset to a tick index: -900 gives 0, 0 gives 30 (the centre), 30 gives 31 and
        // 900 gives 60, the last tick.
        curStartLeft = (int) ((curAdjustTime / 30 + 30) * (gap + UIUtils.dip2Px(getContext(), 1)) + left);
        curStartRight = (int) (curStartLeft + dip2Px(getContext(), 1));
        canvas.drawRect(curStartLeft, curStartTop, curStartRight, curStartBottom, mPaint);

    }

    public static float dip2Px(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes a later int cast round to the nearest pixel instead of truncating.
        return dip * scale + 0.5f;
    }
}
