/*
 * A RelativeLayout whose only job is to inflate video_screen_operation_layout into itself when it
 * is built.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;

/**
 * Offer inflate a layout
 */
public class ScreenOperationView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so init runs exactly
     * once for each instance, whichever constructor is used.
     */
    public ScreenOperationView(Context context) {
        this(context, null);
    }

    public ScreenOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenOperationView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17793, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17793, new Class[]{}, void.class);
        } else {
            // Passing this view as the parent attaches the inflated views as its children, which
            // is why no separate addView is needed.
            inflate(getContext(), R.layout.video_screen_operation_layout, this);
        }

    }

}
