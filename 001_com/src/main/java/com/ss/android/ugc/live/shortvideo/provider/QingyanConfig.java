/*
 * Turns beauty-effect levels into float intensities for the beauty filters. Each getTruly method
 * clamps a level index into 0..5, reads that slot from an int array held in a setting key, and
 * divides by 100, so the setting values are percentages. The DEFAULT arrays each hold six entries
 * to match those six slots, and slot 0 is zero in every one. The default whiten value and the
 * sharpen value are single settings scaled the same way.
 */
package com.ss.android.ugc.live.shortvideo.provider;

import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;

public class QingyanConfig {

    public final static int[] DEFAULT_WHITEN_VALS = new int[]{0, 100, 100, 100, 100, 100};
    public final static int[] DEFAULT_SMOOTH_VALS = new int[]{0, 30, 40, 50, 70, 80};
    public final static int[] DEFAULT_RESHAPE_CHEEK_VALS = new int[]{0, 20, 30, 50, 70, 90};
    public final static int[] DEFAULT_RESHAPE_EYE_VALS = new int[]{0, 10, 20, 30, 50, 70};
    public final static int[] DEFAULT_BLUSHER_VALS = new int[]{0, 20, 20, 20, 20, 20};
    public final static int[] DEFAULT_LIPSTICK_VALS = new int[]{0, 10, 10, 10, 10, 10};
    public final static int[] DEFAULT_NASOLABIAL_VALS = new int[]{0, 30, 35, 40, 45, 50};
    public final static int[] DEFAULT_POUCH_VALS = new int[]{0, 40, 45, 50, 55, 60};


    /**
     * Private so the class is never instantiated.
     */
    private QingyanConfig() {
    }

    public static float getQingyanDefaultWhitenVal() {
        int whitenVal = ShortVideoSettingKeys.DEFAULT_WHITE_VAL.getValue();
        // Multiplying by 1.0f first forces float division; plain whitenVal / 100 would be integer
        // division and give 0 for any value below 100.
        return whitenVal * 1.0f / 100;
    }


    /**
     * Example: index 7 clamps to 5 and index -1 clamps to 0; if slot 5 holds 20, the result is 20
     * * 1.0f / 100 = 0.2f.
     */
    public static float getTrulyBlusherVal(int index) {
        if (index < 0) index = 0;
        if (index > 5) index = 5;
        return ShortVideoSettingKeys.BLUSHER_VALS.getValue()[index] * 1.0f / 100;
    }

    public static float getTrulyLipStickVal(int index) {
        if (index < 0) index = 0;
        if (index > 5) index = 5;
        return ShortVideoSettingKeys.LIPSTICK_VALS.getValue()[index] * 1.0f / 100;
    }

    public static float getTrulyNasolabialVal(int index) {
        if (index < 0) index = 0;
        if (index > 5) index = 5;
        return ShortVideoSettingKeys.NASOLABIAL_VALS.getValue()[index] * 1.0f / 100;

    }

    public static float getTrulyPouchVal(int index) {
        if (index < 0) index = 0;
        if (index > 5) index = 5;
        return ShortVideoSettingKeys.POUCH_VALS.getValue()[index] * 1.0f / 100;
    }

    public static float getTrulyReshapeCheekVal(int index) {
        if (index < 0) index = 0;
        if (index > 5) index = 5;
        return ShortVideoSettingKeys.RESHAPE_CHEEK_VALS.getValue()[index] * 1.0f / 100;
    }

    public static float getTrulyReshapeEyeVal(int index) {
        if (index < 0) index = 0;
        if (index > 5) index = 5;
        return ShortVideoSettingKeys.RESHAPE_EYE_VALS.getValue()[index] * 1.0f / 100;
    }

    public static float getTrulySmoothVal(int index) {
        if (index < 0) index = 0;
        if (index > 5) index = 5;
        return ShortVideoSettingKeys.SMOOTH_VALS.getValue()[index] * 1.0f / 100;
    }

    public static float getTrulyWhitenVal(int index) {
        if (index < 0) index = 0;
        if (index > 5) index = 5;
        return ShortVideoSettingKeys.WHITEN_VALS.getValue()[index] * 1.0f / 100;
    }

    /**
     * A single value rather than an indexed level, so there is no clamping.
     */
    public static float getTrulySharpeVal() {
        return ShortVideoSettingKeys.SHARPE_VAL.getValue() * 1.0f / 100;
    }
}
