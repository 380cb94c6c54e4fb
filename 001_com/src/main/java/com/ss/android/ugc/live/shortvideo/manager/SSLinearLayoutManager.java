/*
 * Each of the three constructors passes its arguments unchanged to the core layout manager's
 * constructor of the same shape. The four-argument one, taking an AttributeSet, is the one used
 * when a layout manager is named in layout xml.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name under which the recorder's screens know
 * {@link com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager}; it adds nothing.
 */
public class SSLinearLayoutManager extends com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager {

    public SSLinearLayoutManager(Context context) {
        super(context);
    }

    public SSLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SSLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
