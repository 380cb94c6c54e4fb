/*
 * Base for handlers of the app's own URL scheme. A URL is taken only when its scheme passes
 * SchemeUtils.isSelfScheme and its host equals the subclass's getSchemeHost; checkHook then runs
 * the subclass's handle. The static helpers send dialog show and click events through
 * UrlEventUtils for the handlers that put up prompts.
 */
package com.ss.android.ugc.live.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.core.route.SchemeUtils;
import com.ss.android.ugc.core.route.UrlEventUtils;
import com.ss.android.ugc.core.utils.StringMapCreator;

public abstract class AbstractSchemeHandler implements SchemaHook {
    /**
     * Returns null for an empty string or a foreign scheme, so a foreign URL never matches any
     * handler.
     */
    private static String parseHost(String schemeStr) {
        String host = null;
        if (!TextUtils.isEmpty(schemeStr)) {
            Uri scheme = Uri.parse(schemeStr);
            String schemeName = scheme.getScheme();
            if (SchemeUtils.isSelfScheme(schemeName)) {
                host = scheme.getHost();
            }
        }
        return host;
    }

    protected boolean isSchemeMatch(String url) {
        return parseHost(url) != null && TextUtils.equals(parseHost(url), getSchemeHost());
    }


    /**
     * @return the host of the app's own scheme URLs this handler takes
     */
    protected abstract String getSchemeHost();

    @Override
    public boolean checkHook(Context context, String url) {
        // The match result is returned whether or not handle does anything, so a matching URL
        // counts as taken even when handle returns early.
        boolean b = isSchemeMatch(url);
        if (b) {
            handle(context, url);
        }
        return b;
    }

    protected abstract void handle(Context context, String url);

    public static void onEventV3DialogShow(String url, String msg) {
        UrlEventUtils.onEventV3(url,
                StringMapCreator.with("prompt", msg).append("event_type", "show").create());
    }

    public static void onEventV3DialogClick(String url, String msg, String clickType) {
        UrlEventUtils.onEventV3(url,
                StringMapCreator.with("prompt", msg)
                        .append("action_type", clickType)
                        .append("event_type", "click")
                        .create());
    }

}
