/*
 * Clickable span that forwards clicks to a View.OnClickListener and draws its text without an
 * underline.
 */
package com.ss.android.ugc.core.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Simply implements onClick method
 */

public class ListenerClickableSpan extends ClickableSpan {
    private final View.OnClickListener listener;

    public ListenerClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the underline is changed. The color is left as the paint already has it, so no link
        // color is applied.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (null != listener) {
            listener.onClick(widget);
        }
    }
}
