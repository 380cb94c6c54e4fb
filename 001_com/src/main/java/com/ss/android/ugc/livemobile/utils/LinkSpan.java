/*
 * Clickable text span that forwards clicks to an optional listener and draws its text without an
 * underline.
 */
package com.ss.android.ugc.livemobile.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {
    private View.OnClickListener listener;

    public LinkSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so besides dropping the underline the span also leaves the text in
        // the paint's normal color rather than the link color.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // With a null listener a click does nothing.
        if (this.listener != null) {
            this.listener.onClick(widget);
        }
    }
}
