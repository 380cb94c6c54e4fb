// Stand-in for the uikit library's text view that follows the app's layout direction (not served by any registry).
package com.bytedance.ies.uikit.rtl;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.ies.uikit.util.RTLUtil;

public class AutoRTLTextView extends AppCompatTextView {
    public AutoRTLTextView(Context context) {
        super(context);
        applyDirection();
    }

    public AutoRTLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDirection();
    }

    public AutoRTLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDirection();
    }

    private void applyDirection() {
        if (RTLUtil.isAppRTL(getContext())) {
            setTextDirection(View.TEXT_DIRECTION_RTL);
            setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }
}
