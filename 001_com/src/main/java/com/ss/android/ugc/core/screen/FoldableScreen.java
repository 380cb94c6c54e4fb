package com.ss.android.ugc.core.screen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ss.android.ugc.core.utils.ResUtil;

/**
 * Foldable devices: whether this is one (it has a hinge sensor), and whether its screen is now
 * unfolded (type 1, a screen near square) or a plain phone screen (type 0).
 */
public class FoldableScreen {
    private static final float UNFOLDED_MIN_RATIO = 0.75F;
    private static Boolean foldable;

    public static boolean isFoldableScreen() {
        if (foldable == null) {
            Context context = ResUtil.getContext();
            foldable = context != null && context.getPackageManager() != null
                    && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
        }
        return foldable;
    }

    public static int getScreenType() {
        if (!isFoldableScreen()) {
            return 0;
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return longSide > 0 && (float) shortSide / longSide >= UNFOLDED_MIN_RATIO ? 1 : 0;
    }
}
