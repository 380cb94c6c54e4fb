/*
 * A RelativeLayout that claims any touch its children leave unhandled, so such touches never
 * bubble up to the parent.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchEventConsumerLayout extends RelativeLayout{

    public TouchEventConsumerLayout(Context context) {
        super(context);
    }

    public TouchEventConsumerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEventConsumerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on the down event also routes the rest of that gesture to this view.
        return true;
    }

}
