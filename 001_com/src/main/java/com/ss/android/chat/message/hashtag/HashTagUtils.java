/*
 * Turns hashtag text with a highlight tag into display forms: a styled, clickable span for the
 * chat bubble, or plain text with the tag markup removed. Both methods apply the same regex and
 * the same validity check, and only the first highlight tag in the text is handled.
 */
package com.ss.android.chat.message.hashtag;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ss.android.chat.model.HashTagSchemaData;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HashTagUtils {

    /**
     * The reluctant group stops at the first closing tag, so "<highlight>#a</highlight> x
     * <highlight>#b</highlight>" matches just the first pair.
     */
    private final static Pattern highlightPattern = Pattern.compile("<highlight>(.*?)</highlight>");

    /**
     * 获取hashtag语句的SpannableStringBuilder，<highlight>中的hashtag着色并可点击
     *
     * @param data data
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder getHashTagSpannable(HashTagSchemaData data) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        String content = data.getText();
        Matcher matcher = highlightPattern.matcher(content);
        // Only the first match is processed. Any later highlight tags stay in the output as
        // literal markup.
        if (matcher.find()) {
            String hashTagString = matcher.group(1);
            int start = matcher.start();
            int end = matcher.end();
            // For "<highlight></highlight>" the group is empty, so the whole raw text, tags
            // included, is shown unstyled.
            if (end > start && end > 0 && !TextUtils.isEmpty(hashTagString)) {
                // Worked example: "Join <highlight>#fun</highlight> now" gives "Join " + "#fun"
                // (colored and clickable) + " now". Here start is 5, at the opening tag, and end
                // is 31, just past the closing tag.
                spannableBuilder.append(content.substring(0, start));

                SpannableString colorStr = new SpannableString(hashTagString);
                ForegroundColorSpan what = new ForegroundColorSpan(ResourceUtils.getColor(R.color.aje));
                // The click span carries the schema from the data, so tapping the tag acts on that
                // schema and not on the visible text.
                HashTagClickSpan layerSpan = new HashTagClickSpan(data.getSchema());
                // Both spans cover exactly the tag text. INCLUSIVE_EXCLUSIVE means text inserted
                // at the start would join the span, but text inserted at the end would not.
                colorStr.setSpan(what, 0, hashTagString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                colorStr.setSpan(layerSpan, 0, hashTagString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableBuilder.append(colorStr);

                spannableBuilder.append(content.substring(end));

            } else {
                spannableBuilder = new SpannableStringBuilder(content);
            }
        } else {
            spannableBuilder = new SpannableStringBuilder(content);
        }
        return spannableBuilder;
    }


    /**
     * 获取content里<highlight>(.*?)</highlight> 被中间的hashtag拆掉
     *
     * @param data data
     * @return normal content
     */
    public static String getNormalContent(HashTagSchemaData data) {
        StringBuilder normalContent = new StringBuilder();

        String content = data.getText();
        Matcher matcher = highlightPattern.matcher(content);
        if (matcher.find()) {
            String hashTagString = matcher.group(1);
            int start = matcher.start();
            int end = matcher.end();
            if (end > start && end > 0 && !TextUtils.isEmpty(hashTagString)) {
                normalContent.append(content.substring(0, start))
                        .append(hashTagString)
                        .append(content.substring(end));
            } else {
                normalContent.append(data.getText());
            }
        } else {
            normalContent.append(data.getText());
        }

        return normalContent.toString();
    }


}
