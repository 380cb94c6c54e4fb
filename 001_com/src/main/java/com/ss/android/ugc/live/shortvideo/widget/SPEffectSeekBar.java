/*
 * Draws a video timeline bar with coloured blocks for effect segments. Each draw paints a base
 * rectangle into an offscreen bitmap sized in onSizeChanged, plus one block per segment while
 * showSegments(true) is set. The bitmap is then copied to the screen with alpha 125. Segment times
 * are scaled by mDuration to the bar width, so setVideoDuration needs a non-zero value before
 * segments are shown.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.shortvideo.model.EffectSegment;

import java.util.ArrayList;
import java.util.List;

public class SPEffectSeekBar extends View {

    private final static String TAG = SPEffectSeekBar.class.getSimpleName();

    private int mDuration;
    private Paint mTopPaint;
    private Paint mBottomPaint;
    private Paint mPaint;

    private int mWidth;
    private int mHeight;

    private List<EffectSegment> mEffectSegments;
    private boolean isShowSegments;

    private Bitmap mBitmap;
    private Canvas mCanvas;

    public SPEffectSeekBar(Context context) {
        this(context, null);
    }

    public SPEffectSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SPEffectSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The width is fixed to the screen less 12dp per side, not the view's measured width.
        mWidth = UIUtils.getScreenWidth(getContext()) - (int) UIUtils.dip2Px(getContext(), 12) * 2;

        mTopPaint = new Paint();
        mTopPaint.setAntiAlias(true);

        mBottomPaint = new Paint();
        mBottomPaint.setAntiAlias(true);

        mEffectSegments = new ArrayList<>();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(125);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mHeight = h;
        // Recreated on each size change; its height follows the view while its width stays mWidth.
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The base covers the whole bitmap each frame, so blocks from earlier frames do not
        // remain.
        mCanvas.drawRect(0, 0, mWidth, getMeasuredHeight(), mBottomPaint);

        if (mEffectSegments != null) {
            if (isShowSegments) {
                for (int i = 0; i < mEffectSegments.size(); i++) {
                    EffectSegment effectSegment = mEffectSegments.get(i);
                    // Skips null segments and colour 0. E.g. width 1000, duration 10000, segment
                    // 2000 to 5000 gives a block from 200 to 500.
                    if (effectSegment != null && effectSegment.getSelectColor() != 0) {
                        mTopPaint.setColor(effectSegment.getSelectColor());
                        float left = mWidth * effectSegment.getStartTime() * 1.0f / mDuration;
                        float right = mWidth * effectSegment.getEndTime() * 1.0f / mDuration;
                        float bottom = getMeasuredHeight();
                        mCanvas.drawRect(left, 0, right, bottom, mTopPaint);
                    }
                }
            }

            // Drawn only when the list is non-null; setEffectSegments(null) leaves the bar blank.
            canvas.drawBitmap(mBitmap, 0 ,0, mPaint);
        }
    }

    /**
     * Does not redraw; the new duration applies at the next invalidate.
     */
    public void setVideoDuration(int duration) {
        this.mDuration = duration;
    }

    public void setEffectSegments(List<EffectSegment> effectSegments) {
        // The list is kept as passed, so later changes to it show at the next redraw.
        this.mEffectSegments = effectSegments;
        invalidate();
    }

    public void showSegments(boolean show) {
        this.isShowSegments = show;
        invalidate();
    }
}
