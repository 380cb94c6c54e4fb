/*
 * Lets the user drag a handle along a waveform strip to pick where in a piece of music playback
 * starts. Start times map to horizontal positions linearly across the screen width minus a 12dp
 * margin on each side, with the 44dp-wide handle centred on the time point. Touch moves update the
 * handle, a time label and the waveform's gray and recorded areas. The chosen start time goes to
 * the listener only when the finger lifts. setMusicDuration and setStartTime each post a full
 * reset, so views are placed from whatever values are set by the time the posted work runs.
 */
package com.ss.android.ugc.live.shortvideo.ve.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.widget.MusicCutView;

import java.util.Locale;

public class KaraokeMusicCutLayout extends RelativeLayout implements View.OnTouchListener {

    public interface OnMusicCutTouchListener {
        void onUpdateStartTime(int startTime);
    }

    private int downX;
    private int originX;
    /**
     * Left edge, in pixels within the parent, that the handle is asked to move to; it is clamped
     * before use.
     */
    private int targetX;
    /**
     * Lowest allowed handle position, matching curRecordTime on the same scale as targetX.
     */
    private int minTargetX;
    private int timeTargetX;
    private int initX;
    private int mStartTime;
    private RelativeLayout draggerLayout;
    private TextView startTime;
    private TextView endTime;
    private TextView cursorTime;
    private long curRecordTime;
    private int mMusicDuration;
    /**
     * Pixels that span the full music duration, fixed at construction from screen width.
     */
    private float totalSlideDistance;
    private OnMusicCutTouchListener mCutTouchListener;
    private MusicCutView musicKtvView;
    private int videoLength;

    public void setCutTouchListener(OnMusicCutTouchListener listener) {
        mCutTouchListener = listener;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public KaraokeMusicCutLayout(Context context) {
        super(context);
        init();
    }

    public void setWavBitmap(Bitmap bitmap) {
        musicKtvView.setWavBitmap(bitmap);
    }

    public KaraokeMusicCutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KaraokeMusicCutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Linear time-to-pixel mapping and its inverse below; both truncate toward zero, so a round
     * trip can lose a few milliseconds.
     */
    private int getDistanceByDuration(long millis) {
        return (int) (1f * millis / mMusicDuration * totalSlideDistance);
    }

    private long getDurationByDistance(int x) {
        return (long) (1f * x / totalSlideDistance * mMusicDuration);
    }

    public void setMusicDuration(int millis) {
        mMusicDuration = millis;
        // Deferred with post so the reset runs after this call returns; when both setters are
        // called back to back, each posted run sees both new values.
        draggerLayout.post(() -> initStopTimeCursor());
    }

    public void setStartTime(int timeMs) {
        mStartTime = timeMs;
        draggerLayout.post(() -> initStopTimeCursor());
    }

    public static float dip2Px(Context context, float dip) {
        // The added 0.5 rounds for callers that cast to int; at density 3, 12dp gives 36.5.
        return context.getResources().getDisplayMetrics().density * dip + 0.5f;
    }

    public static final int getScreenWidth(final Context context) {
        if (null != context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (null == dm) {
                return 0;
            } else {
                return dm.widthPixels;
            }
        }

        return 0;
    }

    /**
     * Hours appear only when non-zero: 3725000 ms is 3725 s, so ss=5, mm=2, hh=1, giving
     * "01:02:05", while 65000 ms gives "01:05".
     */
    private String formatVideoStringDuration(int millisecond) {
        int second = millisecond / 1000;
        int ss = second % 60;
        int totalMinutes = second / 60;
        int mm = totalMinutes % 60;
        int hh = totalMinutes / 60;

        return hh == 0 ? String.format(Locale.CHINA, "%02d:%02d", mm, ss) :
            String.format(Locale.CHINA, "%02d:%02d:%02d", hh, mm, ss);
    }

    /**
     * @param x 滑动块左边界距离父控件左边界的距离
     */
    private void updateTimeCursor(int x) {
        //当前起始时间，单位ms(前后左右各预留12DP出来)
        mStartTime = (int) (1f * mMusicDuration * (x + dip2Px(getContext(), 44) * 0.5f - dip2Px(getContext(), 12)) / totalSlideDistance);
        //显示精度到秒
        int roundSeconds = Math.round(1f * mStartTime / 1000);
        // With a 1080px screen at density 3 and 60000 ms of music, totalSlideDistance is 1007, so
        // x=473 gives (473+66.25-36.5)/1007*60000 ≈ 29955 ms, shown as "00:30".
        cursorTime.setText(formatVideoStringDuration(roundSeconds * 1000));
        // Centres the label on the handle's midpoint, then keeps it between the left margin and
        // the spot where the end label starts.
        timeTargetX = (int) (x + dip2Px(getContext(), 44) * 0.5f - cursorTime.getMeasuredWidth() / 2);
        if (timeTargetX
                > getScreenWidth(getContext()) - dip2Px(getContext(), 12) - endTime.getWidth()) {
            timeTargetX =
                    (int) (getScreenWidth(getContext())
                            - dip2Px(getContext(), 12)
                            - endTime.getWidth());
        }
        if (timeTargetX < dip2Px(getContext(), 12)) {
            timeTargetX = (int) dip2Px(getContext(), 12);
        }
        cursorTime.animate().x(timeTargetX).setDuration(0).start();
        //时间指针与结束时间指针重叠时，隐藏结束时间指针
        if (timeTargetX
                > getScreenWidth(getContext()) - endTime.getWidth() - dip2Px(getContext(), 33)) {
            endTime.setVisibility(INVISIBLE);
            startTime.setTextColor(getResources().getColor(R.color.asd));
            startTime.setAlpha(0.32f);
        } else if (timeTargetX
                < dip2Px(getContext(), 12) + startTime.getWidth()) {
            //时间指针与起始时间指针重叠时，隐藏起始时间指针
            startTime.setVisibility(INVISIBLE);
        } else {
            // Both edge labels come back once the moving label is clear of them, and the start
            // label stays dimmed after the first move.
            endTime.setVisibility(VISIBLE);
            startTime.setVisibility(VISIBLE);
            startTime.setTextColor(getResources().getColor(R.color.asd));
            startTime.setAlpha(0.32f);
        }
    }

    /**
     * Clamps run before the handle moves and before updateTimeCursor derives mStartTime, so the
     * reported time always matches the clamped position.
     */
    private void handleMoveDrag() {
        cursorTime.setVisibility(VISIBLE);
        minTargetX =
                (int)
                        (totalSlideDistance
                                * 1
                                * curRecordTime
                                / mMusicDuration
                                + dip2Px(getContext(), 12)
                                - dip2Px(getContext(), 44) * 0.5f);

        if (targetX < minTargetX) {
            targetX = minTargetX;
        }
        // Runs after the lower clamp, so when the two limits conflict the upper one wins.
        computeMaxTargetX();

        draggerLayout.animate().x(targetX).setDuration(0).start();
        updateTimeCursor(targetX);
        musicKtvView.updateGrayArea(targetX);
        musicKtvView.updateRecordedStatus(minTargetX);
    }

    /**
     * Stops the handle where the remaining music would be shorter than the video. Music no longer
     * than the video gets no upper limit here.
     */
    private void computeMaxTargetX(){
        int dt = mMusicDuration - videoLength;
        if (dt <= 0) {
            return;
        }
        int maxTargetX = (int) (dt * 1.0f * totalSlideDistance / (mMusicDuration * 1.0f) + dip2Px(getContext(), 12) - dip2Px(getContext(), 44) * 0.5f);
        // Keeps the handle's midpoint within the right margin of this view's measured width.
        int maxX2 = (int) (getMeasuredWidth() - dip2Px(getContext(), 12) - dip2Px(getContext(), 22));
        if (targetX > Math.min(maxTargetX, maxX2)) {
            targetX = Math.min(maxTargetX, maxX2);
        }
    }

    private void init() {
        inflate(getContext(),
                R.layout.hf5,
                this);
        draggerLayout = findViewById(R.id.eq_);
        startTime = findViewById(R.id.gil);
        endTime = findViewById(R.id.esd);
        cursorTime = findViewById(R.id.gnc);
        musicKtvView = findViewById(R.id.ffi);

        draggerLayout.setOnTouchListener(this);
        // Based on screen width, not this view's width, so the mapping assumes the layout spans
        // the screen.
        totalSlideDistance =
                getScreenWidth(getContext()) - (2 * dip2Px(getContext(), 12));
    }

    /**
     * Puts the handle back at time zero with its midpoint on the left margin, resets the labels
     * and hides the moving time label.
     */
    private void initStopTimeCursor() {
        endTime.setVisibility(VISIBLE);
        startTime.setVisibility(VISIBLE);
        endTime.setText(formatVideoStringDuration(mMusicDuration));
        startTime.setTextColor(getResources().getColor(R.color.auh));
        startTime.setAlpha(1f);

        minTargetX =
                (int)
                        (totalSlideDistance
                                * 1
                                * curRecordTime
                                / mMusicDuration
                                + dip2Px(getContext(), 12)
                                - dip2Px(getContext(), 44) * 0.5f);
        initX =
                (int)
                        (dip2Px(getContext(), 12)
                                - dip2Px(getContext(), 44) * 0.5f);
        cursorTime.setVisibility(INVISIBLE);
        targetX = initX;

        musicKtvView.updateGrayArea(initX);
        musicKtvView.updateRecordedStatus(minTargetX);

        draggerLayout.setX(initX);

        // A start time of zero leaves the handle at initX; any other value goes through
        // handleMoveDrag and is clamped like a drag.
        if (mStartTime != 0) {
            targetX =
                    (int)
                            (getDistanceByDuration(mStartTime)
                                    + dip2Px(getContext(), 12)
                                    - dip2Px(getContext(), 44) * 0.5f);
            handleMoveDrag();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X is used because the handle's own coordinates shift while it moves.
                downX = (int) event.getRawX();
                originX = (int) draggerLayout.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                targetX = (int) (event.getRawX() - downX) + originX;
                handleMoveDrag();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only finger-up or cancel reports the time, so the listener sees one value per
                // gesture.
                if(mCutTouchListener!=null) mCutTouchListener.onUpdateStartTime(mStartTime);
                break;
        }
        // Consuming every event, including DOWN, is what makes MOVE and UP arrive at this
        // listener.
        return true;
    }
}
