// Stand-in for the live-stream SDK's text view that aligns for right-to-left layouts.
package com.bytedance.android.live.uikit.rtl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoRTLTextView extends TextView {
    public AutoRTLTextView(Context context) {
        super(context);
    }

    public AutoRTLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRTLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
