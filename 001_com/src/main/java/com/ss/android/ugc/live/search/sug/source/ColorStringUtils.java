package com.ss.android.ugc.live.search.sug.source;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.Locale;

/**
 * Colours the parts of a text that match a keyword, ignoring case.
 */
public final class ColorStringUtils {

    private ColorStringUtils() {
    }

    /** Every match of key in text gets color. An empty text or key gives the text as it is. */
    public static CharSequence getColorString(String text, String key, int color) {
        return getColorString(text, key, color, null);
    }

    /**
     * Like the three-argument form; with a listener each match is also a link that calls it (the
     * text view needs a LinkMovementMethod).
     */
    public static CharSequence getColorString(String text, String key, final int color, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return text == null ? "" : text;
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(key)) {
            return spannable;
        }
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerKey = key.toLowerCase(Locale.getDefault());
        int from = 0;
        int index;
        while ((index = lowerText.indexOf(lowerKey, from)) >= 0) {
            int end = index + lowerKey.length();
            if (listener != null) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(color), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end;
        }
        return spannable;
    }
}
