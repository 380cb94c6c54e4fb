/*
 * Reports a notch only when two vendor system properties, for notch height and notch width, both
 * hold a real size; any failure reports no notch.
 */
package com.ss.android.ugc.core.screen.brand;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.screen.DigHoleScreenChecker;
import com.ss.android.ugc.core.utils.SystemProperties;

/**
 * HMCT devices, checked through the ro.hmct.notch_height and ro.hmct.notch_width properties.
 *
 */
public class HmctNotchScreen implements DigHoleScreenChecker {
    public boolean isDigHoleScreen(Context context) {

        boolean isNotch = false;

        try {
            String propHeight = SystemProperties.getProp("ro.hmct.notch_height");
            String propWeight = SystemProperties.getProp("ro.hmct.notch_width");
            // Both values are trimmed before testing, so either one being empty, blank or exactly
            // "0" means no notch; if either property comes back null, trim throws and the catch
            // leaves false.
            if (TextUtils.equals(propHeight.trim(), "0") || TextUtils.isEmpty(propHeight.trim())
                    || TextUtils.equals(propWeight.trim(), "0") || TextUtils.isEmpty(propWeight.trim())) {
                isNotch = false;
            } else {
                isNotch = true;
            }
        } catch (Exception e) {

        }

        return isNotch;
    }
}
