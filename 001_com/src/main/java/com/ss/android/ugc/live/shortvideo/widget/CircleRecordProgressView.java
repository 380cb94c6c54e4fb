/*
 * Draws a circular record button and the progress ring around it on a Canvas, driven by a numeric
 * status passed to updateCircleProgress. Each status call sets the target radii, ring width and
 * colours at once. It then picks 80 ms animations by comparing the new status with the previous
 * one, and those animators rewrite public size fields and request redraws. onDraw paints either
 * the idle look (status 444) or the inner circle, red dot, optional stop icon and progress ring;
 * for the ring, updateProgress turns recorded time, clip segments and the last stop point into
 * angles out of 360. Sizes are dp values inside a 160 dp square centred at (80, 80), converted
 * with UIUtils.dip2Px only when drawing.
 */
package com.ss.android.ugc.live.shortvideo.widget;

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
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.log.Logger;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.interpolator.OverShootInterpolator;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;

import java.util.LinkedList;
import java.util.List;

public class CircleRecordProgressView extends View {
    private Paint inCirclePaint;//绘制内圆
    private Paint redCirclePaint;//绘制小红点
    private Paint progressCirclePaint;//绘制圆环
    private Paint originCirclePaint;//绘制外圆
    private Paint clipPiant;
    /**
     * Set by setCurStopTime and turned into an angle by getLastStopPointAngle; it only matters for
     * the translucent arc drawn while hasAutoStopPoint is true and some time has been recorded.
     */
    private long curStopTime;//最新的一个暂停点
    private Paint stopBtnPaint;//绘制停止按钮
    //自动截取视频，时间被减掉的截断点，
    private boolean hasAutoStopPoint;
    /**
     * Stroke width in dp; updateProgress also insets the ring's oval by half of it, using integer
     * division so a width of 5 gives an inset of 2, which keeps the stroke inside the btnWidth
     * square.
     */
    private int progressWidth;//进度圆环宽度

    private int inCircleWidth;//内圆宽度
    private int redCircleColor;//小红点颜色
    private int inCircleColor;//内圆颜色
    /**
     * Both are fixed at 80 dp in init, the centre of the 160 dp square that startOffset and
     * getTimeLayoutBottomMargin are measured against.
     */
    private int cx, cy;//小红点中心点坐标
    /**
     * Holds (160 - btnWidth) / 2 in dp, which centres a btnWidth square inside the 160 dp square;
     * for example, btnWidth 104 gives 28.
     */
    public int startOffset;//小红点起始坐标
    public int btnWidth;//大按钮宽高
    /**
     * Recorded segments in order; updateProgress adds up their speed-adjusted durations to place a
     * tick at the end of each one, and a null or empty list draws no ticks.
     */
    private List<TimeSpeedModel> mClipAnchors;
    /**
     * Last status given to updateCircleProgress, or 333 after restoreRecordProgress; drawing
     * branches on it, and updateCircleProgress reads it as the previous state before overwriting
     * it.
     */
    private int mCurStatus;
    /**
     * Reused on every draw; updateProgress rewrites all four edges each time.
     */
    private RectF oval;
    public int redRadius;//小红点半径
    /**
     * Shares the unit of ShortVideoConfig.MAX_RECORDING_TIME, because the main arc spans
     * mTotalRecordTime * 360 / MAX_RECORDING_TIME degrees.
     */
    private long mTotalRecordTime;
    public int inCircleRadius;//内圆半径

    /**
     * Cleared when a red dot animation starts and set again in its end listener; while it is
     * false, updateCircleProgress skips its own redraw because that animation already redraws on
     * every frame.
     */
    public boolean isAnimationEnd = true; //标记动画是否结束
    /**
     * A 0 to 255 value for Paint.setAlpha, written by startInCircleAlphaAnima as fraction * 255;
     * that animator does not redraw, so a new value appears on the next redraw that something else
     * requests.
     */
    public int inCirclePaintAlpha = 1; //中心内圈透明度
    /**
     * A 0 to 255 value written by startStopBtnAlphaAnima and applied to the stop icon paint in
     * onDraw.
     */
    public int stopBtnAlpha;//stop视频停止透明度
    private Bitmap stopIconBitmap; //停止时出现的按钮图片
    /**
     * Changed by startRedCircleAnia's end listener through setShowStopBtn, so the icon's
     * visibility switches only after the dot finishes resizing.
     */
    private boolean isShowStopBtn;//是否展示停止按钮
    /**
     * Must be set through setTimeLayout before updateCircleProgress runs a transition that calls
     * startTimeLayoutAnima, which uses it without a null check.
     */
    public RelativeLayout timeLayout;//时间布局

    /**
     * Puts the view in its idle state: status 444, a red dot radius of 36 dp, colours and the stop
     * icon loaded from resources, and the centre at 80 dp; inCircleRadius, btnWidth and
     * progressWidth stay 0 until a status update or restoreRecordProgress sets them.
     */
    public void init() {
        inCirclePaint = new Paint();
        redCirclePaint = new Paint();
        progressCirclePaint = new Paint();
        originCirclePaint = new Paint();
        clipPiant = new Paint();
        stopBtnPaint = new Paint();

        //初始化状态为444：表示第一次进来，是原始圆，未相应点击事件
        mCurStatus = 444;
        redRadius = 36;//当前最小小红点值
        redCircleColor = getResources().getColor(R.color.auh);
        inCircleColor = getResources().getColor(R.color.asd);
        stopIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cq5);
        cx = (int) UIUtils.dip2Px(getContext(), 80);
        cy = (int) UIUtils.dip2Px(getContext(), 80);
        oval = new RectF();
    }

    public CircleRecordProgressView(Context context) {
        this(context, null);
    }

    public CircleRecordProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so init runs once for each instance.
     */
    public CircleRecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int getAlpha(float alpha) {
        return (int) (255.0F * alpha);
    }

    /**
     * 改变内圆透明度，持续80ms
     *
     * @param from 透明度参数起始值
     * @param to   透明度参数终止值
     */
    private void startInCircleAlphaAnima(float from, float to) {
        // ofFloat with no target acts as a plain value animator; each frame the listener scales
        // the fraction to 0 to 255, so 0.16 becomes 40 and 0.32 becomes 81.
        ValueAnimator anim = ObjectAnimator.ofFloat(from, to);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                inCirclePaintAlpha = (int) ((Float) animation.getAnimatedValue() * 255);
            }
        });

        anim.setInterpolator(getInterpolator());
        anim.setDuration(80L);
        anim.start();
    }

    /**
     * 改变时间布局的底部边距与透明度，持续80ms
     */
    public void startTimeLayoutAnima(int from, int to, int fromAlpha, int toAlpha) {
        // Made visible first because the alpha animation may start from 0, leaving the layout
        // invisible but laid out while it fades in.
        timeLayout.setVisibility(View.VISIBLE);
        // from and to are bottom margins in dp; each frame converts the value to px and reassigns
        // the layout params, which requires the parent to be a RelativeLayout for the cast to
        // succeed.
        ValueAnimator anim = ObjectAnimator.ofFloat(from, to);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) timeLayout.getLayoutParams();
                relParams.bottomMargin = (int) UIUtils.dip2Px(getContext(), value);
                timeLayout.setLayoutParams(relParams);
            }
        });
        anim.setDuration(80L);
        anim.setInterpolator(getInterpolator());
        anim.start();

        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(fromAlpha, toAlpha);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alphaValue = (Float) animation.getAnimatedValue();
                timeLayout.setAlpha(alphaValue);
            }
        });
        // only used when appearing
        if (toAlpha > fromAlpha) {
            alphaAnimator.setInterpolator(getInterpolator());
        }
        alphaAnimator.setDuration(80L);
        alphaAnimator.start();
    }

    /**
     * 根据按钮宽度计算时间布局的底部边距
     */
    private int getTimeLayoutBottomMargin(int time) {
        // Integer arithmetic on dp values: a button width of 80 gives 40 + 37 + 80 + 10 = 167, 104
        // gives 179, 120 gives 187 and 144 gives 199, so the time layout sits higher as the button
        // grows.
        return (160 - time) / 2 + 37 + time + 10;
    }

    private TimeInterpolator getInterpolator() {
        return new OverShootInterpolator();
    }

    /**
     * 动画，改变inCircle的大小值，持续80ms
     */
    private void startInCircleAnima(int from, int to) {
        // Each frame derives btnWidth and startOffset from the radius, so the progress ring tracks
        // the inner circle; radius 60 gives btnWidth 120 and startOffset 20, and the first frame
        // replaces the btnWidth assigned directly in updateCircleProgress.
        ValueAnimator anim = ObjectAnimator.ofInt(from, to);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                inCircleRadius = (int) animation.getAnimatedValue();
                CircleRecordProgressView.this.btnWidth = inCircleRadius * 2;
                CircleRecordProgressView.this.startOffset = (160 - btnWidth) / 2;
                postInvalidate();
            }
        });
        anim.setInterpolator(getInterpolator());
        anim.setDuration(80L);
        anim.start();
    }

    /**
     * 动画，视频停止时，改变stopBtn的透明度，持续80ms
     */
    private void startStopBtnAlphaAnima(int from, int to) {
        ValueAnimator anim = ObjectAnimator.ofInt(from, to);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stopBtnAlpha = (int) animation.getAnimatedValue();
            }
        });
        anim.setInterpolator(getInterpolator());
        anim.setDuration(80L);
        anim.start();
    }

    /**
     * 用来控制小红点开始录制的按钮，持续80ms
     */
    private void startRedCircleAnia(int from, int to, final boolean showStopBtn) {
        // Cleared before the animator starts, so the isAnimationEnd check at the end of the same
        // updateCircleProgress call already sees false and skips the extra redraw.
        isAnimationEnd = false;
        ValueAnimator anim = ObjectAnimator.ofInt(from, to);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                redRadius = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimationEnd = true;
                //设置是否显示停止按钮
                setShowStopBtn(showStopBtn);
                postInvalidate();
            }
        });
        anim.setInterpolator(getInterpolator());
        anim.setDuration(80L);
        anim.start();
    }

    /**
     * Uses invalidate, not postInvalidate, so it has to be called on the UI thread.
     */
    public void setAutoStopPoint(boolean hasAutoStopPoint) {
        this.hasAutoStopPoint = hasAutoStopPoint;
        invalidate();
    }

    /**
     * Draws, in order, a minimum-duration mark, the optional translucent arc up to the last stop
     * point, the recorded arc, a marker at the arc's end and one tick per clip. All angles start
     * at 270, which is 12 o'clock on an Android Canvas, and grow clockwise.
     */
    private void updateProgress(Canvas canvas) {
        progressCirclePaint.setStyle(Paint.Style.STROKE);
        progressCirclePaint.setStrokeWidth(UIUtils.dip2Px(getContext(), progressWidth));
        progressCirclePaint.setAntiAlias(true);
        // For status 333 (btnWidth 104, startOffset 28, progressWidth 4) the oval spans 30 dp to
        // 130 dp on both axes, so a 4 dp stroke centred on it stays between 28 dp and 132 dp.
        oval.left = UIUtils.dip2Px(getContext(), startOffset + progressWidth / 2);
        oval.top = UIUtils.dip2Px(getContext(), startOffset + progressWidth / 2);
        oval.right = UIUtils.dip2Px(getContext(), startOffset + btnWidth - progressWidth / 2);
        oval.bottom = UIUtils.dip2Px(getContext(), startOffset + btnWidth - progressWidth / 2);
        progressCirclePaint.setColor(getResources().getColor(R.color.asd));

        //画最小视频时长
        canvas.drawArc(oval, 270 + getMinLimitDurationStartAngle(), 3, false, progressCirclePaint);
        float curAngle = getAngleByDuration(mTotalRecordTime);

        // The arc runs from the current end to the last stop point, and Math.max keeps it at 0
        // once recording has passed that point; a stop at 60 degrees with the recording at 45
        // draws 15 degrees.
        if (hasAutoStopPoint && mTotalRecordTime > 0) {
            float openClipAngle = Math.max(0, getLastStopPointAngle() - getAngleByDuration(mTotalRecordTime));
            progressCirclePaint.setColor(Color.parseColor("#51f0f0f0"));

            canvas.drawArc(oval, 270 + getAngleByDuration(mTotalRecordTime), openClipAngle, false, progressCirclePaint);
        }
        progressCirclePaint.setColor(getResources().getColor(R.color.asd));
        if (mCurStatus == 333) {
            Logger.e("jdoe", "curAngle : " + curAngle);
        }
        // The recorded arc is drawn after the translucent one, so it stays on top where they meet.
        canvas.drawArc(oval, 270, curAngle, false, progressCirclePaint);//draw total duration

        // Status 555 leaves out the 3 degree marker at the end of the recorded arc; every other
        // non-idle status draws it in the red-dot colour.
        if (mCurStatus != 555) {
            progressCirclePaint.setColor(getResources().getColor(R.color.auh));
            canvas.drawArc(oval, 270 + curAngle, 3, false, progressCirclePaint);//draw split line between different duration
        }


        if (!CollectionUtils.isEmpty(mClipAnchors)) {
            float clipAngle = 0;
            clipPiant.setColor(getResources().getColor(R.color.auh));
            clipPiant.setAntiAlias(true);
            clipPiant.setAlpha(81);
            clipPiant.setStyle(Paint.Style.STROKE);
            clipPiant.setStrokeWidth(UIUtils.dip2Px(getContext(), progressWidth));

            // Ticks are cumulative, so each tick marks where a segment ends: two segments each a
            // quarter of MAX_RECORDING_TIME put ticks at 90 and 180 degrees past the top.
            for (int i = 0; i < mClipAnchors.size(); i++) {
                clipAngle += getAngleByDuration(TimeSpeedModel.calculateRealTime(mClipAnchors.get(i).getDuration(), mClipAnchors.get(i).getSpeed()));
                // The cap keeps a 1.2 degree tick from passing 360 and wrapping beyond the top of
                // the ring.
                if (clipAngle > 358.8f) {//max angle 360 - no cut area(1.2)
                    clipAngle = 358.8f;
                }
                canvas.drawArc(oval, 270 + clipAngle, 1.2f, false, clipPiant);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the idle status 444 skips the ring and the stop icon; every other status takes the
        // else branch.
        if (mCurStatus == 444) {
            //画外圆
            originCirclePaint.setColor(getResources().getColor(R.color.asd));
            originCirclePaint.setStyle(Paint.Style.FILL);
            originCirclePaint.setAntiAlias(true);
            // Draws a disk in the inner-circle colour 4 dp larger than the red dot, then the dot
            // over it, which leaves a 4 dp ring around the dot.
            canvas.drawCircle(cx, cy, UIUtils.dip2Px(getContext(), redRadius + 4), originCirclePaint);
            originCirclePaint.setColor(redCircleColor);
            originCirclePaint.setStyle(Paint.Style.FILL);
            originCirclePaint.setAntiAlias(true);
            canvas.drawCircle(cx, cy, UIUtils.dip2Px(getContext(), redRadius), originCirclePaint);
        } else {
            //画内圆
            inCirclePaint.setColor(inCircleColor);
            inCirclePaint.setStyle(Paint.Style.FILL);
            inCirclePaint.setAntiAlias(true);
            Logger.e("CircleRecordProgress", "inCirclePaintAlpha:  " + inCirclePaintAlpha);
            inCirclePaint.setAlpha(inCirclePaintAlpha);
            // Drawn in the order inner circle, red dot, stop icon, then ring, so each later layer
            // sits on top of the earlier ones.
            canvas.drawCircle(cx, cy, UIUtils.dip2Px(getContext(), inCircleRadius), inCirclePaint);
            redCirclePaint.setColor(redCircleColor);
            redCirclePaint.setStyle(Paint.Style.FILL);
            redCirclePaint.setAntiAlias(true);

            //画小红点
            canvas.drawCircle(cx, cy, UIUtils.dip2Px(getContext(), redRadius), redCirclePaint);

            if (isShowStopBtn) {
                stopBtnPaint.setAntiAlias(true);
                stopBtnPaint.setAlpha(stopBtnAlpha);
                //画stop按钮
                canvas.drawBitmap(stopIconBitmap, cx - UIUtils.dip2Px(getContext(), 20), cy - UIUtils.dip2Px(getContext(), 20), stopBtnPaint);
            }
            //画进度圆环
            updateProgress(canvas);
        }
    }

    public void setShowStopBtn(boolean isShowStopBtn) {
        this.isShowStopBtn = isShowStopBtn;
    }

    public void setTimeLayout(RelativeLayout timeLayout) {
        this.timeLayout = timeLayout;
    }


    /**
     * calculate related angle
     *
     * @param duration time duration which has record
     */
    private float getAngleByDuration(long duration) {
        // Converts a duration to a fraction of a full turn; a duration of half MAX_RECORDING_TIME
        // gives 180.
        return 1.0f * duration * 360 / ShortVideoConfig.MAX_RECORDING_TIME;
    }

    /**
     * calculate start angle related to minimum duration
     */
    private float getMinLimitDurationStartAngle() {
        // 1.08E06 is 360 * 3000, so this returns the same angle getAngleByDuration gives for a
        // duration of 3000.
        return 1.08E06F / ShortVideoConfig.MAX_RECORDING_TIME;
    }

    private float getLastStopPointAngle() {
        // Uses the same formula as getAngleByDuration, applied to curStopTime.
        return 1.0f * curStopTime * 360 / ShortVideoConfig.MAX_RECORDING_TIME;
    }

    public void setCurStopTime(long curStopTime) {
        this.curStopTime = curStopTime;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Assigns the new status's sizes right away, then starts animations chosen by the previous
     * mCurStatus, which must be read before it is replaced below. Pairs with no branch, such as
     * 111 after 222, or any move to 444, change values with no animation and redraw once. The
     * hasAutoStopPoint argument is not read; the field comes only from setAutoStopPoint.
     */
    public void updateCircleProgress(int status, List<TimeSpeedModel> clipAnchors, long duration, boolean hasAutoStopPoint) {
        mTotalRecordTime = duration;

        switch (status) {
            case 444:
                redRadius = 36;
                redCircleColor = getResources().getColor(R.color.auh);
                inCircleColor = getResources().getColor(R.color.asd);
                break;
            case 111:
                inCircleRadius = 72;
                inCircleWidth = 24;
                redCircleColor = getResources().getColor(R.color.auh);
                inCircleColor = getResources().getColor(R.color.asd);
                redRadius = 48;
                progressWidth = 6;
                btnWidth = 144;

                // Starting from idle or 555, the inner circle grows from 40 and fades from full to
                // 0.16, and the stop icon is enabled when the dot animation ends. Starting from
                // 333, only the sizes change.
                if (mCurStatus == 444 || mCurStatus == 555) {
                    //变化时间布局的图标位置
                    startTimeLayoutAnima(getTimeLayoutBottomMargin(80), getTimeLayoutBottomMargin(144), 0, 1);
                    startRedCircleAnia(36, 48, true);
                    startInCircleAnima(40, 72);
                    startInCircleAlphaAnima(1f, 0.16f);
                } else if (mCurStatus == 333) {
                    startTimeLayoutAnima(getTimeLayoutBottomMargin(104), getTimeLayoutBottomMargin(144), 0, 1);
                    startInCircleAnima(52, 72);
                    startRedCircleAnia(36, 48, false);
                }
                break;
            case 333:
                redRadius = 36;
                inCircleRadius = 52;
                inCircleWidth = 16;
                redCircleColor = getResources().getColor(R.color.auh);
                inCircleColor = getResources().getColor(R.color.asd);
                btnWidth = 104;
                progressWidth = 4;
                if (mCurStatus == 111) {
                    startTimeLayoutAnima(getTimeLayoutBottomMargin(144), getTimeLayoutBottomMargin(104), 1, 0);
                    startInCircleAnima(72, 52);
                    startRedCircleAnia(48, 36, false);
                    startInCircleAlphaAnima(0.16f, 0.32f);
                } else if (mCurStatus == 222) {
                    startTimeLayoutAnima(getTimeLayoutBottomMargin(120), getTimeLayoutBottomMargin(104), 1, 0);
                    startRedCircleAnia(24, 36, false);
                    startInCircleAnima(60, 52);
                    startInCircleAlphaAnima(0.16f, 0.32f);
                    // Moving from 222 to 333 fades the stop icon out while the dot animation runs;
                    // its end listener then hides the icon.
                    startStopBtnAlphaAnima(255, 0);
                }
                break;
            case 222:
                inCircleRadius = 60;
                inCircleWidth = 36;
                redRadius = 24;
                redCircleColor = getResources().getColor(R.color.auh);
                inCircleColor = getResources().getColor(R.color.asd);
                progressWidth = 5;
                btnWidth = 120;
                if (mCurStatus == 444 || mCurStatus == 555) {
                    startTimeLayoutAnima(getTimeLayoutBottomMargin(80), getTimeLayoutBottomMargin(120), 0, 1);
                    startRedCircleAnia(36, 24, true);
                    startInCircleAnima(40, 60);
                    startInCircleAlphaAnima(1f, 0.16f);
                    startStopBtnAlphaAnima(0, 255);
                } else if (mCurStatus == 333) {
                    startTimeLayoutAnima(getTimeLayoutBottomMargin(104), getTimeLayoutBottomMargin(120), 0, 1);
                    startRedCircleAnia(36, 24, true);
                    startInCircleAnima(52, 60);
                    startStopBtnAlphaAnima(0, 255);
                }
                break;
            case 555:
                redRadius = 36;
                redCircleColor = getResources().getColor(R.color.auh);
                // 555 sets no target sizes; the animation shrinks the inner circle back to 40, and
                // each frame recomputes btnWidth as 80 and startOffset as 40.
                startInCircleAnima(52, 40);
                startInCircleAlphaAnima(0.32f, 1f);
                break;
        }

        // The status and clip list are stored after the animations start; startRedCircleAnia's
        // frames do not read them, but the next draw does.
        mCurStatus = status;
        mClipAnchors = clipAnchors;
        if (isAnimationEnd) {
            postInvalidate();
        }
    }


    /**
     * 恢复拍摄进度，在重新拍摄的情况时
     */

    public void restoreRecordProgress(int status, LinkedList<TimeSpeedModel> clipAnchors, long totalDuration) {
        //初始化内圆半径
        inCircleRadius = 52;
        //初始化小红点到内圆间的环的宽度
        inCircleWidth = 16;
        //初始化小红点颜色
        redCircleColor = getResources().getColor(R.color.auh);
        //初始化内圆颜色
        inCircleColor = getResources().getColor(R.color.asd);
        //初始化小红点大小
        redRadius = 36;
        //初始化进度圆环宽
        progressWidth = 4;
        //设置状态为录制时
        mCurStatus = 333;
        //按钮大小配置
        btnWidth = inCircleRadius * 2;
        //计算进度圆环的起始偏移
        startOffset = (160 - btnWidth) / 2;
        mClipAnchors = clipAnchors;
        // 0x51 is 81, the same alpha that the 333 transitions animate to (0.32 * 255, truncated).
        // All sizes are set directly with no animation and one redraw, so the view jumps straight
        // to the 333 layout with startOffset 28.
        inCirclePaintAlpha = 0x51;
        mTotalRecordTime = totalDuration;
        postInvalidate();
    }
}
