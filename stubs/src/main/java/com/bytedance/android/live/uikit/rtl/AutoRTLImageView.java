// Stand-in for the live-stream SDK's image view that mirrors in right-to-left layouts.
package com.bytedance.android.live.uikit.rtl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoRTLImageView extends ImageView {
    public AutoRTLImageView(Context context) {
        super(context);
    }

    public AutoRTLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRTLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
