/*
 * Extends the mention edit text so a released back key can be intercepted before the input method
 * handles it. A registered listener gets first chance on back key-up, and returning true stops the
 * event there.
 */
package com.ss.android.ugc.flame.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ss.android.ugc.core.at.MentionEditText;

public class BackwardEmojiEditText extends MentionEditText {
    private BackEnterListener backEnterListener;

    public interface BackEnterListener {
        boolean onBackwardEnter();
    }

    public BackwardEmojiEditText(Context context) {
        super(context);
    }

    public BackwardEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackwardEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackEnterListener(BackEnterListener backEnterListener) {
        this.backEnterListener = backEnterListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of back is checked, so the down event always reaches the superclass;
        // with no listener set the field behaves exactly like its parent.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backEnterListener != null) {
            boolean b = backEnterListener.onBackwardEnter();
            // A false result falls through to the superclass, so the keyboard can still close
            // normally.
            if (b) {
                return b;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
