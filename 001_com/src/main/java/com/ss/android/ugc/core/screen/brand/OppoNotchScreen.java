/*
 * Reports a notch when the package manager declares a vendor screen system feature; any exception
 * during the query is swallowed and yields false.
 */
package com.ss.android.ugc.core.screen.brand;

import android.content.Context;

import com.ss.android.ugc.core.screen.DigHoleScreenChecker;

/**
 * FeatureInfo { name=com.oppo.feature.screen.heteromorphism }
 *
 */

public class OppoNotchScreen implements DigHoleScreenChecker {
    public boolean isDigHoleScreen(Context context) {
        boolean hasNotch = false;
        try {
            hasNotch = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {

        }
        return hasNotch;
    }
}
