/*
 * Lets a text view keep its clickable links while passing other taps to its container. Touches go
 * to LinkMovementMethod first, and when it does not consume one, an ACTION_UP triggers
 * performClick on the parent view group. A single shared instance is created on first use.
 */
package com.ss.android.ugc.live.notice.util;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ParentClickLinkMovementMethod extends LinkMovementMethod {

    private static ParentClickLinkMovementMethod instance;

    public static ParentClickLinkMovementMethod getInstance() {
        if (null == instance) {
            instance = new ParentClickLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean res = super.onTouchEvent(widget, buffer, event);
        // Only unhandled touches are forwarded, so tapping a link never also clicks the parent. A
        // parent that is not a ViewGroup gets nothing.
        if (!res){
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_UP){
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup){
                    res = ((ViewGroup) parent).performClick();
                }
            }
        }
        return res;
    }

}
