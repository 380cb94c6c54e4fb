/*
 * Reports a notch when Build.MODEL exactly matches an entry in a fixed model list.
 */
package com.ss.android.ugc.core.screen.brand;

import android.content.Context;
import android.os.Build;

import com.ss.android.ugc.core.screen.DigHoleScreenChecker;

import java.util.Arrays;
import java.util.List;

/**
 * OnePlus devices (ONEPLUS A6000).
 *
 */
public class OnePlusNotchScreen implements DigHoleScreenChecker {

    public static final List<String> DEVICES = Arrays.asList(
            "ONEPLUS A6000"
    );

    @Override
    public boolean isDigHoleScreen(Context context) {
        // Matching is exact and case-sensitive, so any other model string returns false.
        return DEVICES.contains(android.os.Build.MODEL);
    }
}
