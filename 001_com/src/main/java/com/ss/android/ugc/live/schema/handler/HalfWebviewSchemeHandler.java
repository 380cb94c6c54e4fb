/*
 * Turns half_webview links into a web dialog fragment whose size, corner radii, gravity and extra
 * flags come from the query. handle reads each parameter with a default, derives the rounded
 * corners from the gravity, fills in sizes from the screen, and asks the injected WebHostService
 * to build the fragment. The fragment is shown only for a FragmentActivity context; any other
 * context makes the link a no-op after matching.
 */
package com.ss.android.ugc.live.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.core.web.WebHostService;

import java.util.Set;

public class HalfWebviewSchemeHandler extends AbstractSchemeHandler {
    private WebHostService webDialogCreator;

    @Override
    protected String getSchemeHost() {
        return "half_webview";
    }

    public HalfWebviewSchemeHandler(WebHostService webDialogCreator) {
        this.webDialogCreator = webDialogCreator;
    }

    private static int parseGravity(Uri uri) {
        // Bottom is the result both when gravity is absent and when it holds a value that is not
        // listed; right and end both map to END, and left and start both map to START.
        int gravity = Gravity.BOTTOM;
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
        return gravity;
    }

    @Override
    protected void handle(Context context, String url) {

        Uri uri = Uri.parse(url);
        String targetUrl = uri.getQueryParameter("url");

        // The with_mask, close_by_mask and transparent values are passed through unchanged as
        // toBottomDim, toBottom and isLandscape.
        int width = getIntParam(uri, "width", -1);
        int height = getIntParam(uri, "height", 400);
        int radius = getIntParam(uri, "radius", 8);
        int toBottomDim = getIntParam(uri, "with_mask", 0);
        int toBottom = getIntParam(uri, "close_by_mask", 1);
        int gravity = parseGravity(uri);
        int isLandscape = getIntParam(uri, "transparent", 0);
        float ratio = getFloatParam(uri, "ratio", -1);

        String fromLabel = uri.getQueryParameter("from_label");



        // The edge the dialog sits against keeps square corners and the opposite side is rounded:
        // with gravity BOTTOM and radius 8, tl and tr are 8 while bl and br are 0. CENTER falls to
        // the last branch and rounds all four corners.
        int tl, tr, bl, br;
        if (gravity == Gravity.START) {
            tl = 0;
            bl = 0;
            tr = radius;
            br = radius;
        } else if (gravity == Gravity.END) {
            tl = radius;
            bl = radius;
            tr = 0;
            br = 0;
        } else if (gravity == Gravity.TOP) {
            tl = 0;
            tr = 0;
            bl = radius;
            br = radius;
        } else if (gravity == Gravity.BOTTOM) {
            tl = radius;
            tr = radius;
            bl = 0;
            br = 0;
        } else { // only support 4 gravities above.
            tl = radius;
            tr = radius;
            bl = radius;
            br = radius;
        }

        // set default for NONE.
        if (width == -1) {
            // A width of -1, whether defaulted or passed, is replaced by the screen width
            // converted from pixels with px2dip.
            width = UIUtils.px2dip(context, UIUtils.getScreenWidth(context));
        }
        // A positive ratio overrides any height: width 360 with ratio 0.5 gives 180, and the cast
        // drops fractions. Height falls back to the screen height only when -1 is passed
        // explicitly, since its default is 400.
        if (ratio > 0) {
            height = (int) (width * ratio);
        } else if (height == -1) {
            height = UIUtils.px2dip(context, UIUtils.getScreenHeight(context));
        }

        if (context instanceof FragmentActivity) {
            webDialogCreator.createWebDialogFragment(targetUrl,
                    width, height, tl, tr, bl, br, gravity, toBottomDim, toBottom, isLandscape,fromLabel)
                    .show(((FragmentActivity) context).getSupportFragmentManager(), "webdialog");
        }

    }

    private static float getFloatParam(Uri data, String name, float defaultValue) {
        float ret = defaultValue;
        if (data != null && !TextUtils.isEmpty(name)) {
            String stringVal = data.getQueryParameter(name);
            try {
                // Float.parseFloat throws on null or malformed text and the exception is
                // swallowed, so a missing parameter keeps the default.
                ret = Float.parseFloat(stringVal);
            } catch (Exception e) {
            }
        }
        return ret;
    }

    private static int getIntParam(Uri data, String name, int defaultValue) {
        int ret = defaultValue;
        if (data != null && !TextUtils.isEmpty(name)) {
            String stringVal = data.getQueryParameter(name);
            try {
                ret = Integer.parseInt(stringVal);
            } catch (Exception e) {
            }
        }
        return ret;
    }

}
