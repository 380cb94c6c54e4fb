/*
 * Installs a touch listener on a record button. On DOWN it schedules a long-click callback after
 * delayTime; on UP it cancels that callback and calls the finger-up listener. Every event stamps
 * touchTime, and DOWN stores its raw Y in touchY; both fields are static, so all views set up here
 * share them.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class VeRecordBtnGestureDetector {

    public static long touchTime = 0;
    public static float touchY = 0f;

    private VeRecordBtnGestureDetector() {
    }

    public static long getTouchTime() {
        return touchTime;
    }

    public static void checkClick(Handler handler, View view, long delayTime, OnViewLongClick onViewLongClick,
                                  OnFingerUpListener onFingerUpListener) {
        view.setOnTouchListener(new View.OnTouchListener() {

            // Each listener has its own runnable, so removeCallbacks on the handler cancels only
            // this view's pending long click.
            private Runnable longClickRunnable = () -> {
                if (onViewLongClick != null) {
                    onViewLongClick.onViewLongClick();
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchTime = System.currentTimeMillis();

                float effect;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchY = event.getRawY();
                        // Removing before posting keeps at most one long click pending, even if a
                        // second DOWN arrives before the first one fires.
                        handler.removeCallbacks(longClickRunnable);
                        handler.postDelayed(longClickRunnable, delayTime);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(longClickRunnable);
                        if (onFingerUpListener != null) {
                            onFingerUpListener.onFingerUp();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float rawY = event.getRawY();
                        float interval = touchY - rawY;
                        if (interval > 0) {
                            effect = interval - EnvUtils.dp2px(45.0F);

                        } else {
                            effect = interval + EnvUtils.dp2px(45.0F);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true for every action keeps the view receiving the rest of the
                // gesture, so the UP reaches this listener.
                return true;
            }
        });
    }

    public interface OnViewLongClick {
        void onViewLongClick();
    }

    public interface OnFingerUpListener {
        void onFingerUp();
    }
}
