/*
 * Parses moment text that may carry a highlight tag pair. getNormalContent returns plain text with
 * the first pair's tags stripped. getMomentSpannable builds styled text in which the first
 * highlighted part is colored, clickable to the moment's schema, and led by an icon. Later tag
 * pairs stay as literal text, and text with no match or an empty pair comes back unchanged.
 */
package com.ss.android.chat.message.moment;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ss.android.chat.model.MomentData;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MomentTextUtils {

    /**
     * The match is non-greedy, so the first closing tag ends it. The dot does not match line
     * breaks, so a highlight that spans lines is not found.
     */
    private static final Pattern HIGHLIGHT_PATTERN = Pattern.compile("<highlight>(.*?)</highlight>");

    /**
     * Removes the first pair of highlight tags, keeping the text inside them.
     */
    public static String getNormalContent(MomentData momentData) {
        String desContent;
        StringBuilder stringBuilder = new StringBuilder();
        String content = momentData.getText();
        Matcher matcher = HIGHLIGHT_PATTERN.matcher(content);
        if (matcher.find()) {
            String highlight = matcher.group(1);
            int start = matcher.start();
            int end = matcher.end();
            // The empty check means an empty tag pair is left in the text as is rather than
            // removed.
            if (end > start && end > 0 && !TextUtils.isEmpty(highlight)) {
                String preStr = content.substring(0, start);
                // For "Join <highlight>Circle</highlight> now" this yields "Join Circle now".
                stringBuilder.append(preStr)
                        .append(highlight)
                        .append(content.substring(end));
                desContent = stringBuilder.toString();
            } else {
                desContent = momentData.getText();
            }
        } else {
            desContent = momentData.getText();
        }
        return desContent;
    }

    public static SpannableStringBuilder getMomentSpannable(MomentData momentData) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        String content = momentData.getText();
        Matcher matcher = HIGHLIGHT_PATTERN.matcher(content);
        if (matcher.find()) {
            String highlight = matcher.group(1);
            int start = matcher.start();
            int end = matcher.end();
            // Same checks as getNormalContent, so both methods agree on when the tags are treated
            // as markup.
            if (end > start && end > 0 && !TextUtils.isEmpty(highlight)) {
                String preStr = content.substring(0, start);
                span.append(preStr);

                SpannableString spannableString = new SpannableString(highlight);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.aje));
                SchemaClickSpan schemaClickSpan = new SchemaClickSpan(momentData.getSchema());
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.cwl);
                // CenteredImageSpan measures and positions itself from the drawable bounds, so
                // they are set to the intrinsic size first. With zero bounds the icon would take
                // no width.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);

                // Color and click cover the whole highlighted text, so the schema opens whichever
                // of its characters is tapped.
                spannableString.setSpan(foregroundColorSpan, 0, highlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(schemaClickSpan, 0, highlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The image span covers only the first highlighted character, which is drawn as
                // the icon instead of that character. The empty check above guarantees that index
                // 1 exists.
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                span.append(spannableString);
                // The text after the closing tag is appended plain, and any further tags in it
                // stay literal.
                span.append(content.substring(end));
            } else {
                span = new SpannableStringBuilder(content);
            }
        } else {
            span = new SpannableStringBuilder(content);
        }
        return span;
    }
}
