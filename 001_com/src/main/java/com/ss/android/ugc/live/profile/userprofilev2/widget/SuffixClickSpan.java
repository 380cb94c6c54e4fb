/*
 * A ClickableSpan that forwards clicks to an optional View.OnClickListener and draws its text in a
 * color resource without underline. ExpandOrCloseTextView uses it for both of its suffixes.
 */
package com.ss.android.ugc.live.profile.userprofilev2.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.android.ugc.boom.R;

public class SuffixClickSpan extends ClickableSpan {
    View.OnClickListener listener;
    private Context context;
    /**
     * A color resource id, not a color value; updateDrawState resolves it through the Context on
     * every draw.
     */
    private int textColor;

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(textColor));
        ds.setUnderlineText(false);
    }

    /**
     * Defaults the color to R.color.agy.
     */
    public SuffixClickSpan(Context context, View.OnClickListener listener) {
        this(context, listener, R.color.agy);
    }

    public SuffixClickSpan(Context context, View.OnClickListener listener, int textColor) {
        this.listener = listener;
        this.context = context;
        this.textColor = textColor;
    }
}
