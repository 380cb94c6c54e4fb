/*
 * Draws a recording progress bar scaled so that ShortVideoConfig.MAX_RECORDING_TIME spans the full
 * width. The recorded part is filled in progress_bar_bg and the rest in s1_10, with a 2dp marker
 * at mFirstLeft and a 4px separator at the end of each clip except the last. Only the constructor
 * that takes a size creates the paint, stores the width and height and sets the default marker at
 * one fifth of the width. setClipAnchors does not trigger a redraw, so the caller must invalidate
 * afterwards; setFirstLeft does post one.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;

import java.util.List;

/**
 * 分屏进度条
 */
public class ProgressSegmentView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long mWidth;
    private long mHeight;

    /**
     * Clips in recording order; each contributes its speed-adjusted duration to the separator
     * positions.
     */
    private List<TimeSpeedModel> mClipAnchors;

    private Paint mPaint;

    private long mFirstLeft;

    /**
     * Total recorded time, in the same units as MAX_RECORDING_TIME; it sets where the recorded
     * fill ends.
     */
    private long mTotalRecordingTime;

    public ProgressSegmentView(Context context, long width, long height) {
        super(context);

        mWidth = width;
        mHeight = height;

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);

        mFirstLeft = mWidth / 5;
    }

    public ProgressSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressSegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClipAnchors(List<TimeSpeedModel> list, long allTime) {
        mClipAnchors = list;
        mTotalRecordingTime = allTime;
    }

    // 设置第一个竖线的位置
    public void setFirstLeft(int segmentNum) {
        if (PatchProxy.isSupport(new Object[]{new Integer(segmentNum)}, this, changeQuickRedirect, false, 17751, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(segmentNum)}, this, changeQuickRedirect, false, 17751, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // segmentNum must be non-zero, because long division by zero throws
            // ArithmeticException. For example, a width of 500 with 4 segments puts the marker at
            // 125.
            mFirstLeft = mWidth / segmentNum;
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 17752, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 17752, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // The remainder is drawn first, then the marker, then the recorded fill on top, so
            // once recording passes the marker the recorded colour covers it.
            long historyLength = getLengthByDuration(mTotalRecordingTime);
            mPaint.setColor(getResources().getColor(R.color.s1_10));
            canvas.drawRect(historyLength, 0, mWidth, mHeight, mPaint);
            mPaint.setColor(getResources().getColor(R.color.s5));
            canvas.drawRect(mFirstLeft, 0, mFirstLeft + UIUtils.dip2Px(getContext(), 2), mHeight, mPaint);
            mPaint.setColor(getResources().getColor(R.color.progress_bar_bg));
            canvas.drawRect(0, 0, historyLength, mHeight, mPaint);

            // With zero or one clip there is no boundary between clips, so no separators are
            // drawn.
            if (mClipAnchors == null || mClipAnchors.size() <= 1) {
                return;
            }

            mPaint.setColor(getResources().getColor(R.color.s5));

            long currentTime = 0;
            // Positions accumulate clip by clip. The last clip is skipped because its end is the
            // edge of the recorded fill. With width 500 and a 15000 maximum, two 3000 clips put a
            // separator at 100 only.
            for (int i = 0; i < mClipAnchors.size() - 1; i++) {
                currentTime += getLengthByDuration(TimeSpeedModel.calculateRealTime(mClipAnchors.get(i).getDuration(), mClipAnchors.get(i).getSpeed()));

                if (currentTime > mWidth - 4) { // 刚及时够等于mWidth会导致矩形不显示 4是宽度
                    currentTime = mWidth - 4;
                }

                canvas.drawRect(currentTime, 0, currentTime + 4, mHeight, mPaint);
            }
        }
    }

    /**
     * Maps a duration linearly to pixels, multiplying in double before truncating. With width 600
     * and a 15000 maximum, 7500 maps to 300, and durations above the maximum map beyond the width.
     */
    private long getLengthByDuration(long realDuration) {
        long totalDuration = ShortVideoConfig.MAX_RECORDING_TIME;
        double d = 1.0 * realDuration * mWidth / totalDuration;
        return (long) d;
    }
}
