/*
 * Wraps a string in a SpannableStringBuilder and sets style spans wherever a keyword occurs,
 * returning itself so several specs can be chained before build. Each HighlightSpec pairs one
 * keyword with the span objects for it.
 */
package com.ss.android.ugc.live.follower.order;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * builder for highlight text span
 */
public class HighlightTextBuilder {
    private String text;
    private SpannableStringBuilder builder;

    public HighlightTextBuilder(String text) {
        this.text = text;
        builder = new SpannableStringBuilder(text);
    }

    public SpannableStringBuilder build() {
        return builder;
    }

    /**
     * setspan in the specific keyword
     */
    public HighlightTextBuilder buildSubContentSpan(HighlightSpec spec) {
        // A null spec is rejected, whereas an empty text, keyword or span list just leaves the
        // builder unchanged.
        if (spec == null) {
            throw new IllegalArgumentException("should not be null");
        }
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(spec.keyword)
                && !Lists.isEmpty(spec.spans)) {
            if (text.indexOf(spec.keyword) != -1) {
                // Scanning resumes at the end of each match, so matches never overlap: in "abab"
                // with keyword "ab" spans are set on 0..2, then 2..4, and then fromIndex equals
                // the length and the loop stops.
                int fromIndex = 0;
                while (fromIndex < text.length() &&
                        text.indexOf(spec.keyword, fromIndex) != -1) {
                    int start = text.indexOf(spec.keyword, fromIndex);
                    int end = start + spec.keyword.length();
                    fromIndex = end;
                    // Every span is set on the same range with exclusive bounds, so text later
                    // inserted at either edge is not covered.
                    for (Object span : spec.spans) {
                        builder.setSpan(span,
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return this;
    }


    /**
     * spec for style
     */
    public static class HighlightSpec {
        String keyword;
        List<Object> spans;

        public HighlightSpec(String keyword, List<Object> spans) {
            this.keyword = keyword;
            this.spans = spans;
        }

        public HighlightSpec(String keyword, Object span) {
            this.keyword = keyword;
            spans = new ArrayList<>();
            spans.add(span);
        }
    }
}
