/*
 * Turns the first web URL found in a text into a tappable span on a TextView. linkURL finds the
 * URL with Patterns.WEB_URL, colors the text before it and wraps the URL in a UrlClickableSpan. It
 * enables LinkMovementMethod so that taps reach the span. A tap opens the URL through SchemaHelper
 * and logs an open_url event.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.live.schema.SchemaHelper;

import java.util.regex.Matcher;

public class TextLinkUtils {

    static class UrlClickableSpan extends ClickableSpan {

        String url;
        int linkColor;
        int backgroundColor;

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.linkColor = linkColor;
            ds.bgColor = backgroundColor;
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            openLink(widget);
        }

        private void openLink(View widget) {
            // A null url makes the tap do nothing, and no event is logged.
            if (url != null) {
                Context context = widget.getContext();
                SchemaHelper.openScheme(context, url, null);
                EventLogger.onEvent(context, "open_url", "message");
            }
        }

        UrlClickableSpan(String url, int linkColor, int backgroundColor) {
            this.url = url;
            this.linkColor = linkColor;
            this.backgroundColor = backgroundColor;
        }
    }

    public static boolean linkURL(TextView textView, String content, String prefix, int textColor, int linkColor, int backgroundColor) {
        // Returns false without touching the view when the view is null, the text is empty, or no
        // URL is found.
        if (textView == null) {
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        boolean linked = false;
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        if (matcher.find()) {
            String url = matcher.group();
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(prefix)) {
                content = stringBuilder.append(content.substring(0, content.indexOf(url))).append(prefix).append(url).toString();
            }
            SpannableString spannableString = new SpannableString(content);
            int urlIndex = content.indexOf(url);
            // In that example urlIndex is 4, so "go >" gets textColor and characters 4 to 15
            // become the link; only the first match is ever linked.
            spannableString.setSpan(new ForegroundColorSpan(textColor), 0, urlIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UrlClickableSpan(url, linkColor, backgroundColor), urlIndex, urlIndex + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            linked = true;
        }
        return linked;
    }


}
