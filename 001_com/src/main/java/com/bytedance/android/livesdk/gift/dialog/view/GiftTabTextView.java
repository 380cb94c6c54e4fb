/*
 * A RelativeLayout that inflates a layout holding a text view and a red-dot view into itself, then
 * forwards text, colour, size, gravity and typeface calls to that inner text view. Each forwarding
 * method does nothing if the child view was not found, and toggleRedDot only switches the dot
 * between visible and gone.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

public class GiftTabTextView extends RelativeLayout {
    private TextView textView;
    private View redDot;

    /**
     * Only this constructor calls initView; the other two chain into it, so the layout is inflated
     * exactly once per instance.
     */
    public GiftTabTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    public GiftTabTextView(Context context) {
        this(context, null);
    }

    public GiftTabTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Overrides RelativeLayout's own gravity so the value applies to the inner text, not to how
     * this layout places its children.
     */
    @Override
    public void setGravity(int i) {
        if (textView != null) {
            textView.setGravity(i);
        }
    }

    public void setText(String str) {
        if (textView != null) {
            textView.setText(str);
        }
    }

    public void setTextColor(int i) {
        if (textView != null) {
            textView.setTextColor(i);
        }
    }

    public void setTextSize(float f) {
        if (textView != null) {
            textView.setTextSize(f);
        }
    }

    public void setTypeface(Typeface typeface, int i) {
        if (textView != null) {
            textView.setTypeface(typeface, i);
        }
    }

    public void toggleRedDot(boolean z) {
        if (redDot != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden dot takes no space.
            redDot.setVisibility(z ? 0 : 8);
        }
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's views as children and returns this, so
        // the lookups below search this view's own children.
        View inflate = ViewInflaterHelper.getInflater(context).inflate(R.layout.c4p, this);
        textView = (TextView) inflate.findViewById(R.id.b6l);
        redDot = inflate.findViewById(R.id.g2p);
    }
}
