/*
 * Draws a circular record button as a custom View: a filled outer disc with a red dot at its
 * centre, plus, in every status except 444, a ring of arcs whose sweep follows the recorded time
 * measured against maxRecordTime, with tick marks at the end of each clip. Callers drive it
 * through updateCircleProgress or restoreRecordProgress. These set sizes, colours, total time and
 * the clip list, start short 80 ms animators that rewrite the public radius, offset and alpha
 * fields, and then request a redraw. onDraw reads those shared fields on every frame, so what it
 * shows is only as current as the last animator tick or setter call. All angles divide by
 * maxRecordTime, so it must be set to a non-zero value before the ring is drawn.
 */
package com.ss.android.ugc.live.shortvideo.ve.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.log.Logger;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.interpolator.OverShootInterpolator;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;

import java.util.LinkedList;
import java.util.List;

public class VECircleRecordProgressView extends View {

    private Paint redCirclePaint; // 画录制类型点
    /**
     * Alpha for the inner circle paint, in the 0–255 range; written by the alpha animator as 255
     * times its animated fraction and set to 81 by restoreRecordProgress.
     */
    public int inCirclePaintAlpha = 1;
    /**
     * False while the red-dot animator runs; updateCircleProgress skips its own redraw then,
     * because that animator's ticks already redraw.
     */
    public boolean isAnimationEnd = true;
    private Paint progressCirclePaint; // 画录制进度
    private Paint originCirclePaint; // 画录制类型点
    private Paint clipPiant; // 画分段标记

    private Paint inCirclePaint;
    /**
     * Radius of the inner filled circle in dp, converted to pixels in onDraw; btnWidth is kept at
     * twice this value.
     */
    public int inCircleRadius;
    public int redRadius;
    private int redCircleColor;
    private int inCircleWidth;
    private int inCircleColor;
    private int progressRadius;
    /**
     * Ring stroke width in dp; half of it is inset into the arc bounds so the stroke stays inside
     * the button box.
     */
    private int progressWidth;
    /**
     * Current status code; updateCircleProgress compares the incoming code with it to pick which
     * animations to run, and only then overwrites it.
     */
    private int mCurStatus;
    private int maxRecordTime;
    /**
     * Recorded time that sets the main arc's sweep, in the same unit as maxRecordTime.
     */
    private long mTotalRecordTime;
    /**
     * Diameter in dp of the box the ring is drawn in; startOffset centres that box in a 104 dp
     * square, e.g. radius 42 gives width 84 and offset (104 - 84) / 2 = 10.
     */
    public int btnWidth;
    public int startOffset;
    private boolean hasAutoStopPoint;
    /**
     * Recorded clips; each one's speed-adjusted duration moves the next tick mark further round
     * the ring.
     */
    private List<TimeSpeedModel> mClipAnchors;
    /**
     * Centre of every circle in pixels, fixed at 52 dp, which is half of the 104 dp square used
     * for the ring layout.
     */
    private int cx, cy;
    private Bitmap stopIconBitmap;
    /**
     * 是否显示停止按钮
     */
    private boolean isShowStopBtn;
    /**
     * Alpha in the 0–255 range for the stop icon, set by the stop-button animator.
     */
    public int stopBtnAlpha;

    private Paint stopBtnPaint;

    /**
     * Time of the last stop point; when hasAutoStopPoint is set, the lighter arc ends at this
     * time.
     */
    private long curStopTime; // 已经录制了多长时间

    public long getCurStopTime() {
        return this.curStopTime;
    }

    public int getMaxRecordTime() {
        return maxRecordTime;
    }

    public boolean isShowStopBtn() {
        return this.isShowStopBtn;
    }

    private TimeInterpolator getInterpolator() {
        return new OverShootInterpolator();
    }

    /**
     * Maps curStopTime to degrees of a full turn; the float cast comes before the division, so
     * e.g. 7500 of 15000 gives 180.
     */
    private float getLastStopPointAngle() {
        return (float) ((float) 360 * curStopTime / maxRecordTime);
    }

    /**
     * Returns the angle of 3000 time units, the same as getAngleByDuration(3000); with
     * maxRecordTime 15000 this is 1080000 / 15000 = 72 degrees, where a fixed 3-degree marker is
     * drawn.
     */
    private float getMinLimitDurationStartAngle() {
        return (float) ((float) 6 * 180 * 1000 / maxRecordTime);
    }

    /**
     * 初始化画笔和参数
     */
    public void init() {
        inCirclePaint = new Paint();
        redCirclePaint = new Paint();
        progressCirclePaint = new Paint();
        originCirclePaint = new Paint();
        clipPiant = new Paint();
        stopBtnPaint = new Paint();
        // Starting in status 444 means the first draw shows only the two filled circles and no
        // ring.
        mCurStatus = 444;

        redRadius = 21;
        redCircleColor = getResources().getColor(R.color.auh);
        inCircleColor = getResources().getColor(R.color.asd);
        stopIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cq5);
        // The centre is converted to pixels once, here, and onDraw reuses it.
        cx = (int) UIUtils.dip2Px(getContext(), 52);
        cy = (int) UIUtils.dip2Px(getContext(), 52);
    }

    public void setCurStopTime(long totalRecordTime) {
        this.curStopTime = totalRecordTime;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    /**
     * 当前录制的状态
     */
    public void setRecordStatus(int status) {
        this.mCurStatus = status;
    }

    /**
     * 显示停止按钮
     */
    public void setShowStopBtn(boolean isShow) {
        this.isShowStopBtn = isShow;
    }

    public VECircleRecordProgressView(Context context) {
        this(context, null);
    }

    /**
     * Converts a 0–1 fraction to 0–255, e.g. 0.32 gives 81.
     */
    private int getAlpha(float mAnimatedValue) {
        return (int) ((float) 255 * mAnimatedValue);
    }

    /**
     * Turns the lighter segment between the current progress and curStopTime on or off, redrawing
     * at once.
     */
    public void setAutoStopPoint(boolean hasAutoStopPoint) {
        this.hasAutoStopPoint = hasAutoStopPoint;
        invalidate();
    }

    /**
     * Degrees of a full circle for a duration; 1.0f forces float math so fractions survive, e.g.
     * 100 of 15000 gives 2.4 and 1000 gives 24.
     */
    private float getAngleByDuration(long curTotalDuration) {
        return (float) (1.0f * curTotalDuration * 360 / maxRecordTime);
    }

    /**
     * Space below a time label: half the gap between the 104 dp box and madeWidth, plus madeWidth,
     * the 37 dp label and 10 dp; e.g. 84 gives 10 + 84 + 37 + 10 = 141.
     */
    private int getTimeLayoutBottomMargin(int madeWidth) {
        int recordWidth = 104;
        int timeViewHeight = 37;
        return (recordWidth - madeWidth) / 2 + madeWidth + timeViewHeight + 10;
    }

    /**
     * 更新进度条
     */
    private void updateProgress(Canvas canvas) {
        // Draw order matters: the 3-degree marker first, then the lighter stop-point arc, the main
        // progress arc over both, the end marker, and the clip ticks last on top.
        progressCirclePaint.setStyle(Paint.Style.STROKE); // 空心
        progressCirclePaint.setStrokeWidth(UIUtils.dip2Px(getContext(), progressWidth));
        progressCirclePaint.setAntiAlias(true); // 去锯齿
        RectF oval = new RectF(); // RectF对象

        // Each side is inset by half the stroke so the ring's outer edge meets the box from
        // startOffset to startOffset + btnWidth; with width 4, btnWidth 84 and offset 10 the oval
        // spans 12 to 92 dp, and progressWidth / 2 is integer division, so 5 insets by 2.
        oval.left = UIUtils.dip2Px(getContext(), startOffset + progressWidth / 2); // 左边
        oval.top = UIUtils.dip2Px(getContext(), startOffset + progressWidth / 2); // 上边
        oval.right = UIUtils.dip2Px(getContext(), startOffset + btnWidth - progressWidth / 2);// 右边
        oval.bottom = UIUtils.dip2Px(getContext(), startOffset + btnWidth - progressWidth / 2); // 下边
        progressCirclePaint.setColor(getResources().getColor(R.color.asd));
        // 开始的3度
        canvas.drawArc(oval, 270 + getMinLimitDurationStartAngle(), 3, false, progressCirclePaint);

        float curTotalDurationDegress = getAngleByDuration(mTotalRecordTime);
        // 有自动停止点时，绘制从当前进度到上次停止点的浅色弧段
        if (hasAutoStopPoint && mTotalRecordTime > 0) {
            float lastStopPointDegress = getLastStopPointAngle();
            // Sweep from the current progress to the stop point, clamped at 0 so a stop point
            // behind the progress draws nothing.
            float degress = lastStopPointDegress - getAngleByDuration(mTotalRecordTime);
            degress = Math.max(0, degress);
            progressCirclePaint.setColor(Color.parseColor("#51f0f0f0"));
            canvas.drawArc(oval, 270 + getAngleByDuration(mTotalRecordTime), degress, false, progressCirclePaint);
        }

        progressCirclePaint.setColor(getResources().getColor(R.color.asd));
        if (mCurStatus == 333) {
            Logger.e("xusheng", "curAngle : " + curTotalDurationDegress);
        }
        canvas.drawArc(oval, 270, curTotalDurationDegress, false, progressCirclePaint);
        // Status 555 leaves out the end marker.
        if (mCurStatus != 555) {
            progressCirclePaint.setColor(getResources().getColor(R.color.auh));//设置进度颜色
            // 画结束的三度
            canvas.drawArc(oval, 270 + curTotalDurationDegress, 3, false, progressCirclePaint);
        }

        if (!CollectionUtils.isEmpty(mClipAnchors)) {
            clipPiant.setColor(getResources().getColor(R.color.auh));
            clipPiant.setAntiAlias(true); // 去锯齿
            clipPiant.setAlpha(81);
            clipPiant.setStyle(Paint.Style.STROKE); // 空心
            clipPiant.setStrokeWidth(UIUtils.dip2Px(getContext(), progressWidth));
            float startAngle = 0;
            // startAngle accumulates, so each tick lands at the running sum of clip lengths; e.g.
            // clips whose real times are 3000 and 4500, with maxRecordTime 15000, put ticks at 72
            // and 180 degrees.
            for (int i = 0, count = mClipAnchors.size(); i < count; i++) {
                long duration = mClipAnchors.get(i).getDuration();
                float audioSpeed = mClipAnchors.get(i).getSpeed();
                long realDuration = TimeSpeedModel.calculateRealTime(duration, audioSpeed);

                startAngle += getAngleByDuration(realDuration);

                // Capped at 358.8 so the 1.2-degree tick ends no later than 360 and does not wrap
                // past the top.
                if (startAngle > 358.8f) {
                    startAngle = 358.8f;
                }
                // 绘制分段标记
                canvas.drawArc(oval, 270 + startAngle, 1.2f, false, clipPiant);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Status 444 draws only the enlarged outer disc (red radius plus 4 dp) and the red dot;
        // every other status draws the inner circle, the dot, the optional stop icon and the ring.
        if (mCurStatus == 444) {
            originCirclePaint.setColor(getResources().getColor(R.color.asd));
            originCirclePaint.setStyle(Paint.Style.FILL);//实心
            originCirclePaint.setAntiAlias(true); //去锯齿
            canvas.drawCircle(cx, cy, UIUtils.dip2Px(getContext(), redRadius + 4), originCirclePaint); //画外圈


            originCirclePaint.setColor(redCircleColor);
            originCirclePaint.setStyle(Paint.Style.FILL);//实心
            originCirclePaint.setAntiAlias(true); //去锯齿
            canvas.drawCircle(cx, cy, UIUtils.dip2Px(getContext(), redRadius), originCirclePaint); //画红色的圆圈

        } else {
            inCirclePaint.setColor(inCircleColor);
            inCirclePaint.setStyle(Paint.Style.FILL);//实心
            inCirclePaint.setAntiAlias(true); //去锯齿
            Logger.e("CircleRecordProgress", "inCirclePaintAlpha:  " + inCirclePaintAlpha);
            // Alpha is applied after setColor because setColor replaces the paint's alpha with the
            // colour's own alpha.
            inCirclePaint.setAlpha(inCirclePaintAlpha);
            canvas.drawCircle(cx, cy, UIUtils.dip2Px(getContext(), inCircleRadius), inCirclePaint); //画内圈

            redCirclePaint.setColor(redCircleColor);
            redCirclePaint.setStyle(Paint.Style.FILL);//实心
            redCirclePaint.setAntiAlias(true); //去锯齿
            canvas.drawCircle(cx, cy, UIUtils.dip2Px(getContext(), redRadius), redCirclePaint); //画红色的圆圈
            if (isShowStopBtn) {
                stopBtnPaint.setAntiAlias(true); // 去锯齿
                stopBtnPaint.setAlpha(stopBtnAlpha);
                // The icon's top-left corner is placed 20 dp up and 20 dp left of the centre.
                canvas.drawBitmap(stopIconBitmap,
                        cx - UIUtils.dip2Px(getContext(), 20),
                        cy - UIUtils.dip2Px(getContext(), 20),
                        stopBtnPaint);
            }
            updateProgress(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public VECircleRecordProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Animates the inner circle alpha between two 0–1 fractions over 80 ms, storing 255 times the
     * value; its listener does not invalidate, but every caller starts startInCircleAnima
     * alongside it, and those ticks redraw.
     */
    private void startInCircleAlphaAnima(float originAlpha, float alpha) {
        // ObjectAnimator.ofFloat with only values resolves to ValueAnimator's static method, so no
        // target property is animated.
        ValueAnimator redAnimator = ObjectAnimator.ofFloat(originAlpha, alpha);
        redAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mAnimatedValue = (float) animation.getAnimatedValue();
                inCirclePaintAlpha = (int) (255 * mAnimatedValue);
            }
        });
        redAnimator.setInterpolator(getInterpolator());
        redAnimator.setDuration(80);
        redAnimator.start();
    }

    /**
     * Animates inCircleRadius in dp and keeps btnWidth and startOffset in step, so the ring bounds
     * grow or shrink with the circle; e.g. 52 gives width 104 and offset 0.
     */
    private void startInCircleAnima(int origin, int farwise) {
        ValueAnimator animator = ObjectAnimator.ofInt(origin, farwise);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                inCircleRadius = ((int) animation.getAnimatedValue());
                btnWidth = 2 * inCircleRadius;
                startOffset = (104 - btnWidth) / 2;
                postInvalidate();
            }
        });
        animator.setInterpolator(getInterpolator());
        animator.setDuration(80);
        animator.start();
    }

    /**
     * Fades the stop icon's alpha between two 0–255 values; like the alpha animator, it does not
     * redraw by itself.
     */
    private void startStopBtnAlphaAnima(int start, int end) {
        ValueAnimator stopAnima = ObjectAnimator.ofInt(start, end);
        stopAnima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stopBtnAlpha = (int) animation.getAnimatedValue();
            }
        });
        stopAnima.setInterpolator(getInterpolator());
        stopAnima.setDuration(80);
        stopAnima.start();
    }

    public VECircleRecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Animates redRadius and keeps isAnimationEnd false until the animation finishes;
     * isShowStopBtn is set only at the end, so the stop icon appears or disappears after the dot
     * has resized.
     */
    private void startRedCircleAnia(final int red, final int red2, final boolean showStopBtn) {
        isAnimationEnd = false;
        ValueAnimator redAnimator = ObjectAnimator.ofInt(red, red2);
        redAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                redRadius = ((int) animation.getAnimatedValue());
                postInvalidate();
            }
        });
        redAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimationEnd = true;
                setShowStopBtn(showStopBtn);
                postInvalidate();
            }
        });
        redAnimator.setInterpolator(getInterpolator());
        redAnimator.setDuration(80);
        redAnimator.start();
    }

    public void restoreRecordProgress(int status, LinkedList<TimeSpeedModel> list, long totalDuration) {
        // Puts the view straight into the 333 layout without animation: inner radius 42, dot 18, a
        // 4 dp ring and alpha 81, which is 0.32 of 255, using the given clips and total time.
        inCircleRadius = 42;
        inCircleWidth = 24;
        redCircleColor = getResources().getColor(R.color.auh);
        inCircleColor = getResources().getColor(R.color.asd);
        redRadius = 18;
        progressWidth = 4;
        mCurStatus = 333;
        btnWidth = 2 * inCircleRadius;
        startOffset = (104 - btnWidth) / 2;
        mClipAnchors = list;
        inCirclePaintAlpha = 81;
        mTotalRecordTime = totalDuration;

        postInvalidate();
    }

    /**
     * 更新录制状态
     */
    public void updateCircleProgress(int curStatus, List<TimeSpeedModel> clipAnchors, long totalDuration, boolean isNeedAnima) {
        // Sets the layout values for curStatus; when the previous status is one of those listed,
        // it also starts animators from the old sizes to the new ones, and other transitions jump
        // straight to the values.
        mTotalRecordTime = totalDuration;
        switch (curStatus) {
            // 开始时
            case 333:
                inCircleRadius = 42;
                inCircleWidth = 24;
                redCircleColor = getResources().getColor(R.color.auh);
                inCircleColor = getResources().getColor(R.color.asd);
                redRadius = 18;
                progressWidth = 4;
                btnWidth = 2 * inCircleRadius;
                // From 111 or 222 the circle shrinks from 52 to 42 and the dot from 28 to 18; from
                // 222 the stop icon also fades out.
                if (mCurStatus == 111) {
                    startInCircleAnima(52, 42);
                    startRedCircleAnia(28, 18, false);
                    startInCircleAlphaAnima(0.16f, 0.32f);
                } else if (mCurStatus == 222) {
                    startRedCircleAnia(28, 18, false);
                    startInCircleAnima(52, 42);
                    startInCircleAlphaAnima(0.16f, 0.32f);
                    startStopBtnAlphaAnima(255, 0);
                }
                break;
            case 444:
                redRadius = 21;
                redCircleColor = getResources().getColor(R.color.auh);
                inCircleColor = getResources().getColor(R.color.asd);
                break;
            case 555:
                redRadius = 21;
                redCircleColor = getResources().getColor(R.color.auh);
                // Status 555 always animates the inner circle from 42 to 25 and its alpha up to
                // full, whatever the previous status.
                startInCircleAnima(42, 25);
                startInCircleAlphaAnima(0.32f, 1.0f);
                break;
            case 111:
                inCircleRadius = 52;
                inCircleWidth = 24;
                redCircleColor = getResources().getColor(R.color.auh);
                inCircleColor = getResources().getColor(R.color.asd);
                redRadius = 28;
                progressWidth = 6;
                btnWidth = 2 * inCircleRadius;
                // From 444 or 555 the dot grows from 21 to 28 and the stop icon is shown when that
                // ends; from 333 only sizes change, and the icon is hidden at the end.
                if (mCurStatus == 444 || mCurStatus == 555) {
                    startRedCircleAnia(21, 28, true);
                    startInCircleAnima(25, 52);
                    startInCircleAlphaAnima(1, 0.16f);
                } else if (mCurStatus == 333) {
                    startInCircleAnima(42, 52);
                    startRedCircleAnia(18, 28, false);
                }
                break;
            case 222:
                inCircleRadius = 52;
                inCircleWidth = 24;
                redCircleColor = getResources().getColor(R.color.auh);
                inCircleColor = getResources().getColor(R.color.asd);
                redRadius = 28;
                progressWidth = 5;
                btnWidth = 2 * inCircleRadius;
                // Like 111 but with a 5 dp ring, and the stop icon fades in from 444, 555 and 333
                // alike.
                if (mCurStatus == 444 || mCurStatus == 555) {
                    startRedCircleAnia(21, 28, true);
                    startInCircleAnima(25, 52);
                    startInCircleAlphaAnima(1, 0.16f);
                    startStopBtnAlphaAnima(0, 255);
                } else if (mCurStatus == 333) {
                    startRedCircleAnia(18, 28, true);
                    startInCircleAnima(42, 52);
                    startStopBtnAlphaAnima(0, 255);
                }
                break;
        }

        // mCurStatus changes only after the switch, because the cases above read it as the
        // previous status.
        mCurStatus = curStatus;
        mClipAnchors = clipAnchors;
        // While the red-dot animator runs, its ticks redraw, so the extra redraw is skipped.
        if (isAnimationEnd) {
            postInvalidate();
        }
    }
}
