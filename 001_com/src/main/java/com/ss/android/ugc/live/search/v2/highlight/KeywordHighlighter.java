/*
 * Finds a keyword in display text and colours it in a TextView. Each keyword is located with
 * indexOf, so only its first occurrence is coloured, and that range gets a ForegroundColorSpan on
 * a SpannableStringBuilder.
 */
package com.ss.android.ugc.live.search.v2.highlight;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.List;

public class KeywordHighlighter {

    /**
     * Returns {start, endExclusive} of the first match, or {-1, -1} when the text is empty or
     * lacks the keyword. For example, text "hello world" with keyword "world" gives {6, 11]. An
     * empty keyword is contained in any non-empty text and yields {0, 0}.
     */
    public static int[] getKeyWordStartAndEndPosition(String text, String keyword) {
        int[] result = new int[]{-1, -1};
        if (TextUtils.isEmpty(text) || !text.contains(keyword)) {
            return result;
        }
        int start = text.indexOf(keyword);
        int end = 0;
        if (start != -1) {
            end = start + keyword.length();
        }
        result[0] = start;
        result[1] = end;
        return result;
    }

    public static void setKeyWordsColorHighlight(String text, List<String> keywords, TextView view) {
        setKeyWordsColorHighlight(text, keywords, ResourceUtils.getResources().getColor(R.color.apu), view);
    }

    /**
     * Each keyword gets its own span, so overlapping keywords stack their spans. With no keywords
     * or empty text, the plain text is set unchanged.
     */
    public static void setKeyWordsColorHighlight(String text, List<String> keywords,  int color, TextView view) {
        if (Lists.isEmpty(keywords) || TextUtils.isEmpty(text)) {
            view.setText(text);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String k : keywords) {
            int[] index = KeywordHighlighter.getKeyWordStartAndEndPosition(text, k);
            if (index[0] != -1) {
                builder.setSpan(new ForegroundColorSpan(color), index[0], index[1],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(builder);
    }
}
