/*
 * Lets the user drag a handle along a music waveform to pick where a music clip starts. Handle
 * pixels and milliseconds are mapped linearly using totalSlideDistance (screen width less 12dp on
 * each side) and mMusicDuration. Each handle move is forwarded to MusicCutView so it redraws its
 * white and masked areas. setMusicDuration and setStartTime post the handle layout to run later on
 * the UI thread instead of inside the setter. The chosen start in milliseconds goes to the
 * listener when the finger lifts or the gesture is cancelled.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

import java.util.Locale;

public class MusicCutLayout extends RelativeLayout implements View.OnTouchListener {

    private RelativeLayout draggerLayout;
    private MusicCutView musicKtvView;
    private TextView startTime;
    private TextView endTime;
    private TextView cursorTime;
    /**
     * 手指按下的位置
     */
    private int downX;
    /**
     * 初始位置
     */
    private int originX;
    /**
     * 拖动条的目标位置
     */
    private int targetX;

    /**
     * Handle x at the far left: the 12dp margin minus half of 44dp, the offset the code uses
     * everywhere to turn a handle x into the track point it marks.
     */
    private int initX;

    /**
     * 至少以当前播放位置为止
     */
    private int minTargetX;

    /**
     * 总的滑动距离(屏幕宽度减两侧边距)
     */
    private float totalSlideDistance;

    /**
     * 音乐时长(ms)
     */
    private int mMusicDuration;


    /**
     * X of the floating cursor label, clamped in updateTimeCursor to stay between the left margin
     * and the end label.
     */
    private int timeTargetX;
    /**
     * Start point in ms; set by setStartTime, recomputed from the handle on every drag, and
     * reported to the listener on release.
     */
    private int mStartTime;
    /**
     * Time in ms the handle may not be dragged before; converted into minTargetX.
     */
    private long curRecordTime;
    private OnMusicCutTouchListener mCutTouchListener;

    public static interface OnMusicCutTouchListener {
        /**
         * 获取选择的音乐开始点
         */
        public void onUpdateStartTime(int startTime);
    }

    public void setCutTouchListener(OnMusicCutTouchListener cutTouchListener) {
        mCutTouchListener = cutTouchListener;
    }

    public MusicCutLayout(Context context) {
        super(context);
        init();
    }

    public MusicCutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicCutLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.iek, this);

        draggerLayout = (RelativeLayout) findViewById(R.id.eq_);
        startTime = (TextView) findViewById(R.id.gil);
        endTime = (TextView) findViewById(R.id.esd);
        cursorTime = (TextView) findViewById(R.id.gnc);
        musicKtvView = (MusicCutView) findViewById(R.id.ffi);

        draggerLayout.setOnTouchListener(this);
        // E.g. a 1080px screen at density 3: dip2Px(12) is 36.5, so 1080 - 73 = 1007px of track.
        totalSlideDistance = getScreenWidth(getContext()) - 2 * dip2Px(getContext(), 12);
    }

    public void setWavBitmap(Bitmap bitmap){
        musicKtvView.setWavBitmap(bitmap);
    }

    /**
     * @param duration 时间(ms)
     * @return 根据当前时间(ms)算出偏移距离
     */
    private int getDistanceByDuration(long duration) {
        // E.g. 15000ms of a 60000ms track over 1007px gives 0.25 * 1007 = 251px; mMusicDuration
        // must be non-zero.
        return (int) ((float) duration / mMusicDuration * (float) totalSlideDistance);
    }

    /**
     * @param distance 当前像素距离
     * @return 根据偏移距离移动到多少时间(ms)
     */
    private long getDurationByDistance(int distance) {
        // Inverse of getDistanceByDuration, truncated to whole milliseconds.
        return (long) ((float) distance / totalSlideDistance * (mMusicDuration));
    }

    public void setMusicDuration(int duration) {
        this.mMusicDuration = duration;
        // Deferred so the handle and labels are placed on a later UI-thread pass rather than
        // during the setter call.
        draggerLayout.post(new Runnable() {
            @Override
            public void run() {
                initStopTimeCursor();
            }
        });
    }

    public void setStartTime(int startTime) {
        this.mStartTime = startTime;
        draggerLayout.post(new Runnable() {
            @Override
            public void run() {
                initStopTimeCursor();
            }
        });
    }

    /**
     * 接收点击位置
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down stores the raw screen x and the handle's x; each move adds the finger's travel to
        // that origin, so the handle keeps its offset from the finger. Returning true keeps the
        // rest of the gesture coming to this listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();// 获取手指按下的位置。
                originX = (int) draggerLayout.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖拽移动的距离
                int moveX = (int) (event.getRawX() - downX);

                targetX = originX + moveX; // 移动后距离左边的距离

                handleMoveDrag();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener is optional; release reports mStartTime as last set by
                // updateTimeCursor.
                if (mCutTouchListener != null) {
                    mCutTouchListener.onUpdateStartTime(mStartTime);
                }
                break;
        }
        return true;
    }

    private void handleMoveDrag() {
        cursorTime.setVisibility(VISIBLE);

        // Recorded time as track pixels, shifted into handle coordinates by +12dp and minus half
        // of 44dp. With nothing recorded at density 3: 0 + 36.5 - 66.25 gives -29, the same as
        // initX.
        minTargetX = (int) (
                (float) (1f * totalSlideDistance * curRecordTime / mMusicDuration
                        + dip2Px(getContext(), 12) - dip2Px(getContext(), 44) / 2));

        if (targetX < minTargetX) {
            targetX = minTargetX;
        }

        // Right limit: layout width less the 12dp margin and 22dp, so the marked point stays at
        // the track end.
        if (targetX > (int) (getMeasuredWidth() - dip2Px(getContext(), 12) - dip2Px(getContext(), 22))) {
            targetX = (int) (getMeasuredWidth() - dip2Px(getContext(), 12) - dip2Px(getContext(), 22));
        }

        // A zero-length animation places the handle at once.
        draggerLayout.animate().x(targetX).setDuration(0).start();

        updateTimeCursor(targetX);

        // The view gets the handle x for where the white waveform begins and minTargetX for the
        // width of the recorded mask.
        musicKtvView.updateGrayArea(targetX);
        musicKtvView.updateRecordedStatus(minTargetX);
    }


    /**
     * Resets the labels and puts the handle at the left edge. A non-zero mStartTime is then
     * replayed through handleMoveDrag, which clamps it and recomputes mStartTime from the pixel
     * position, so the stored value can shift slightly.
     */
    private void initStopTimeCursor() {
        endTime.setVisibility(VISIBLE);
        startTime.setVisibility(VISIBLE);

        endTime.setText(formatVideoStringDuration((int) mMusicDuration));
        startTime.setTextColor(getResources().getColor(R.color.auh));
        startTime.setAlpha(1f);

        minTargetX = (int) (
                (float) (1f * totalSlideDistance * curRecordTime / mMusicDuration
                        + dip2Px(getContext(), 12) - dip2Px(getContext(), 44) / 2));
        initX = (int) (dip2Px(getContext(), 12) - dip2Px(getContext(), 44) / 2);
        cursorTime.setVisibility(INVISIBLE);

        targetX = initX;
        musicKtvView.updateGrayArea(initX);
        musicKtvView.updateRecordedStatus(minTargetX);
        draggerLayout.setX(initX);

        // E.g. 15000ms on 60000ms over 1007px: 251 + 36.5 - 66.25 = 221.25, so the handle x is
        // 221.
        if (mStartTime != 0) {
            targetX = (int) (
                    getDistanceByDuration(mStartTime) + dip2Px(getContext(), 12) - dip2Px(getContext(), 44) / 2);

            handleMoveDrag();
        }
    }

    /**
     * 更新时间轴
     */
    private void updateTimeCursor(int targetX) {
        // Undoes the handle offset and scales back to ms. E.g. 221 + 66.25 - 36.5 = 250.75px,
        // which gives about 14940ms; the label rounds this to 15 seconds.
        mStartTime = (int) (1f * mMusicDuration * (1f * targetX + dip2Px(getContext(), 44) / 2 - dip2Px(getContext(), 12)) / totalSlideDistance);
        int second = Math.round((float) mStartTime / (float) 1000);
        cursorTime.setText(formatVideoStringDuration(second * 1000));

        // Centres the label on the marked point, then keeps it inside the margins.
        timeTargetX = (int) (targetX + dip2Px(getContext(), 44) / 2 - cursorTime.getMeasuredWidth() / 2);

        if (timeTargetX > getScreenWidth(getContext()) - dip2Px(getContext(), 12) - endTime.getWidth()) {
            timeTargetX = (int) (getScreenWidth(getContext()) - dip2Px(getContext(), 12) - endTime.getWidth());
        }

        if (timeTargetX < dip2Px(getContext(), 12)) {
            timeTargetX = (int) dip2Px(getContext(), 12);
        }

        cursorTime.animate().x(timeTargetX).setDuration(0).start();

        // Near the right end the end label is hidden; near the left end the start label is hidden;
        // otherwise both show. The start label's colour and alpha are set in the first and last
        // branches only.
        if (timeTargetX > getScreenWidth(getContext()) - endTime.getWidth() - dip2Px(getContext(), 33)) {
            endTime.setVisibility(INVISIBLE);
            startTime.setTextColor(getResources().getColor(R.color.asd));
            startTime.setAlpha(0.32f);
        } else if (timeTargetX < dip2Px(getContext(), 12) + startTime.getWidth()) {
            startTime.setVisibility(INVISIBLE);
        } else {
            endTime.setVisibility(VISIBLE);
            startTime.setVisibility(VISIBLE);
            startTime.setTextColor(getResources().getColor(R.color.asd));
            startTime.setAlpha(0.32f);
        }
    }

    /**
     * The +0.5 is left in the returned float, so every caller's pixel value carries an extra half
     * pixel; e.g. 12dp at density 3 is 36.5.
     */
    public static float dip2Px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return dip * density + 0.5f;
    }

    /**
     * Returns 0 when the context or its display metrics are null.
     */
    public static final int getScreenWidth(Context context) {
        int width = 0;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                width = dm.widthPixels;
            }
        }

        return width;
    }

    /**
     * Truncates to whole seconds and shows hours only when non-zero: 75000 gives "01:15", 3725000
     * gives "01:02:05".
     */
    private String formatVideoStringDuration(int durationMs) {
        String durationString = null;
        int second = durationMs / 1000;
        int leftSec = second % 60;
        int minute = second / 60;
        int hour = minute / 60;
        int leftMin = minute % 60;

        if (hour == 0) {
            durationString = String.format(Locale.CHINA, "%02d:%02d", leftMin, leftSec);
        } else {
            durationString = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, leftMin, leftSec);
        }

        return durationString;
    }
}
