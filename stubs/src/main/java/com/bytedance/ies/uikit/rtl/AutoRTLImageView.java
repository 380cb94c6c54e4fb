// Stand-in for the uikit library's image view mirrored in right-to-left layouts (not served by any registry).
package com.bytedance.ies.uikit.rtl;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bytedance.ies.uikit.util.RTLUtil;

public class AutoRTLImageView extends AppCompatImageView {
    public AutoRTLImageView(Context context) {
        super(context);
        applyDirection();
    }

    public AutoRTLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDirection();
    }

    public AutoRTLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDirection();
    }

    private void applyDirection() {
        if (RTLUtil.isAppRTL(getContext())) {
            setScaleX(-1f);
        }
    }
}
