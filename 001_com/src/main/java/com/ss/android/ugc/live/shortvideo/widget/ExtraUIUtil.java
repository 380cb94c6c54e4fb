package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;

import com.ss.android.ugc.core.widget.ScreenUtils;

/**
 * The short video screens' name for the surface layout helpers of core.widget.ScreenUtils.
 */
public class ExtraUIUtil {

    private ExtraUIUtil() {
    }

    /**
     * Full display height including the navigation bar where the system reports it; 0 on failure.
     */
    public static int getRealDisplayHeight(Context context) {
        return ScreenUtils.getRealDisplayHeight(context);
    }

    /**
     * Where a surfaceWidth x surfaceHeight video sits in a width x height area:
     * {x, y, width, height}.
     */
    public static float[] calScreenSurfaceLocation(Context context, int width, int height, int surfaceWidth, int surfaceHeight) {
        return ScreenUtils.calScreenSurfaceLocation(context, width, height, surfaceWidth, surfaceHeight);
    }
}
