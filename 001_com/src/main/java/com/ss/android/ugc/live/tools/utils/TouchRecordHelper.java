/*
 * Installs a touch listener on a view that turns raw touches into record-button gestures. A press
 * notifies every registered GestureObserver, records the press height and schedules a long-click
 * callback after longPressTime. Lifting the finger cancels that callback, calls the finger-up
 * callback and notifies the observers. A vertical move of more than 45 dp reports the distance
 * beyond that threshold. The time of the latest touch event and the press height are kept in
 * static fields shared by every view set up this way.
 */
package com.ss.android.ugc.live.tools.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.gesture.GestureObserver;
import com.ss.android.ugc.live.tools.gesture.GestureObserverManager;

public class TouchRecordHelper {
    /**
     * Updated on every touch event of any view passed to checkClick, so it holds the time of the
     * most recent event, not the time of the press.
     */
    public static long touchTime = 0;
    /**
     * The raw screen Y of the last ACTION_DOWN, used as the origin for move offsets.
     */
    public static float touchY = 0;
    public interface ViewLongClickCallback {
        void onViewLongClick();
    }

    public interface FingerUpCallback {
        void onFingerUp();
    }

    public static long getTouchTime() {
        return touchTime;
    }

    public static void checkClick(Handler handler, View view, long longPressTime , ViewLongClickCallback longClickCallback, FingerUpCallback fingerUpCallback) {
        view.setOnTouchListener(new View.OnTouchListener() {
            // Each listener gets its own runnable, so removeCallbacks cancels exactly the long
            // click posted for this view.
            private Runnable longClickRunnable = () -> {
                if (longClickCallback != null) {
                    longClickCallback.onViewLongClick();
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchTime = System.currentTimeMillis();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        for(GestureObserver observer : GestureObserverManager.inst().getGestureObsevers()) {
                            if (observer != null) {
                                observer.onRecordBtnTouchDown();
                            }
                        }
                        touchY = event.getRawY();
                        // Removing the pending callback first means a second down before the delay
                        // ends restarts the timer instead of queuing two long clicks.
                        handler.removeCallbacks(longClickRunnable);
                        handler.postDelayed(longClickRunnable,
                                longPressTime);
                        break;

                    case MotionEvent.ACTION_UP:
                        AlogSubmitter.INSTANCE.submitAlog("RECORD", "finger up......");
                        // Lifting before longPressTime cancels the long click. Lifting after it
                        // still calls onFingerUp, so a long press produces both callbacks.
                        handler.removeCallbacks(longClickRunnable);
                        if (fingerUpCallback != null) {
                            fingerUpCallback.onFingerUp();
                        }

                        for(GestureObserver observer : GestureObserverManager.inst().getGestureObsevers()) {
                            if(observer != null) {
                                observer.onRecordBtnToucnUp();
                            }
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        float offsetY = event.getRawY();
                        // The offset is positive when the finger moved up, and the 45 dp dead zone
                        // is subtracted from its magnitude. If 45 dp is 90 px, a move of 150 px up
                        // gives 60 and a move of 150 px down gives -60.
                        float startOffset = (touchY - offsetY) > 0 ? ((touchY - offsetY) - EnvUtils.dp2px(45.0f)) : ((touchY - offsetY) + EnvUtils.dp2px(45.0f));
                        if (Math.abs(touchY - offsetY) > EnvUtils.dp2px(45.0f)) {

                            for (GestureObserver observer : GestureObserverManager.inst().getGestureObsevers()) {
                                if (observer != null) {
                                    observer.onRecordBtnTouchMove(startOffset);
                                }
                            }

                        }
                        break;

                }

                // Returning true consumes every event, so the rest of the gesture keeps arriving
                // here and the view's own click handling never runs.
                return true;
            }
        });
    }
}
