/*
 * Makes a child view respond to touches anywhere in a band reaching 500 pixels above and below its
 * hit rect on the parent. The parent's listener rebuilds each event inside that band at a point
 * within the child's width and passes it to the child's onTouchEvent.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class ToucherUtil {
    private ToucherUtil(){}

    /**
     * @param parent
     * @param child 真正触摸响应的View，通过getHitRect找到所在的rect，通过该rect，找到中心点和宽度作为触摸参考点
     */
    public static void enlargeTouchArea(View parent, final View child){
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                boolean handled = false;
                Rect childRect = new Rect();
                child.getHitRect(childRect);
                // Events outside the band return false, so the parent does not consume them.
                if (event.getY() >= childRect.top - 500 && event.getY() <= childRect.bottom + 500)
                {
                    float y = childRect.top + childRect.height()/2;
                    // x is made relative to the child's left edge and clamped to [0, width]. For
                    // example, with left 100 and width 200, a raw x of 50 gives 0, 250 gives 150
                    // and 400 gives 200. y is fixed at top + height/2, using integer division.
                    float x = event.getX() - childRect.left;

                    float maxWidth = childRect.width();
                    if(x < 0){
                        x = 0.0f;
                    }else if(x > maxWidth){
                        x = maxWidth;
                    }

                    MotionEvent eventE = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                            event.getAction(),
                            x,
                            y,
                            event.getMetaState());
                    handled = child.onTouchEvent(eventE);
                }
                return handled;
            }
        });
    }




}
