/*
 * A clickable text span that opens its url with an ACTION_VIEW intent and passes the package name
 * as the browser application id extra. A url with the "sslocal" scheme is first rewritten to a
 * scheme built from the FeedbackConfig app id. If the activity cannot be started, the exception is
 * swallowed.
 */
package com.ss.android.ugc.feedback.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bytedance.common.utility.StringUtils;

public class UrlClickableSpan extends ClickableSpan {
    private String url;
    public UrlClickableSpan(String url) {
        this.url = url;
    }

    @Override public void onClick(View view) {
        if (!StringUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Context context = view.getContext();
            if ((context != null) && (uri != null)) {
                String scheme = uri.getScheme();
                if ("sslocal".equals(scheme)) {
                    // 如果是自己的scheme,替换成snssdk...
                    scheme = "snssdk" + FeedbackConfig.inst().getAppId();
                    // replaceFirst changes the stored field, so a later click already sees the new
                    // scheme and skips the rewrite.
                    url = url.replaceFirst("sslocal", scheme);
                    uri = Uri.parse(url);
                }

                try {
                    Intent intent =
                        new Intent("android.intent.action.VIEW", uri);
                    intent.putExtra("com.android.browser.application_id",
                        context.getPackageName());
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    }
}
