/*
 * Handles webview_popup links by showing a web dialog fragment for the url query parameter through
 * the injected WebHostService. Without a width it uses the service's URL-only fragment; with a
 * width it passes width, height, radius, gravity and from_label as read. Nothing is shown unless
 * the context is a FragmentActivity.
 */
package com.ss.android.ugc.live.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;

import com.ss.android.ugc.core.web.WebHostService;

import java.util.Set;

public class WebviewPopupSchemeHandler extends AbstractSchemeHandler {
    private WebHostService webDialogCreator;

    @Override
    protected String getSchemeHost() {
        return "webview_popup";
    }

    public WebviewPopupSchemeHandler(WebHostService webDialogCreator) {
        this.webDialogCreator = webDialogCreator;
    }

    @Override
    protected void handle(Context context, String url) {
        Uri uri = Uri.parse(url);
        String targetUrl = uri.getQueryParameter("url");
        // Missing or non-numeric values stay at -1 and are passed on unchanged when a width is
        // present; unlike the half-webview handler, no screen size is filled in.
        int width = getIntParam(uri, "width", -1);
        int height = getIntParam(uri, "height", -1);
        int radius = getIntParam(uri, "radius", -1);
        // Gravity stays 0, which equals Gravity.NO_GRAVITY, when the parameter is absent or is not
        // one of the listed names.
        int gravity = 0;
        Set<String> names = uri.getQueryParameterNames();
        if (names != null && names.contains("gravity")) {
            String gravityQuery = uri.getQueryParameter("gravity");
            if (TextUtils.equals(gravityQuery, "right") || TextUtils.equals(gravityQuery, "end")) {
                gravity = Gravity.END;
            } else if (TextUtils.equals(gravityQuery, "left") || TextUtils.equals(gravityQuery, "start")) {
                gravity = Gravity.START;
            } else if (TextUtils.equals(gravityQuery, "top")) {
                gravity = Gravity.TOP;
            } else if (TextUtils.equals(gravityQuery, "bottom")) {
                gravity = Gravity.BOTTOM;
            } else if (TextUtils.equals(gravityQuery, "center")) {
                gravity = Gravity.CENTER;
            }
        }
        String fromLabel = uri.getQueryParameter("from_label");
        if (context instanceof FragmentActivity) {
            // Height, radius, gravity and from_label are ignored when width is absent, even if
            // they were given.
            if (width == -1) {
                webDialogCreator.createWebDialogFragment(targetUrl)
                        .show(((FragmentActivity) context).getSupportFragmentManager(), "webdialog");
            } else {
                webDialogCreator.createWebDialogFragment(targetUrl, width, height, radius, gravity,fromLabel)
                        .show(((FragmentActivity) context).getSupportFragmentManager(), "webdialog");
            }
        }
    }

    private static int getIntParam(Uri data, String name, int defaultValue) {
        int ret = defaultValue;
        if (data != null && !TextUtils.isEmpty(name)) {
            String stringVal = data.getQueryParameter(name);
            try {
                // Integer.parseInt throws on null or malformed text, and the catch keeps the
                // default.
                ret = Integer.parseInt(stringVal);
            } catch (Exception e) {
            }
        }
        return ret;
    }
}
