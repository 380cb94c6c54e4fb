package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A scrolling one-line text for comments, which may hold emoji images.
 */
public class MarqueeEmojiView extends MarqueeView {

    public MarqueeEmojiView(Context context) {
        super(context);
    }

    public MarqueeEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
