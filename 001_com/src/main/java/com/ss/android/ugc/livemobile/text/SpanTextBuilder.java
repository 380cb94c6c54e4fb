package com.ss.android.ugc.livemobile.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds styled text: a span pushed with pushSpan covers everything appended until the matching
 * popSpan.
 */
public class SpanTextBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<Object> spans = new ArrayDeque<>();
    private final Deque<Integer> starts = new ArrayDeque<>();

    public SpanTextBuilder append(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public SpanTextBuilder append(char c) {
        builder.append(c);
        return this;
    }

    public SpanTextBuilder pushSpan(Object span) {
        spans.push(span);
        starts.push(builder.length());
        return this;
    }

    public SpanTextBuilder popSpan() {
        if (!spans.isEmpty()) {
            builder.setSpan(spans.pop(), starts.pop(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Spans still open cover the text up to the end. */
    public CharSequence build() {
        while (!spans.isEmpty()) {
            popSpan();
        }
        return builder;
    }
}
