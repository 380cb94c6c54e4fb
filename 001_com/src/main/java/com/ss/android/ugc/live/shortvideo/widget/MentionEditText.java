package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The description box of the publish screens, as the layouts name it: the app's mention edit text
 * (core.at.MentionEditText) under the short video package.
 */
public class MentionEditText extends com.ss.android.ugc.core.at.MentionEditText {

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
