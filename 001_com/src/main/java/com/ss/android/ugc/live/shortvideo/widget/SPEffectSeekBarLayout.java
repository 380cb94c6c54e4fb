/*
 * Timeline control for video effects: a draggable cursor over an SPEffectSeekBar, with a
 * start-time label that follows the cursor and an end-time label that shows the duration. A drag
 * pauses playback through the listener, keeps the cursor inside the bar's span, turns its x
 * position into milliseconds, seeks native playback and stores that value as the current time
 * point. Callers go the other way with moveDragCursor or seekToTargetStatus, which turn a time
 * into an x position. Call setVideoDuration first, because both directions scale by mDuration. The
 * effect segment list is kept by reference and shared with the inner bar.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.model.EffectSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.libsdl.app.SDLActivity;

public class SPEffectSeekBarLayout extends RelativeLayout {

    /**
     * Called once at the start of each cursor drag so the host can stop playback before seeking
     * begins.
     */
    public interface OnPausePlayListener {
        void onPausePlay();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = SPEffectSeekBarLayout.class
        .getSimpleName();

    TextView mStartTime;
    TextView mEndTime;
    RelativeLayout mCursorView;
    ImageView mImgCursor;

    SPEffectSeekBar mSPEffectSeekBar;

    /**
     * Raw screen x of the finger at ACTION_DOWN. ACTION_MOVE measures the drag offset from it.
     */
    private int mDownX;
    /**
     * Cursor x at ACTION_DOWN. Each move places the cursor at this value plus the finger offset,
     * so the drag stays relative to where the touch began.
     */
    private int mViewX;

    // video duration: ms
    private int mDuration;

    public final static int DRAGER_WIDTH = 42;

    /**
     * Pixel width used to map between x positions and time. It is computed once from the screen
     * width, not from the measured view. For example, a 1080 px screen at density 3 gives 1080 -
     * 393 = 687.
     */
    private int mSeekBarWidth;

    /**
     * Current playback position in ms. It is written by drags, moveDragCursor and reset.
     */
    private int mCurTimePoint;

    private OnPausePlayListener mPausePlayListener;

    /**
     * Only one listener is kept, and each call replaces the last. The field is null-checked before
     * use, so passing null turns the pause callback off.
     */
    public void registerPausePlayListener(OnPausePlayListener listener) {
        mPausePlayListener = listener;
    }

    public SPEffectSeekBarLayout(Context context) {
        this(context, null);
    }

    public SPEffectSeekBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SPEffectSeekBarLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Starts as an empty list. seekToTargetStatus and setEffectSegments replace it with the
     * caller's own list, which reset later clears in place.
     */
    private List<EffectSegment> mEffectSegments;

    private void init() {
        // When PatchProxy reports support for a method, the call is routed through it and the body
        // below is skipped. Every method in these files opens with this same guard.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17771, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17771, new Class[]{}, void.class);
        } else {
            // Inflating with this view as the root attaches the layout's children here, so the
            // findViewById calls that follow must come after it.
            inflate(getContext(), R.layout.speffect_seekbar_layout, this);
            mStartTime = (TextView) findViewById(R.id.tv_start_time);
            mEndTime = (TextView) findViewById(R.id.tv_end_time);
            mSPEffectSeekBar = (SPEffectSeekBar) findViewById(R.id.effect_seekbar);
            mCursorView = (RelativeLayout) findViewById(R.id.rl_cursor);
            mImgCursor = (ImageView) findViewById(R.id.tv_cursor);
            mSeekBarWidth = UIUtils.getScreenWidth(getContext()) - (int) UIUtils.dip2Px(getContext(), 131);
            // The listener returns true for every event, which consumes the gesture so that the
            // MOVE and UP events keep reaching it after DOWN.
            mCursorView.setOnTouchListener(new OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onTouch(View v, MotionEvent event) {
                    if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 17781, new Class[]{View.class, MotionEvent.class}, boolean.class)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 17781, new Class[]{View.class, MotionEvent.class}, boolean.class)).booleanValue();
                    }
                    Logger.e(TAG, "onTouch..");
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            if (mPausePlayListener != null) {
                                mPausePlayListener.onPausePlay();
                            }
                            // Raw coordinates are used because the cursor moves during the drag,
                            // and coordinates relative to the cursor would shift under the finger.
                            mDownX = (int) event.getRawX();
                            mViewX = (int) mCursorView.getX();
                            // Enlarges the cursor while it is held. UP or CANCEL brings it back to
                            // 1.0.
                            startScaleAnimation(1.2f);
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP: {
                            startScaleAnimation(1.0f);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            // The cursor is moved first so that updateStartTime reads its new,
                            // clamped x position.
                            moveCursor(event);
                            // update start time label and seek playback
                            updateStartTime();
                            break;
                        }
                    }
                    return true;
                }
            });

            mEffectSegments = new ArrayList<>();
        }

    }

    private void startScaleAnimation(float scale) {
        if (PatchProxy.isSupport(new Object[]{new Float(scale)}, this, changeQuickRedirect, false, 17772, new Class[]{float.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Float(scale)}, this, changeQuickRedirect, false, 17772, new Class[]{float.class}, void.class);
        } else {
            // Pivot at the centre so the cursor grows and shrinks in place rather than from its
            // top-left corner.
            mCursorView.setPivotX(mCursorView.getWidth() / 2f);
            mCursorView.setPivotY(mCursorView.getHeight() / 2f);

            // Each animation starts from the current scale, not a fixed value, so a release in the
            // middle of the grow animation shrinks smoothly from wherever it reached.
            ObjectAnimator yAnimator =
                ObjectAnimator.ofFloat(mCursorView, "scaleY", mCursorView.getScaleY(), scale);

            ObjectAnimator xAnimator =
                ObjectAnimator.ofFloat(mCursorView, "scaleX", mCursorView.getScaleX(), scale);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(xAnimator, yAnimator);
            animatorSet.start();
        }
    }

    private void updateStartTime() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17773, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17773, new Class[]{}, void.class);
        } else {
            // Subtracts 10 dp and the start label's width from the cursor x, then scales by
            // duration over mSeekBarWidth. For example, an offset of 300 px with a duration of
            // 15000 ms and a width of 687 gives 300 * 15000 / 687 ≈ 6550 ms. The float factor
            // keeps the product from overflowing int.
            int startTime = (int) ((int) (mCursorView.getX()
                                          - UIUtils.dip2Px(getContext(), 10) - mStartTime.getWidth()) * mDuration * 1.0f
                                   / (mSeekBarWidth));
            // The native seek receives the ms value multiplied by 1000. The stored time point and
            // the label keep ms.
            SDLActivity.nativeSeekPlay(startTime * 1000);
            setCurTimePoint(startTime);
            mStartTime.setText(formatVideoDuration(startTime));
        }

    }

    private void moveCursor(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17774, new Class[]{MotionEvent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17774, new Class[]{MotionEvent.class}, void.class);
        } else {

            // Offset of the finger since ACTION_DOWN, added to the cursor's starting x.
            int xOffset = (int) (event.getRawX()) - mDownX;
            int destX = mViewX + xOffset;
            // TODO: remove magic number
            int left = (int) (mSPEffectSeekBar.getX()
                              - UIUtils.dip2Px(getContext(), 21));
            // The cursor's x is limited to the bar's own span shifted left by 21 dp, from the
            // bar's x minus 21 dp up to its right edge minus 21 dp. This stops it from leaving the
            // track.
            int right = (int) (mSPEffectSeekBar.getX()
                               + mSPEffectSeekBar.getWidth()
                               - UIUtils.dip2Px(getContext(), 21));
            if (destX < left) {
                destX = left;
            }

            if (destX > right) {
                destX = right;
            }

            // A zero-duration animation sets x right away while still going through the view's
            // animator.
            mCursorView.animate().x(destX).setDuration(0).start();
        }
    }

    /**
     * Sets the scale for both time mappings, writes the end label and passes the duration on to
     * the inner bar.
     */
    public void setVideoDuration(int duration) {
        if (PatchProxy.isSupport(new Object[]{new Integer(duration)}, this, changeQuickRedirect, false, 17775, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(duration)}, this, changeQuickRedirect, false, 17775, new Class[]{int.class}, void.class);
        } else {
            this.mDuration = duration;
            mEndTime.setText(formatVideoDuration(mDuration));
            mSPEffectSeekBar.setVideoDuration(duration);
        }
    }

    // ms
    private String formatVideoDuration(int timeMs) {
        if (PatchProxy.isSupport(new Object[]{new Integer(timeMs)}, this, changeQuickRedirect, false, 17776, new Class[]{int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(timeMs)}, this, changeQuickRedirect, false, 17776, new Class[]{int.class}, String.class);
        }
        String videoDuration;
        // Splits ms into parts with integer division. For example, 3725000 ms gives 1 h, 2 min, 5
        // s, shown as "01:02:05", and 65000 ms gives "01:05" because the hours part is dropped
        // when it is zero.
        int seconds = (timeMs / 1000) % 60;
        int minutes = ((timeMs / 1000) / 60) % 60;
        int hours = timeMs / 3600000;

        if (hours == 0) {
            videoDuration = String.format(Locale.CHINA, "%02d:%02d",
                                          minutes, seconds);
        } else {
            videoDuration = String.format(Locale.CHINA, "%02d:%02d:%02d",
                                          hours, minutes, seconds);
        }

        return videoDuration;
    }

    public int getCurTimePoint() {
        return mCurTimePoint;
    }

    public void setCurTimePoint(int curTimePoint) {
        this.mCurTimePoint = curTimePoint;
    }

    /**
     * Moves the cursor to curTimePoint and stretches the last effect segment to end there.
     */
    public void seekToTargetStatus(int curTimePoint,
                                   List<EffectSegment> effectSegments) {

        if (PatchProxy.isSupport(new Object[]{curTimePoint, effectSegments}, this, changeQuickRedirect, false, 17777, new Class[]{int.class, List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{curTimePoint, effectSegments}, this, changeQuickRedirect, false, 17777, new Class[]{int.class, List.class}, void.class);
        } else {
            moveDragCursor(curTimePoint);

            if (effectSegments != null && !effectSegments.isEmpty()) {
                EffectSegment last = effectSegments.get(effectSegments.size() - 1);
                // This changes the caller's segment object itself, not a copy.
                last.setEndTime(curTimePoint);

                // The bar is only refreshed when there is at least one segment. A null or empty
                // list is still stored below without redrawing the bar.
                mSPEffectSeekBar.setEffectSegments(effectSegments);
            }

            mEffectSegments = effectSegments;
        }

    }

    public void moveDragCursor(int curTime) {

        if (PatchProxy.isSupport(new Object[]{new Integer(curTime)}, this, changeQuickRedirect, false, 17778, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(curTime)}, this, changeQuickRedirect, false, 17778, new Class[]{int.class}, void.class);
        } else {
            setCurTimePoint(curTime);
            // The reverse of updateStartTime's mapping, anchored at the bar's x minus 21 dp
            // instead of the start label. For example, 6550 ms of 15000 on a width of 687 gives
            // about 299 px past that anchor.
            int destX = (int) ((int) ((mSeekBarWidth * curTime * 1.0f) / mDuration)
                               + (mSPEffectSeekBar.getX()
                                  - UIUtils.dip2Px(getContext(), 21)));
            // TODO: remove magic number
            int left = (int) (mSPEffectSeekBar.getX()
                              - UIUtils.dip2Px(getContext(), 21));
            int right = (int) (mSPEffectSeekBar.getX()
                               + mSPEffectSeekBar.getWidth()
                               - UIUtils.dip2Px(getContext(), 21));
            // Uses the same clamp as moveCursor, so a time past the duration stops at the right
            // end.
            if (destX < left) {
                destX = left;
            }

            if (destX > right) {
                destX = right;
            }

            mCursorView.animate().x(destX).setDuration(0).start();

            // Only the label is updated here. Unlike a drag, no native seek is made.
            mStartTime.setText(formatVideoDuration(curTime));
        }

    }

    /**
     * Returns the held list itself, so changes made by the caller, and a later reset's clear, are
     * seen on both sides.
     */
    public List<EffectSegment> getCurEffectSegments() {
        return mEffectSegments;
    }

    /**
     * Stores the list and hands the same reference to the bar. Both then hold one shared list.
     */
    public void setEffectSegments(List<EffectSegment> effectSegments) {
        if (PatchProxy.isSupport(new Object[]{effectSegments}, this, changeQuickRedirect, false, 17779, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{effectSegments}, this, changeQuickRedirect, false, 17779, new Class[]{List.class}, void.class);
        } else {
            mEffectSegments = effectSegments;
            mSPEffectSeekBar.setEffectSegments(effectSegments);
        }

    }

    /**
     * Moves the cursor to the start, sets the time to 0 and empties the segment list.
     */
    public void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17780, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17780, new Class[]{}, void.class);
        } else {
            moveDragCursor(0);
            setCurTimePoint(0);

            if (mEffectSegments != null) {
                // Clears the list in place, which also empties the list held by whoever passed it
                // in, then tells the bar to redraw with the now-empty list.
                mEffectSegments.clear();
            }
            mSPEffectSeekBar.setEffectSegments(mEffectSegments);
        }

    }

}
