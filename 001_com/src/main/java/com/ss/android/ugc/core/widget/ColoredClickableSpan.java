/*
 * Clickable text span that passes its stored text to an optional listener on click. It paints in a
 * chosen color and is drawn without an underline unless that is enabled.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.android.ugc.boom.R;

public class ColoredClickableSpan extends ClickableSpan {


    private int color;
    private String text;
    private OnSpanClickListener listener;
    private boolean showUnderline;

    public void setShowUnderline(boolean showUnderline) {
        this.showUnderline = showUnderline;
    }

    public void setSpanColor(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener, clicks do nothing.
        if (listener != null) {
            listener.onClick(widget, text);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (ds != null) {
            // A color of 0 falls back to the paint's own linkColor, so setSpanColor(0) drops the
            // custom color.
            ds.setColor(color == 0 ? ds.linkColor : color);
            ds.setUnderlineText(showUnderline);
        }
    }

    public interface OnSpanClickListener {
        void onClick(View view, String text);
    }

    public ColoredClickableSpan(Context context, String text, OnSpanClickListener listener) {
        this.text = text;
        this.listener = listener;
        // Starts from the aje color resource, read through the application context, until
        // setSpanColor replaces it.
        this.color = context.getApplicationContext().getResources().getColor(R.color.aje);
        this.showUnderline = false;
    }
}
