/*
 * Swallows taps that land past the last character, so a clickable span at the end of the text does
 * not fire when the empty space after it is tapped. getInstance lazily creates one instance, which
 * the moment view holders share.
 */
package com.ss.android.chat.message.moment;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class EndAwareLinkMovementMethod extends LinkMovementMethod {

    private static EndAwareLinkMovementMethod instance;

    public static EndAwareLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new EndAwareLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        // Only down and up are checked. Moves and cancels always go straight to the superclass.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view coordinates to layout coordinates by removing
            // padding and adding the scroll offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // An offset at or past the text length means the tap is beyond the end. For example,
            // tapping right of the last word in a 10-character text gives 10. Returning true
            // consumes the event before any link can react.
            if (off >= widget.getText().length()) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
