/*
 * Supplies shared ad styling values (a default placeholder drawable, big and small text and image
 * sizes, a text colour and an ellipsis string), all read from app resources once, when the class
 * is first loaded. The getters return those same stored values on every call. getPlaceholderColor
 * turns a colour string into a ColorDrawable and keeps it in a static cache keyed by that string.
 * Because the values are read during class initialisation, resources must be reachable the first
 * time any member of the class is used.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public final class AdStyle {
    /**
     * Shared by every caller, so anything that changes its bounds or alpha changes it for all
     * users.
     */
    private static final Drawable placeholderDrawable = new ColorDrawable(ResourceUtils.getColor(R.color.ahp));

    private static final float videoTitleSizeBig = ResourceUtils.getDimension(R.dimen.bc1);
    private static final float videoTitleSizeSmall = ResourceUtils.getDimension(R.dimen.bc2);

    private static final float headImageSizeBig = ResourceUtils.getDimension(R.dimen.bby);
    private static final float headImageSizeSmall = ResourceUtils.getDimension(R.dimen.bbz);

    private static final float commentCountSizeBig = ResourceUtils.getDimension(R.dimen.bbw);
    private static final float commentCountSizeSmall = ResourceUtils.getDimension(R.dimen.bbx);

    private static final int transparentTextColor = ResourceUtils.getColor(R.color.ajt);

    private static final String ellipsis = ResourceUtils.getString(R.string.j8u);

    /**
     * Maps each colour string that parsed successfully to one ColorDrawable, so repeated strings
     * return the same instance. Strings that failed to parse are never stored.
     */
    private static final Map<String, Drawable> placeholderColorCache = new HashMap<>();

    public AdStyle() {
    }

    public static Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public static float getVideoTitleSizeBig() {
        return videoTitleSizeBig;
    }

    public static float getVideoTitleSizeSmall() {
        return videoTitleSizeSmall;
    }

    public static float getHeadImageSizeBig() {
        return headImageSizeBig;
    }

    public static float getHeadImageSizeSmall() {
        return headImageSizeSmall;
    }

    public static float getCommentCountSizeBig() {
        return commentCountSizeBig;
    }

    public static float getCommentCountSizeSmall() {
        return commentCountSizeSmall;
    }

    public static int getTransparentTextColor() {
        return transparentTextColor;
    }

    public static String getEllipsis() {
        return ellipsis;
    }

    /**
     * An empty or null string returns the default drawable. A cached string returns its stored
     * drawable. Otherwise the string is parsed. For example, "#FF0000" is parsed, wrapped in a new
     * ColorDrawable, stored and returned, and the next call with "#FF0000" takes it from the
     * cache.
     */
    public static Drawable getPlaceholderColor(String placeholderColor) {
        Drawable placeholderDrawable;
        if (TextUtils.isEmpty(placeholderColor)) {
            placeholderDrawable = AdStyle.placeholderDrawable;
        } else if (placeholderColorCache.containsKey(placeholderColor)) {
            placeholderDrawable = placeholderColorCache.get(placeholderColor);
        } else {
            int placeholder;
            try {
                placeholder = Color.parseColor(placeholderColor);
            } catch (IllegalArgumentException e) {
                // A string that Color.parseColor rejects, such as "#12", gets the default drawable
                // and is not cached, so each later call with that string parses it again.
                return AdStyle.placeholderDrawable;
            }

            placeholderDrawable = new ColorDrawable(placeholder);
            placeholderColorCache.put(placeholderColor, placeholderDrawable);
        }

        return placeholderDrawable;
    }
}
