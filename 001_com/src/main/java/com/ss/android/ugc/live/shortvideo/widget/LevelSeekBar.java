/*
 * Draws a horizontal track with six evenly spaced points for levels 0 to 5, with a red knob and a
 * level number above it. Touch input drags the knob. On release, the touch x is snapped to the
 * nearest level, the listener is told, and that level is stored. The draw state follows
 * curActionType. While released, the track fills up to the stored level. While pressed or moving,
 * it fills up to the finger, and the label appears only when the finger is over a point's range.
 * Sizes are converted to pixels once in init.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.util.Pair;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:档位选择控件
 */
public class LevelSeekBar extends View {
    private int width;//控件的宽度
    /**
     * X position at ACTION_DOWN, kept so a move is counted only once it drifts more than 5 px from
     * it.
     */
    private int downX;
    private Paint paint;
    private TextPaint textPaint;
    private Rect rect;
    /**
     * Values for curActionType; onDraw takes its released branch only for HAND_UP.
     */
    public static final int HAND_UP = 1;
    public static final int HAND_DOWN = 0;
    public static final int HAND_MOVING = 2;
    private float pxTextSize;
    private int pxValue12;
    private int pxValue16;
    private int pxValue24;
    private int pxValue80;
    private int pxValue32;
    private int pxValue6;
    private float pxValue1;
    private float pxLittileRadius;
    private int pxBigRadius;
    private int hsW1;
    /**
     * 手指触摸时的类型
     */
    private int curActionType;
    /**
     * Rightmost x the knob can reach; touch, fill and level lookups are all clamped to it.
     */
    private int right;
    /**
     * Horizontal distance between neighboring level points; five gaps span the six points.
     */
    private float centerGap;
    private int startCenter;//第一个档位的中心位置
    /**
     * Clamped finger x used while pressed or moving; it is also the knob center in that state.
     */
    private float curTouchX;

    /**
     * 每个档位圆点附近显示档位数字的水平范围
     */
    private List<Pair<Integer, Integer>> rangeList;
    /**
     * 档位切换的监听事件
     */
    private OnLevelCheckedListener levelCheckedListener;

    public interface OnLevelCheckedListener {
        void onLevelCheck(int level);
    }

    public int getCurActionType() {
        return curActionType;
    }


    private void initPxValue() {
        pxTextSize = sp2px(getContext(), 18);
        pxValue12 = (int) dip2Px(getContext(), 12);
        pxValue16 = (int) dip2Px(getContext(), 16);
        pxValue24 = (int) dip2Px(getContext(), 24);
        pxValue80 = (int) dip2Px(getContext(), 80);
        pxValue6 = (int) dip2Px(getContext(), 6);
        pxValue32 = (int) dip2Px(getContext(), 32);
        pxValue1 = dip2Px(getContext(), 4);
        pxLittileRadius = dip2Px(getContext(), 2);
        pxBigRadius = (int) dip2Px(getContext(), 6);
    }


    private void init() {
        initPxValue();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        textPaint = new TextPaint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(pxTextSize);
        textPaint.setColor(Color.parseColor("#ffffff"));//默认的白色字体
        rect = new Rect();
        rangeList = new ArrayList<>();
        // Width comes from the screen width minus a margin, not from measurement, and right and
        // centerGap are derived from it here once. For example, if width minus pxValue32 is 900,
        // centerGap is 180 and the points sit at startCenter plus 0, 180, 360, 540, 720 and 900.
        width = getScreenWidth(getContext()) - pxValue80;
        right = width - pxValue16;
        centerGap = (width - pxValue32) * 1.0f / 5;
        startCenter = pxValue12;
        hsW1 = getContext().getResources().getColor(R.color.asd);
        tomatoRed = getContext().getResources().getColor(R.color.auh);
        setCurActionType(HAND_UP);
    }

    private int tomatoRed;

    /**
     * Selected level in the range 0 to 5; it starts at 2. While dragging, onDraw temporarily
     * stores a point count here instead.
     */
    private int level = 2;


    /**
     * config whether slide
     *
     * @param canTouch
     */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * When false, onTouchEvent still consumes every event but changes nothing.
     */
    private boolean canTouch = true;


    public void setCurActionType(int typeCode) {
        this.curActionType = typeCode;
    }


    public void setLevelCheckedListener(OnLevelCheckedListener listener) {
        this.levelCheckedListener = listener;
    }


    public void setWidth(int width) {
        this.width = width;
    }

    public LevelSeekBar(Context context) {
        this(context, null);
    }


    /**
     * 初始设置档位，可以外部调用
     *
     * @param level
     */
    public void setLevel(int level) {
        // Triggers a redraw only; it does not notify levelCheckedListener.
        this.level = level;
        this.invalidate();
    }


    /**
     * Returns 0 when no context or display metrics are available.
     */
    public static final int getScreenWidth(Context context) {
        int result = 0;
        if (context == null) {
            return result;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm == null) {
            return result;
        }
        return dm.widthPixels;
    }

    /**
     * Counts how many points lie at or left of touchx, including the first. For example, with
     * startCenter 12 and centerGap 100, a touch at 262 gives 250 / 100 = 2, plus 1, so 3 points.
     */
    public int getSelectedPointCount(float touchx) {
        touchx = touchx > right ? right : touchx;
        return (int) ((int) (touchx - startCenter) / centerGap) + 1;
    }

    /**
     * 判断x是否落在某个档位的范围内，当滑动到最右边时，取最右坐标
     *
     * @param x
     * @return
     */
    private boolean shouldShowLevel(float x) {
        // Reads rangeList as it was built by the latest onDraw, so it reflects the current
        // geometry only after a draw.
        boolean result = false;
        if (x > right) {
            x = right;
        }
        for (int i = 0; i < rangeList.size(); i++) {
            Pair<Integer, Integer> pair = rangeList.get(i);
            int start = pair.first;
            int end = pair.second;
            if (x >= start && x <= end) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Snaps touchx to the nearest level and clamps the result to 0 to 5.
     */
    public int getBestLevelByTouchX(float touchx) {
        touchx = touchx > right ? right : touchx;
        // Both the remainder and the quotient come from the offset truncated to an int. For
        // example, with startCenter 12 and centerGap 100, a touch at 262 gives remainder 50 and
        // index 2. A touch at 263 gives 51, which is over half a gap, so the index rounds up to 3.
        int remainder = (int) ((int) (touchx - startCenter) % centerGap);
        int index = (int) ((int) (touchx - startCenter) / centerGap);
        if (remainder > centerGap / 2) {
            index = index + 1;
        }
        if (index < 0) {
            index = 0;
        }

        return index > 5 ? 5 : index;
    }


    @Override public boolean onTouchEvent(MotionEvent event) {
        // Returning true still claims the gesture, so touches do not fall through to views behind
        // this one.
        if (!canTouch) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setCurActionType(HAND_DOWN);
                downX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement of 5 px or less keeps the HAND_DOWN state and does not redraw.
                if (Math.abs((int) (event.getX() - downX)) > 5) {
                    setCurActionType(HAND_MOVING);
                    curTouchX = event.getX();
                    if (curTouchX < startCenter) {
                        curTouchX = startCenter;
                    }
                    if (curTouchX > right)
                        curTouchX = right;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                setCurActionType(HAND_UP);
                // The release position is clamped like a move, then snapped to a level that is
                // reported to the listener before being stored and redrawn.
                curTouchX = event.getX();
                if (curTouchX < startCenter) {
                    curTouchX = startCenter;
                }
                if (curTouchX > right)
                    curTouchX = right;
                final int bestLevel = getBestLevelByTouchX(curTouchX);
                if (levelCheckedListener != null) {
                    levelCheckedListener.onLevelCheck(bestLevel);
                }
                setLevel(bestLevel);
                break;
            default:
                break;
        }
        return true;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw all sliding length
        paint.setColor(hsW1);
        paint.setAlpha(82);
        paint.setStyle(Paint.Style.FILL);
        rect.left = pxValue12;
        rect.top = pxValue24;
        rect.right = right;
        rect.bottom = (int) (rect.top + pxLittileRadius);
        canvas.drawRect(rect, paint);

        //draw six points whitecircle
        paint.setColor(hsW1);
        paint.setAlpha(163);
        paint.setStyle(Paint.Style.FILL);
        float templeftx;
        float temprightx;
        // Points sit on the vertical middle of the track bar.
        float tempy = rect.top + (pxLittileRadius / 2);
        // the ranges are rebuilt on every draw
        rangeList.clear();
        // Draws the six translucent points and records a hit range of pxValue6 on each side of
        // every point for shouldShowLevel.
        for (int i = 0; i < 6; i++) {
            int tempcenterx = (int) (startCenter + (i * centerGap));
            templeftx = tempcenterx - pxValue6;
            temprightx = tempcenterx + pxValue6;
            rangeList.add(new Pair<>((int) templeftx, (int) temprightx));
            canvas.drawCircle(tempcenterx, tempy, pxLittileRadius, paint);
        }

        // Released state: everything is laid out from the stored level.
        if (getCurActionType() == HAND_UP) {//正常的绘制
            //draw sliding up to the selected level
            paint.setColor(hsW1);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(255);

            rect.left = pxValue12;
            rect.top = pxValue24;
            // Fills the track up to the selected level's point.
            rect.right = (int) (startCenter + (level * centerGap));
            rect.bottom = (int) (rect.top + pxLittileRadius);
            canvas.drawRect(rect, paint);

            //draw the selected points
            for (int i = 0; i < level; i++) {
                // Points below the selected one are redrawn opaque; the selected point itself is
                // covered by the knob.
                canvas.drawCircle(startCenter + (i * centerGap),
                        tempy, pxLittileRadius, paint);
            }
            paint.setColor(tomatoRed);
            paint.setAlpha(255);
            float tempCenterPointX = startCenter + level * centerGap;
            canvas.drawCircle(
                    tempCenterPointX,
                    tempy,
                    pxBigRadius,
                    paint);
            // The number is shifted left by pxValue1 and drawn above the knob, clearing its radius
            // plus the small radius.
            float tempTextLeftX = tempCenterPointX - pxValue1;
            float tempTextY = tempy - pxBigRadius - pxLittileRadius;
            canvas.drawText(level + "", tempTextLeftX, tempTextY, textPaint);
        } else {//move or down
            //draw sliding up to curTouchX
            paint.setColor(hsW1);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(255);
            rect.left = pxValue12;
            rect.top = pxValue24;
            // Pressed or moving state: the fill stops at the finger.
            curTouchX = curTouchX > right ? right : curTouchX;
            rect.right = (int) curTouchX;
            rect.bottom = (int) (rect.top + pxLittileRadius);
            canvas.drawRect(rect, paint);

            //draw the selected points
            level = getSelectedPointCount(curTouchX);
            for (int i = 0; i < level; i++) {
                canvas.drawCircle(startCenter + (i * centerGap),
                        tempy, pxLittileRadius, paint);
            }
            paint.setColor(tomatoRed);
            paint.setAlpha(255);
            float tempCenterPointX = curTouchX;
            canvas.drawCircle(
                    tempCenterPointX,
                    tempy,
                    pxBigRadius,
                    paint);
            // While dragging, the number shows only when the finger is within a point's range, and
            // it shows the snapped level rather than the raw count.
            if (shouldShowLevel(curTouchX)) {
                int bestLevel = getBestLevelByTouchX(curTouchX);
                float tempTextLeftX = tempCenterPointX - pxValue1;
                float tempTextY = tempy - pxBigRadius - pxLittileRadius;
                canvas.drawText(bestLevel + "", tempTextLeftX, tempTextY, textPaint);
            }
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public LevelSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static float dip2Px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dipValue * scale + 6f;
    }

    /**
     * Uses the platform's standard sp conversion, which follows both screen density and the user's
     * font scale.
     */
    public static float sp2px(Context context, float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public LevelSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


}
