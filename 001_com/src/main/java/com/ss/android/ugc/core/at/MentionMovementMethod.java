/*
 * Turns taps on a TextView's text into span clicks. Each DOWN or UP is mapped to a character
 * offset, and a ClickableSpan found there is selected on DOWN and clicked on UP. One shared
 * instance serves every widget.
 */
package com.ss.android.ugc.core.at;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clicks the mention span under the finger. A touch on a span is consumed and reported to a
 * {@link MentionTextView} through its touchHandled flag; a touch on plain text is not consumed, so
 * it reaches the view's own click.
 */
public class MentionMovementMethod extends LinkMovementMethod {

    /**
     * Created on the first getInstance call and then reused by every widget.
     */
    private static MentionMovementMethod instance;

    public static MentionMovementMethod getInstance() {
        if (instance == null) {
            instance = new MentionMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        boolean handled = false;
        // Only DOWN and UP look for a span; a MOVE leaves the selection as it is and reports
        // unhandled.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            ClickableSpan span = findSpan(widget, buffer, event);
            if (span != null) {
                if (action == MotionEvent.ACTION_UP) {
                    span.onClick(widget);
                    Selection.removeSelection(buffer);
                } else {
                    // Selecting the span's range on DOWN marks it as pressed until UP or CANCEL
                    // clears the selection.
                    Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
                }
                handled = true;
            } else {
                Selection.removeSelection(buffer);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            Selection.removeSelection(buffer);
        }
        // Written on every event, so a MOVE or CANCEL resets the flag to false.
        if (widget instanceof MentionTextView) {
            ((MentionTextView) widget).touchHandled = handled;
        }
        return handled;
    }

    private static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Moves the touch into layout coordinates: padding is subtracted and scroll added. For
        // example, x 100 with 16 left padding and no scroll gives 84.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this check, a tap in the blank space past a line's end would map to its last
        // character and click a span there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // When several spans cover the offset, the first one returned is clicked.
        return spans.length > 0 ? spans[0] : null;
    }
}
