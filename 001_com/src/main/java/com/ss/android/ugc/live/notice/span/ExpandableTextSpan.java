/*
 * Clickable span for a shortened notice text. It holds the full spannable, the TextView showing
 * it, and the notice item; a click puts the full text into the view and marks the notice as
 * expanded.
 */
package com.ss.android.ugc.live.notice.span;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.live.notice.model.NotificationItem;

public class ExpandableTextSpan extends ClickableSpan {
    NotificationItem notice;
    SpannableString spannable;
    TextView textView;

    public ExpandableTextSpan(TextView textView, SpannableString spannable, NotificationItem noticeItem) {
        this.textView = textView;
        this.spannable = spannable;
        this.notice = noticeItem;
    }

    public SpannableString getSpannable() {
        return this.spannable;
    }

    public TextView getTextView() {
        return this.textView;
    }

    public void setSpannable(SpannableString spannable) {
        this.spannable = spannable;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        // Shows whatever spannable is current at click time, which setSpannable may have replaced
        // since construction.
        this.textView.setText(getSpannable());
        this.notice.setExpanded(true);
    }
}
