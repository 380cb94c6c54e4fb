package com.ss.android.ugc.emoji.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view for text that holds emoji. Emoji are plain unicode text, so it draws as a TextView.
 */
public class EmojiTextView extends AppCompatTextView {
    /** Set by subclasses that want onTouchEvent to report the touch as handled. */
    protected boolean consumeTouch;

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
