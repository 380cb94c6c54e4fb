/*
 * Keeps one line of text ellipsized at rest and scrolling in a marquee while started; the flag
 * that startMarquee sets and stopMarquee clears also makes the view report itself as focused.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line text that scrolls sideways while the marquee runs, without needing focus.
 */
public class MarqueeView extends AppCompatTextView {

    private boolean marqueeRunning;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        // A repeat limit of -1 loops the marquee without end, and END ellipsis is the resting look
        // that stopMarquee returns to.
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void startMarquee() {
        marqueeRunning = true;
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }

    public void stopMarquee() {
        marqueeRunning = false;
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean isMarqueeRunning() {
        return marqueeRunning;
    }

    @Override
    public boolean isFocused() {
        // TextView runs its marquee only for a focused or selected view, so reporting focus while
        // the flag is set keeps the text scrolling after another view takes real focus.
        return marqueeRunning || super.isFocused();
    }
}
