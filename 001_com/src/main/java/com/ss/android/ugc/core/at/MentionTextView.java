/*
 * Builds mention spans over an emoji text view: each TextExtraStruct range in a list becomes a
 * clickable span plus a typeface style span and an absolute size span over the text. The style,
 * size, color and underline fields are read when spans are built or drawn, so set them before
 * calling setTextExtraList or getTextExtraList. Every span shares one internal listener made in
 * initDefaults, which forwards to the public listener; when a core setting flag is on, it forwards
 * only while the view is attached, as tracked by the attach callbacks. setPosition shifts struct
 * ranges once before they are applied.
 */
package com.ss.android.ugc.core.at;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.emoji.view.EmojiTextView;

import java.util.List;

public class MentionTextView extends EmojiTextView {

    public interface OnSpanClickListener {
        void onClick(View view, TextExtraStruct struct);
    }

    /**
     * Public callback set through setOnSpanClickListener; while it is null, span clicks are
     * dropped.
     */
    public OnSpanClickListener mOnSpanClickListener;
    /**
     * Internal forwarder handed to every MentionSpan, so a later setOnSpanClickListener call also
     * affects spans that were already built.
     */
    private OnSpanClickListener spanClickListener;

    public boolean mShowUnderline;
    private int spanStyle;
    private float spanSize;
    /**
     * Span color; 0 counts as unset, and drawing then uses the paint's link color.
     */
    public int mSpanColor;

    /**
     * Cleared at the start of each onTouchEvent; if it is true after the super call, the event
     * counts as consumed.
     */
    boolean touchHandled;

    public int getSpanColor() {
        return mSpanColor;
    }

    public float getSpanSize() {
        return spanSize;
    }

    public int getSpanStyle() {
        return spanStyle;
    }

    public boolean isShowUnderline() {
        return mShowUnderline;
    }

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; the internal listener checks it
     * when the setting flag is on.
     */
    public boolean isAttached;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        isAttached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Runs after the super constructor, so getTextSize and getCurrentTextColor already reflect XML
     * attributes; the defaults are normal style, the current text size in pixels, the current text
     * color and no underline.
     */
    private void initDefaults() {
        mShowUnderline = false;
        spanStyle = Typeface.NORMAL;
        spanSize = getTextSize();
        mSpanColor = getCurrentTextColor();
        spanClickListener = (view, struct) -> {
            // With this setting flag on, clicks reach the public listener only while the view is
            // attached; otherwise they are forwarded whenever a listener is set.
            if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getMentionSpanClickListener()) {
                if (mOnSpanClickListener != null && isAttached) {
                    mOnSpanClickListener.onClick(view, struct);
                }
            } else if (mOnSpanClickListener != null) {
                mOnSpanClickListener.onClick(view, struct);

            }
        };
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        mOnSpanClickListener = listener;
    }

    public void setShowUnderline(boolean show) {
        mShowUnderline = show;
    }

    public void setSpanColor(int spanColor) {
        this.mSpanColor = spanColor;
    }

    public void setSpanSize(float spanSize) {
        this.spanSize = spanSize;
    }

    public void setSpanStyle(int spanStyle) {
        this.spanStyle = spanStyle;
    }

    public MentionTextView(Context context) {
        super(context);
        initDefaults();
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * Replaces the current text with itself plus mention spans, so the struct ranges must index
     * into the text already set.
     */
    public void setTextExtraList(List<TextExtraStruct> list) {
        setText(getTextExtraList(list));
    }

    @SuppressLint("ClickableViewAccessibility") @Override public boolean onTouchEvent(MotionEvent event) {
        // Reset before delegating so a value left by an earlier event cannot mark this one as
        // handled.
        touchHandled = false;
        super.onTouchEvent(event);
        // consumeTouch is the inherited flag from EmojiTextView
        return consumeTouch || touchHandled;
    }

    /**
     * Returns the text unchanged for a null or empty list or empty text; otherwise it copies the
     * text into a SpannableString, so the view's text stays unchanged until setText.
     */
    public CharSequence getTextExtraList(List<TextExtraStruct> list) {
        if (list == null || list.isEmpty()) {
            return getText();
        }

        SpannableString spannableString = new SpannableString(getText());
        if (TextUtils.isEmpty(spannableString.toString())) {
            return getText();
        }

        int length = spannableString.length();
        for (TextExtraStruct struct : list) {
            int start = struct.getStart();
            int end = struct.getEnd();
            // The first struct outside the text ends the loop, so later structs get no spans even
            // if they are valid; with text length 10 and ranges [0,3], [12,15], [5,8], only [0,3]
            // gets spans.
            if (start > length || end > length || start < 0 || end < 0) {
                break;
            }
            // Three spans cover the same range: click handling with color and underline, typeface
            // style, and a pixel size truncated from the float spanSize.
            spannableString.setSpan(new MentionSpan(spanClickListener, struct), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(spanStyle), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) spanSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Shifts each struct not yet marked and then marks it, so a repeat call with the same list
     * leaves those structs alone; the end moves by offset plus one, so start 2, end 5 and offset 4
     * become start 6, end 10.
     */
    public void setPosition(List<TextExtraStruct> list, int offset) {
        if (list != null && !list.isEmpty()) {
            for (TextExtraStruct item : list) {
                if (!item.isAddPosition()) {
                    item.setStart(item.getStart() + offset);
                    item.setEnd(item.getEnd() + offset + 1);
                    item.setAddPosition(true);
                }
            }
        }
    }

    /**
     * Same as the one-argument variant, but it spans the given text instead of the view's text and
     * does not set it on the view.
     */
    public CharSequence getTextExtraList(List<TextExtraStruct> list, CharSequence text) {
        if (list == null || list.isEmpty()) {
            return text;
        }
        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(spannableString.toString())) {
            return text;
        }

        int length = spannableString.length();
        for (TextExtraStruct struct : list) {
            int start = struct.getStart();
            int end = struct.getEnd();
            if (start > length || end > length || start < 0 || end < 0) {
                break;
            }
            spannableString.setSpan(new MentionSpan(spanClickListener, struct), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(spanStyle), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) spanSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Reads the outer view's color and underline fields at draw time, so setter changes show the
     * next time the span is redrawn.
     */
    private class MentionSpan extends ClickableSpan {
        private OnSpanClickListener listener;
        private TextExtraStruct extraStruct;

        @Override
        public void onClick(View widget) {
            // Structs with user type 1 do not call the listener; the click is taken but nothing
            // happens.
            if (listener != null && extraStruct.getUserType() != 1) {
                listener.onClick(widget, extraStruct);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mSpanColor == 0 ? ds.linkColor : mSpanColor);
            ds.setUnderlineText(mShowUnderline);
        }

        MentionSpan(OnSpanClickListener listener, TextExtraStruct extraStruct) {
            this.listener = listener;
            this.extraStruct = extraStruct;
            // Applies the same color choice to the view's own paint when the span is created.
            getPaint().setColor(mSpanColor == 0 ? getPaint().linkColor : mSpanColor);
        }
    }

}
